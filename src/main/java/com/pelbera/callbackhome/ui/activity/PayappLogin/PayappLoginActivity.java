/*
 * Runs the login form. It restores the saved check-box states and ID, checks the typed ID and
 * password, and sends them to payappLoginSv.sellerSignIn. A success result is parsed into
 * PayappLoginResult, its hash is passed to AESCrypt, the login type and ID are stored in AppPref_,
 * one-time analytics events are logged, and MainActivity_ is started. loginBtnEnable blocks repeat
 * submissions while a request is outstanding. Views, beans and the click and check-change bindings
 * come from PayappLoginActivity_, which calls init once the views are found.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.callbackhome.Model.PayApp.Data.PayappLoginResult;
import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp;
import com.pelbera.callbackhome.Model.PayApp.PayappLoginSv;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.PayappCustomWebView_;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.Lib.AESCrypt;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Dialog.DialogText;

import java.io.IOException;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.web.client.RestClientException;

@EActivity(R.layout.activity_login_payapp)
public class PayappLoginActivity extends BaseJWActivity  {

    Context context = this;
    private FirebaseAnalytics firebaseAnalytics;


    /**
     * Cleared just before the request is sent and set back to true in the success and error
     * callbacks. login returns at once while it is false.
     */
    Boolean loginBtnEnable = true;  //로긴버튼 중복 클릭 방지

    @ViewById
    EditText etID, etPw;

    @ViewById
    CheckBox chkSaveId, chkAutoLogin;

    @Bean
    AccountInfo accountInfo;

    @Pref
    AppPref_ appPref;

    @Bean(PayappLoginSvImp.class)
    PayappLoginSv payappLoginSv;

    /**
     * One bundle is reused for every login on this instance. Keys put in earlier stay, so later
     * events carry them too.
     */
    Bundle bundle = new Bundle();

    @CheckedChange
    public void chkSaveId(CompoundButton buttonView, boolean isChecked){
        // Written on every toggle, including the setChecked calls in init when they change the
        // state.
        appPref.isPayappSaveId().put(isChecked);
    }

    @CheckedChange
    public void chkAutoLogin(CompoundButton buttonView, boolean isChecked){
        appPref.isPayappAutoLogin().put(isChecked);
    }

    @AfterViews
    public void init(){
        chkAutoLogin.setChecked(appPref.isPayappAutoLogin().get());
        chkSaveId.setChecked(appPref.isPayappSaveId().get());
        // The stored ID is shown only when save-ID is on. loginUserID is written on every
        // successful login regardless, so switching the box on makes the next start show the last
        // ID used.
        etID.setText(appPref.isPayappSaveId().get() ? appPref.loginUserID().get() : "");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }


    @Click
    public void btnLogin() {
        login();
    }

    @Click
    public void btnSubLogin(){
        startActivity(new Intent(context, SubLoginActivity_.class));
    }

    @Click
    public void tvJoin(){
        Intent intent = new Intent(this, PayappCustomWebView_.class);
        // The web view receives the sign-up URL, a postData extra of os=Android and the screen
        // title as extras.
        intent.putExtra("url", getString(R.string.webLink_payappSellerRegist));
        intent.putExtra("postData", "os=Android");
        intent.putExtra("title", "회원가입");
        startActivity(intent);
    }

    @Click
    public void btnFindIdPw(){
        startActivity(new Intent(context, PayappFindIDPwActivity_.class));
    }

    @Click
    public void tvCallCustomerCenter(){
        new DialogText(context, themeCont,"알림","페이앱 고객센터 전화연결 하시겠습니까?",
                Arrays.asList(new BaseJWDialog.BtnData("취소"), new BaseJWDialog.BtnData("확인")),
                new BaseJWDialog.IEventListener() {
                    @Override
                    public void isRefresh(boolean isRefresh) {
                        if(isRefresh)
                            SystemLib.goCallPhoneNumber(context, context.getString(R.string.payapp_call_center_number));
                    }
                }).show();
    }


    @Click
    public void llIdClear(){
        etID.setText("");
    }

    @Click
    public void llPwClear(){
        etPw.setText("");
    }

    private void login(){
        if (!loginBtnEnable) return;
        // The ID is trimmed but the password is taken as typed, so spaces count toward the
        // password's length.
        final String finalId =  etID.getText().toString().trim();
        String pw = etPw.getText().toString();



        // For example, " abc " trims to "abc", which is 3 characters, so the error dialog is shown
        // and nothing is sent.
        if(finalId.length() < 4){
            new DialogText(context, themeCont,"알림",getString(R.string.idError),
                    Arrays.asList(new BaseJWDialog.BtnData("확인")),
                    new BaseJWDialog.IEventListener() {
                        @Override
                        public void isRefresh(boolean b) {
                        }
                    }).show();
            return;
        }

        // A 7-character password stops here; 8 or more characters pass.
        if(pw.length() < 8){
            new DialogText(context, themeCont,"알림",getString(R.string.pwError),
                    Arrays.asList(new BaseJWDialog.BtnData("확인")),
                    new BaseJWDialog.IEventListener() {
                        @Override
                        public void isRefresh(boolean b) {
                        }
                    }).show();
            return;
        }

        SystemLib.hideKeyboard(context, etID);
        SystemLib.hideKeyboard(context, etPw);

        loginBtnEnable = false;

        payappLoginSv.sellerSignIn(finalId, pw, new ResultHandler<AppResult>() {
            @Override
            public void success(AppResult appResult) {
                // The flag is re-enabled before the result is inspected, so a rejected login or a
                // parse failure still allows another try.
                loginBtnEnable = true;
                if(appResult.isSuccess()){
                    try {
                        PayappLoginResult result;
                        // The result object's string form is parsed as JSON into PayappLoginResult
                        // by Jackson. A parse error falls to the catch blocks below.
                        result = new ObjectMapper().readValue(appResult.getObject().toString(), PayappLoginResult.class);

                        AESCrypt.encrypt(context, result.getHash());
                        appPref.loginCompanyType().put(LoginCompanyType.PAYAPP.getType());
                        appPref.loginUserID().put(finalId);

                        bundle.putString("payAppLogin", DateLib.calCal("yyyy-MM-dd"));

                        //최초 페이앱 로그인 판단
                        if(!appPref.isPayAppLogin().get()){
                            bundle.putString("payAppFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.setUserProperty("payAppFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.logEvent("payAppFirstLogin", bundle);
                            appPref.isPayAppLogin().put(true);
                        }

                        //최초 라이트 버전 로그인을 한 경우 체크
                        if(appPref.isPayAppLiteLogin().get() && !appPref.isLiteToPayAppLogin().get()){
                            bundle.putString("liteToPayAppFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.setUserProperty("liteToPayAppFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.logEvent("liteToPayAppFirstLogin", bundle);
                            appPref.isLiteToPayAppLogin().put(true);
                        }

                        Intent intent = new Intent(context, MainActivity_.class);
                        // This activity is not finished, so it stays beneath the main screen.
                        startActivity(intent);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }else
                    CustomToast.customToast(context,appResult.getMessage());
            }

            @Override
            public void fail(AppResult appResult) {
            }
        }, new RestfulErrorHandler() {
            @Override
            public void error(RestClientException e) {
                // A transport error re-enables the button without showing anything to the user.
                loginBtnEnable = true;

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set to true each time this screen resumes.
        appPref.isPayappMainID().put(true);
        // A rooted device only gets a warning toast on each resume; login stays available.
        if(SystemLib.checkRooting()){
            CustomToast.customToast(context, context.getString(R.string.str_find_rooting));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
