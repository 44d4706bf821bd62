// Stand-in for the Kakao chat service (the SDK is not served by any registry here): a chat
// service that opens nothing and says so with a KakaoException.
package com.kakao.plusfriend;

import android.content.Context;

import com.kakao.util.exception.KakaoException;

public final class PlusFriendService {

    private static final PlusFriendService INSTANCE = new PlusFriendService();

    private PlusFriendService() {
    }

    public static PlusFriendService getInstance() {
        return INSTANCE;
    }

    public void chat(Context context, String plusFriendId) throws KakaoException {
        throw new KakaoException("Kakao chat is not available in this build (" + plusFriendId + ")");
    }
}
