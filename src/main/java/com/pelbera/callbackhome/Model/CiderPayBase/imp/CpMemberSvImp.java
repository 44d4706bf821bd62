/*
 * Member lookup, ID recovery and password recovery calls, each run off the calling thread and
 * routed through one shared ApiCommonLogic. Each method hands apiCommonLogic.apiProcess the
 * context, an indicator flag, one of two REST clients, the caller's result and error handlers, and
 * a function that performs the single HTTP call on that client.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.imp;

import android.content.Context;

import com.pelbera.callbackhome.Model.CiderPayBase.CpMemberSv;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.CpMemberWidthMemberSub;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.CiderPayBase.rest.RestJoinApi;
import com.pelbera.callbackhome.Model.CiderPayBase.rest.RestMemberApi;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * Singleton scope means one instance, and so one pair of REST clients, serves every caller in the
 * app.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CpMemberSvImp implements CpMemberSv {
    @RestService
    RestMemberApi restMemberApi;
    @RestService
    RestJoinApi restJoinApi;
    @Bean(ThemeController.class)
    protected ThemeController themeCont;

    @Bean
    ApiCommonLogic apiCommonLogic;

    /**
     * Only this method lets the caller choose the indicator flag; findID and findPw always pass
     * true.
     */
    @Background
    @Override
    public void getMemberInfoWithMemberSub(Context context, boolean isShowIndicator, ResultHandler<CpMemberWidthMemberSub> resultHandler, RestfulErrorHandler errorHandler){
        apiCommonLogic.apiProcess(context, isShowIndicator, restMemberApi, resultHandler, errorHandler, RestMemberApi::getMemberInfoWithMemberSub);
    }


    @Background
    @Override
    public void findID(Context context, String mobile, OneData reqData, ResultHandler<ApiOneDataResult<String>> resultHandler, RestfulErrorHandler errorHandler){
        // The lambda captures mobile and reqData, so apiProcess only has to supply the client when
        // it runs the call.
        apiCommonLogic.apiProcess(context, true, restJoinApi, resultHandler, errorHandler, (api) -> {
            return api.findID(mobile, reqData);
        });
    }

    @Background
    @Override
    public void findPw(Context context, String memberID, String mobile, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errorHandler){
        apiCommonLogic.apiProcess(context, true, restJoinApi, resultHandler, errorHandler, api -> {
            return api.findPw(memberID, mobile);
        });
    }

}
