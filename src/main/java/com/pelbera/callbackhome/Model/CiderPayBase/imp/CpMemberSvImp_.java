/*
 * Concrete singleton behind CpMemberSvImp. It builds the shared instance on first request and
 * fills the dependency fields the parent class declares. Each service method becomes a task on
 * BackgroundExecutor that calls the parent's implementation. getInstance_ must run before any
 * service call, because the parent methods read the fields that init_ sets.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.imp;

import android.content.Context;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.CpMemberWidthMemberSub;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.CiderPayBase.rest.RestJoinApi_;
import com.pelbera.callbackhome.Model.CiderPayBase.rest.RestMemberApi_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic_;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CpMemberSvImp_
        extends CpMemberSvImp
{

    private Context context_;
    /**
     * Holds the one instance. Once it is set, later getInstance_ calls return it and ignore their
     * context argument.
     */
    private static CpMemberSvImp_ instance_;

    private CpMemberSvImp_(Context context) {
        context_ = context;
    }

    public static CpMemberSvImp_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set aside while the instance is built and put
            // back afterwards, so construction leaves the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored so the long-lived singleton keeps no reference to
            // an activity passed in by the caller.
            instance_ = new CpMemberSvImp_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * ThemeController and ApiCommonLogic come from their own shared instances, while the two REST
     * clients are created new here for this singleton.
     */
    private void init_() {
        themeCont = ThemeController_.getInstance_(context_);
        apiCommonLogic = ApiCommonLogic_.getInstance_(context_);
        restMemberApi = new RestMemberApi_(context_);
        restJoinApi = new RestJoinApi_(context_);
    }

    @Override
    public void getMemberInfoWithMemberSub(final Context context, final boolean isShowIndicator, final ResultHandler<CpMemberWidthMemberSub> resultHandler, final RestfulErrorHandler errorHandler) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                // The parent method runs on the executor's thread, so the caller returns at once.
                // Any Throwable is passed to the default uncaught exception handler instead of
                // ending silently inside the task.
                try {
                    CpMemberSvImp_.super.getMemberInfoWithMemberSub(context, isShowIndicator, resultHandler, errorHandler);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void findID(final Context context, final String mobile, final OneData reqData, final ResultHandler<ApiOneDataResult<String>> resultHandler, final RestfulErrorHandler errorHandler) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CpMemberSvImp_.super.findID(context, mobile, reqData, resultHandler, errorHandler);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }


    @Override
    public void findPw(final Context context, final String memberID, final String mobile, final ResultHandler<AppResult> resultHandler, final RestfulErrorHandler errorHandler) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CpMemberSvImp_.super.findPw(context, memberID, mobile, resultHandler, errorHandler);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }
}
