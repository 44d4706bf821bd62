package com.pelbera.callbackhome.Model.CiderPayBase.CiderPay;

import android.content.Context;

import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;

/**
 * Login service. isLogin and logout work on locally stored login state, and loginAndToken reports
 * its outcome through the handler.
 */
public interface CiderBaseLoginSv {
    /**
     * 로그인, 토큰 가져옴
     * @param context - java에서 호출시 Context 값 - AppCompatActivity 에서 호출되는 값으로 세팅
     * @param userID - user ID
     * @param userPW - user PW
     */
    void loginAndToken(final Context context, final String userID, final String userPW, final ResultHandler<AppResult> handler, final RestfulErrorHandler errorHandler);

    /**
     * 로그인 상태 리턴
     * @return 로그인 여부
     */
    boolean isLogin();

    /**
     * 로그아웃
     */
    void logout();
}
