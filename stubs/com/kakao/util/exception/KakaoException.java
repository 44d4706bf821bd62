// Stand-in for the Kakao SDK's exception type (the SDK is not served by any registry here).
package com.kakao.util.exception;

public class KakaoException extends Exception {

    public KakaoException(String message) {
        super(message);
    }
}
