/*
 * Process-wide instance of PayappLoginSvImp that wires its preference, bean and REST-client fields
 * by hand and moves connection onto a background thread. getInstance_ creates the object once on
 * the application context and runs init_ before returning it. Every later call returns that same
 * object, whatever context it is given. connection is overridden so the parent's network work runs
 * on BackgroundExecutor.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp;

import android.content.Context;

import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.RestLoginApi_;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayappLoginSvImp_
        extends PayappLoginSvImp
{

    private Context context_;
    private static PayappLoginSvImp_ instance_;

    private PayappLoginSvImp_(Context context) {
        context_ = context;
    }

    public static PayappLoginSvImp_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set aside while init_ runs and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PayappLoginSvImp_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The fields are set before any method can run. apiCommonLogic and apiInitialization come
        // from their own shared instances, so state such as the progress dialog is shared with the
        // other users of those beans.
        appPref = new AppPref_(context_);
        accountInfo = AccountInfo_.getInstance_(context_);
        apiCommonLogic = ApiCommonLogic_.getInstance_(context_);
        apiInitialization = ApiInitialization_.getInstance_(context_);
        context = context_;
        restLoginApi = new RestLoginApi_(context_);
    }

    @Override
    void connection(final ResultHandler<AppResult> resultHandler, final String iv, final String param) {
        // The task has an empty id and serial and no delay. This call returns at once, and the
        // parent's connection runs later on the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    PayappLoginSvImp_.super.connection(resultHandler, iv, param);
                } catch (Throwable e) {
                    // The parent already catches Exception from its body. Anything still thrown,
                    // such as an Error or a failure inside its catch block, goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
