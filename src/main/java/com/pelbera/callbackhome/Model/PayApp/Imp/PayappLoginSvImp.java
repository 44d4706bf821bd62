/*
 * Signs sellers in by filling a parameter map, turning it into a query string through
 * ApiCommonLogic, and posting it to the address from ApiInitialization. The four sign-in methods
 * differ only in the fields they send, the command resource and the hash flag, and all four pass
 * that string with the login IV from AccountInfo to connection. connection decodes the reply with
 * the key resource and that same IV, wraps it in an AppResult and hands it to loginResultProcess.
 * Login state lives in AppPref: isLogin reads the stored user id and logout clears it.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp;

import android.content.Context;
import android.content.Intent;

import com.pelbera.callbackhome.Lib.JsonDataDecode;
import com.pelbera.callbackhome.Model.PayApp.Enum.ProtocolType;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.RestLoginApi;
import com.pelbera.callbackhome.Model.PayApp.PayappLoginSv;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.IntroActivity_;
import com.pelbera.core.Define.Define;
import com.pelbera.core.SharedPref.AppPref_;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;
import org.json.JSONObject;

@EBean(scope = EBean.Scope.Singleton)
public class PayappLoginSvImp implements PayappLoginSv {
    @Pref
    AppPref_ appPref;
    @RootContext
    Context context;
    @RestService
    RestLoginApi restLoginApi;
    @Bean
    AccountInfo accountInfo;
    @Bean
    ApiCommonLogic apiCommonLogic;
    @Bean
    ApiInitialization apiInitialization;


    @Override
    public void sellerSignIn(String userId, String userPwd, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errHandler) {
        HashMap param = new HashMap();
        param.put("usermode", context.getString(R.string.str_param_user_id_small));
        param.put("userid", userId);   // 아이디
        param.put("userpwd", userPwd);  // 비밀번호
        param.put("logintype", context.getString(R.string.str_param_value_one));

        // With false, extData1 is "N". VERSION2 with this command encrypts the map using the key
        // resource and the login IV.
        String reqData = apiCommonLogic.makePayappRequestData(context, ProtocolType.VERSION2, context.getString(R.string.api_seller_sign_in), param, false);
        connection(resultHandler, accountInfo.getLoginIv(), reqData);
    }

    @Override
    public void subSellerSignIn(String userId, String subNo, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errHandler) {

        HashMap param = new HashMap();
        param.put("usermode", context.getString(R.string.str_param_subid));
        param.put("userid", userId);   // 아이디
        // Sub-seller sign-in sends an empty password, and the sub number goes under a key read
        // from resources.
        param.put("userpwd", "");  // 비밀번호
        param.put("logintype", context.getString(R.string.str_param_value_one));
        param.put(context.getString(R.string.str_param_sub_no), subNo);
        // true sets extData1 to "Y".
        String reqData = apiCommonLogic.makePayappRequestData(context, ProtocolType.VERSION2, context.getString(R.string.api_seller_sign_in), param, true);

        connection(resultHandler, accountInfo.getLoginIv(), reqData);

    }

    @Override
    public void sellerSignInAuto(ResultHandler<AppResult> resultHandler, RestfulErrorHandler errHandler) {

        HashMap param = new HashMap();

        // A sub account also sends its stored sub number and user id; a main account sends only
        // its user id.
        if (!appPref.isPayappMainID().get()) {
            param.put("seller_subno", appPref.payappSubNo().get());
            param.put(context.getString(R.string.str_param_subid), appPref.loginUserID().get());
        }

        param.put(context.getString(R.string.str_param_user_id_small), appPref.loginUserID().get());   // 아이디
        // usermode follows the account kind: the user-id resource for a main account, the sub-id
        // resource otherwise.
        param.put("usermode", appPref.isPayappMainID().get() ? context.getString(R.string.str_param_user_id_small) : context.getString(R.string.str_param_subid));

        String reqData = apiCommonLogic.makePayappRequestData(context, ProtocolType.VERSION2, context.getString(R.string.api_seller_sign_in_auto), param, true);

        connection(resultHandler, accountInfo.getLoginIv(), reqData);
    }

    @Override
    public void sellerSubid(String subId, String subPwd, ResultHandler<AppResult> resultHandler, RestfulErrorHandler errHandler) {

        HashMap param = new HashMap();
        param.put(context.getString(R.string.str_param_subid), subId);   // 아이디
        param.put(context.getString(R.string.str_param_subpwd), subPwd);   // 비밀번호

        // Same request shape as sellerSignIn, but it sends only the sub id and its password, with
        // the hash flag off.
        String reqData = apiCommonLogic.makePayappRequestData(context, ProtocolType.VERSION2, context.getString(R.string.api_seller_sub_id), param, false);


        connection(resultHandler, accountInfo.getLoginIv(), reqData);

    }

    /**
     * The generated subclass runs this on BackgroundExecutor. An exception anywhere below is
     * reported as a failed AppResult, as a status outside 200–299 is.
     */
    @Background
    void connection(ResultHandler<AppResult> resultHandler, String iv, String param) {
        try {
            // The address is resolved on each call, so a changed server preference or login
            // company type applies to the next request.
            URL url = new URL(apiInitialization.getBaseUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Both timeouts use Define.HTTP_TIMEOUT, not the ten-second AppRequestFactory values.
            conn.setConnectTimeout(Define.HTTP_TIMEOUT);
            conn.setReadTimeout(Define.HTTP_TIMEOUT);

            // The query string is written as the UTF-8 request body before the response code is
            // read; getOutputStream opens the connection itself.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(param);
            writer.flush();
            writer.close();
            os.close();

            conn.connect();

            int responseCode = conn.getResponseCode();

            // The body is not read on this branch, so nothing from the server reaches the
            // AppResult beyond the failed flag.
            if((responseCode < 200) || (responseCode > 299)) {
                AppResult resultApp = new AppResult();
                resultApp.setSuccess("N");
                apiCommonLogic.loginResultProcess(resultHandler, resultApp);
            } else {
                // Read with the platform default charset. Lines are joined with \n and the last
                // newline is dropped, so "a\nb\n" becomes "a\nb".
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    if(sb.length() > 0)
                        sb.append("\n");
                    sb.append(line);
                }
                br.close();

                // Decoding uses the same key resource and IV that encrypted the request, which the
                // caller took from AccountInfo.
                JsonDataDecode jsonDataDecode = new JsonDataDecode(context, sb.toString(), true, context.getString(R.string.key), iv, ProtocolType.VERSION2);
                JSONObject result = jsonDataDecode.getJsonObject();
                AppResult resultApp = new AppResult(result);
                apiCommonLogic.loginResultProcess(resultHandler, resultApp);
            }

        } catch (Exception e) {
            AppResult resultApp = new AppResult();
            resultApp.setSuccess("N");
            apiCommonLogic.loginResultProcess(resultHandler, resultApp);
        }

    }

    @Override
    public boolean isLogin() {
        // True only when a user id is stored and non-empty; null or "" means signed out.
        return appPref.loginUserID().get() != null && appPref.loginUserID().get().length() > 0;
    }

    @Override
    public void logout() {
        // Four login fields are cleared. Other preferences, such as isPayappMainID, keep their
        // values.
        appPref.loginUserID().put(null);
        appPref.compname().put(null);
        appPref.payappSubNo().put(null);
        appPref.loginCompanyType().put(null);

        Intent intent = new Intent(context, IntroActivity_.class);
        // The context is the application context, so NEW_TASK is needed to start an activity from
        // it. CLEAR_TASK removes existing screens, leaving the intro screen as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
