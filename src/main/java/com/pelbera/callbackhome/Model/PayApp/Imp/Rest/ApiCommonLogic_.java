/*
 * Process-wide instance of ApiCommonLogic that sets its preference and bean fields and moves each
 * annotated method to its thread. errorReturn, the three result methods, showIndicator and
 * hiddenIndicator are posted to the main thread, where toasts and dialogs can be shown. apiProcess
 * runs on BackgroundExecutor. checkTokenException and makePayappRequestData are not overridden and
 * run on the caller's thread.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import android.content.Context;

import com.pelbera.callbackhome.Model.PayApp.Imp.ApiDataCommunity;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.springframework.web.client.RestClientException;

public final class ApiCommonLogic_
        extends ApiCommonLogic
{

    private Context context_;
    private static ApiCommonLogic_ instance_;

    private ApiCommonLogic_(Context context) {
        context_ = context;
    }

    /**
     * Created once on the application context; later calls ignore their context argument.
     */
    public static ApiCommonLogic_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ApiCommonLogic_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The context field is left unset here; only apiProcess fills it.
     */
    private void init_() {
        appPref = new AppPref_(context_);
        accountInfo = AccountInfo_.getInstance_(context_);
        apiInitialization = ApiInitialization_.getInstance_(context_);
    }

    @Override
    protected void errorReturn(final RestfulErrorHandler errHandler, final RestClientException e) {
        // With zero delay and an empty id, the parent method is posted to the main thread and this
        // call returns without waiting.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ApiCommonLogic_.super.errorReturn(errHandler, e);
            }
        }
                , 0L);
    }

    @Override
    public void loginResultProcess(final ResultHandler resultHandler, final AppResult baseReturnModel) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // connection reaches this from a background thread, so this hop lets the toasts
                // and handler callbacks run on the main thread.
                ApiCommonLogic_.super.loginResultProcess(resultHandler, baseReturnModel);
            }
        }
                , 0L);
    }

    @Override
    void baseResultProcess(final ResultHandler resultHandler, final AppResult baseReturnModel) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ApiCommonLogic_.super.baseResultProcess(resultHandler, baseReturnModel);
            }
        }
                , 0L);
    }

    @Override
    void dataResultProcess(final ResultHandler resultHandler, final Object resultObject) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ApiCommonLogic_.super.dataResultProcess(resultHandler, resultObject);
            }
        }
                , 0L);
    }

    @Override
    public void showIndicator(final Context context) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ApiCommonLogic_.super.showIndicator(context);
            }
        }
                , 0L);
    }

    @Override
    public void hiddenIndicator() {
        // Calls from the parent's result methods are queued again, so the dismissal runs as its
        // own main-thread task.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ApiCommonLogic_.super.hiddenIndicator();
            }
        }
                , 0L);
    }

    @Override
    public <T>void apiProcess(final Context context, final boolean showIndicate, final T restfulApi, final ResultHandler resultHandler,
                              final RestfulErrorHandler errHandler, final ApiDataCommunity<T> apiCommu) {
        // apiProcess returns at once; the parent's body, including send, runs on the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    ApiCommonLogic_.super.apiProcess(context, showIndicate, restfulApi, resultHandler, errHandler, apiCommu);
                } catch (Throwable e) {
                    // The parent already catches Exception from its body. Anything still thrown,
                    // such as an Error or a failure inside a catch block, goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
