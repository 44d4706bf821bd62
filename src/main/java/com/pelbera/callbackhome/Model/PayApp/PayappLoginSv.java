/*
 * Seller login operations. The four sign-in calls return nothing and report an AppResult or an
 * error through the passed handlers, while logout and isLogin act directly.
 */
package com.pelbera.callbackhome.Model.PayApp;

import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;

public interface PayappLoginSv {
    void sellerSubid(String subId, String subPwd, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errorHandler);

    void subSellerSignIn(String userId, String subNo, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errorHandler);

    void sellerSignIn(String userId, String userPwd, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errorHandler);

    /**
     * Takes no credentials, unlike the other sign-in calls.
     */
    void sellerSignInAuto(ResultHandler<AppResult> resultHandler, RestfulErrorHandler errorHandler);

    void logout();

    boolean isLogin();
}
