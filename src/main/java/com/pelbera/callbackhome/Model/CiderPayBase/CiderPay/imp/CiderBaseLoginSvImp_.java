/*
 * Wires and runs CiderBaseLoginSvImp as a singleton. getInstance_ creates one instance bound to
 * the application context on its first call, fills the injected fields in init_, and returns that
 * same instance on every later call. loginAndToken is overridden to queue the parent's body on
 * BackgroundExecutor. Any Throwable it raises goes to the default uncaught exception handler.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.RestLoginApi_;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CiderBaseLoginSvImp_
        extends CiderBaseLoginSvImp {
    private Context context_;
    private static CiderBaseLoginSvImp_ instance_;

    private CiderBaseLoginSvImp_(Context context) {
        context_ = context;
    }

    public static CiderBaseLoginSvImp_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null while the beans are built, so none of them registers
            // with a view currently being set up, and it is restored afterwards.
            OnViewChangedNotifier previousNotifier =
                    OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's keeps the long-lived
            // singleton from retaining an Activity.
            instance_ = new CiderBaseLoginSvImp_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appPref = new AppPref_(context_);
        apiCommonLogic = ApiCommonLogic_.getInstance_(context_);
        accountInfo = AccountInfo_.getInstance_(context_);
        apiInitialization = ApiInitialization_.getInstance_(context_);
        // context must be assigned before the next line, because RestLoginApi_ is built from that
        // field.
        context = context_;
        restLoginApi = new RestLoginApi_(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loginAndToken(final Context context, final String userID, final String userPW, final ResultHandler<AppResult> resultHandler, final RestfulErrorHandler errorHandler) {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    public void execute() {
                        try {
                            // Calling super runs the real login body instead of this override,
                            // which would only queue the task again.
                            CiderBaseLoginSvImp_.super.loginAndToken(context, userID, userPW, resultHandler, errorHandler);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

}
