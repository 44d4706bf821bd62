/*
 * Shared request helpers for the pay app: they build request strings, run REST calls off the main
 * thread, show or hide one progress dialog, and route results and failures to handler callbacks.
 * apiProcess is the main path: it records the caller's context, optionally shows the dialog, and
 * sends through the given ApiDataCommunity. The result goes to dataResultProcess, or a
 * RestClientException goes to errorReturn. The result methods hide the dialog first, and
 * loginResultProcess and baseResultProcess use checkTokenException to choose between success and
 * fail. The context and dialog fields are shared by every caller of this single instance.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelbera.callbackhome.Model.CiderPayBase.rest.RestJoinApi;
import com.pelbera.callbackhome.Model.PayApp.Enum.ProtocolType;
import com.pelbera.callbackhome.Model.PayApp.Imp.ApiDataCommunity;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.LoginSelectActivity_;
import com.pelbera.core.Lib.AESCrypt;
import com.pelbera.core.Lib.Aes2;
import com.pelbera.core.Lib.StrLib;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.SharedPref.AppPref_;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

@EBean(scope = EBean.Scope.Singleton)
public class ApiCommonLogic {

    /**
     * Not injected. apiProcess sets it, and the toasts below use whichever context was passed
     * there last.
     */
    Context context;
    @Pref
    AppPref_ appPref;
    @Bean
    AccountInfo accountInfo;
    @Bean
    ApiInitialization apiInitialization;

    /**
     * One dialog serves all callers; showing a new one dismisses the previous one.
     */
    ProgressDialog mDialog = null;

    @UiThread
    protected void errorReturn(RestfulErrorHandler errHandler, RestClientException e) {
        System.out.println(">>>>> errorReturn :: " + e);
        hiddenIndicator();

        // A 401 shows the token toast and returns, so errHandler is not called. A
        // ResourceAccessException shows the connection toast and still reaches errHandler. Any
        // other error goes straight to errHandler.
        if (e instanceof HttpClientErrorException) {
            if(((HttpClientErrorException) e).getStatusCode() == HttpStatus.UNAUTHORIZED) {
                Toast.makeText(context, R.string.tokenException, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if(e instanceof ResourceAccessException) {
            Toast.makeText(context, R.string.failConnectException, Toast.LENGTH_SHORT).show();
        }
        errHandler.error(e);
    }

    @UiThread
    public void loginResultProcess(ResultHandler resultHandler, AppResult baseReturnModel) {
        hiddenIndicator();
        if (checkTokenException(baseReturnModel)) {
            resultHandler.success(baseReturnModel);
        } else {
            resultHandler.fail(baseReturnModel);
        }
    }

    @UiThread
    void baseResultProcess(ResultHandler resultHandler, AppResult baseReturnModel) {
        hiddenIndicator();
        if (checkTokenException(baseReturnModel)) {
            resultHandler.success(baseReturnModel);
        } else {
            resultHandler.fail(baseReturnModel);
        }
    }

    @UiThread
    void dataResultProcess(ResultHandler resultHandler, Object resultObject) {
        hiddenIndicator();
        resultHandler.success(resultObject);
    }


    /**
     * Returns false only for a failed result whose error code is 401, 403 or 500, and only after a
     * toast. A success, or a failure with any other code such as "400", returns true and so
     * reaches resultHandler.success.
     */
    protected boolean checkTokenException(AppResult baseReturnModel) {
        hiddenIndicator();
        if (!baseReturnModel.isSuccess()) {
            if ("401".equals(baseReturnModel.getErrCode())) {
                // 토큰이 없을때
                Toast.makeText(context, R.string.tokenException, Toast.LENGTH_SHORT).show();
                return false;
            } else if ("403".equals(baseReturnModel.getErrCode())) {
                // 권한이 없을때
                Toast.makeText(context, R.string.tokenException, Toast.LENGTH_SHORT).show();
                return false;
            } else if ("500".equals(baseReturnModel.getErrCode())) {
                // 에러때
                Toast.makeText(context, R.string.serverError, Toast.LENGTH_SHORT).show();
                return false;
            }else if ("500".equals(baseReturnModel.getErrCode())) {
                // 에러때
                Toast.makeText(context, R.string.serverError, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Background
    public <T> void apiProcess(Context context, boolean showIndicate, T restfulApi, ResultHandler resultHandler, RestfulErrorHandler errHandler, ApiDataCommunity<T>  apiCommu) {
        try {

            this.context = context;
            if(showIndicate) {
                showIndicator(context);
            }
            // Only RestJoinApi clients get their root URL set here, to the base URL plus
            // "/cm/api"; other clients keep their own.
            if (restfulApi instanceof RestJoinApi) {
                apiInitialization.initAppJoinApi((RestClientRootUrl) restfulApi);
            }

            // send runs on this background thread, and its return value goes to the handler's
            // success with no token check.
            dataResultProcess(resultHandler, apiCommu.send(restfulApi));
        } catch (RestClientException e) {
            errorReturn(errHandler, e);
            // After any RestClientException, the login selection screen is opened with the
            // caller's context, including when errorReturn handles a 401 by itself.
            context.startActivity(new Intent(context, LoginSelectActivity_.class));
        } catch (Exception e) {
            e.printStackTrace();
            // Other exceptions are wrapped, so errHandler receives a RestClientException with the
            // original as its cause; no screen change follows.
            errorReturn(errHandler, new RestClientException(e.toString(), e));
        }
    }

    @UiThread
    public void showIndicator(Context context) {
        // Any earlier dialog is dismissed and dropped first, so at most one is held.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        try {
            mDialog = new ProgressDialog(context);
            // A context that is not an Activity fails the cast, and the empty catch ignores it, so
            // the dialog is created but never shown. A finishing Activity likewise gets no visible
            // dialog.
            if (!((Activity) context).isFinishing()) {
                mDialog.setCancelable(false);
                mDialog.setMessage("잠시만 기다려주세요...");
                mDialog.show();
            }
        }
        catch (Exception e) {
        }
    }

    @UiThread
    public void hiddenIndicator() {
        // mDialog keeps its reference after dismiss; showIndicator dismisses it again before
        // replacing it.
        if(mDialog != null)
            mDialog.dismiss();
    }


    /**
     * Adds fixed fields (os, app version, content type, empty hp and dt, and the command) to the
     * caller's map, changing it in place. It then builds an outer map holding extData1 and the
     * protocol-specific payload and returns that map as a query string.
     */
    public String makePayappRequestData(Context context, ProtocolType protocolType, String cmdStr, HashMap<String, String> param, boolean isHash) {
        String query = "";
        param.put("os", "androidc");
        param.put("ver", SystemLib.getAppVersion(context));
        param.put("content-type", "application/json");
        param.put("hp", "");
        param.put("dt", "");
        param.put("command", cmdStr);

        HashMap subParam = new HashMap();
        // isHash only chooses the extData1 flag: true gives "Y", false gives "N".
        subParam.put("extData1",isHash ? "Y" : "N");
        try {
            StringBuilder sb = StrLib.mekeStringBuilder(param);
            // VERSION1 encrypts the whole inner string with AESCrypt and sends it as param.
            if (protocolType == ProtocolType.VERSION1) {
                subParam.put("param" , AESCrypt.encrypt(context, sb.toString()));
            } else if (protocolType == ProtocolType.VERSION2) {
                Aes2 aes = new Aes2();
                // VERSION2 encrypts with Aes2, the key resource and the login IV, and sends the IV
                // as hash, only for these three commands. Any other VERSION2 command adds neither
                // entry, leaving only extData1.
                if(cmdStr.equals(context.getString(R.string.api_seller_login)) || cmdStr.equals(context.getString(R.string.api_seller_sign_in)) || cmdStr.equals(context.getString(R.string.api_seller_sub_id))) {
                    subParam.put("param" , aes.encrypt(sb.toString(), context.getString(R.string.key), accountInfo.getLoginIv()));
                    subParam.put("hash", accountInfo.getLoginIv());
                }
            } else if(protocolType == ProtocolType.VERSION_CARD) {
                // VERSION_CARD copies each entry with a non-null value into the outer map as a
                // plain field, without encryption.
                Iterator iter = param.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if(entry != null && entry.getValue() != null)
                        subParam.put(entry.getKey(), entry.getValue());
                }
            }

        } catch (Exception e) {
            // On failure the error is printed, and the query is still built from whatever subParam
            // already holds, which includes at least extData1.
            System.out.println("e :: " + e );
        }
        query = StrLib.convertQueryString(subParam);
        return query;

    }
}
