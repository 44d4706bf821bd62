/*
 * Signs a user in with an ID and password and opens the main screen when the server accepts them.
 * Views, preferences and service beans are injected before init runs. init restores the auto-login
 * checkbox from preferences, limits the ID field to letters and digits, and obtains the analytics
 * instance that login later uses. The login click debounces, validates both fields, then hands the
 * credentials to ciderBaseLoginSv. Its callbacks save the login type and user ID, log a
 * first-login analytics event while isCiderPayLogin is still false, and show a dialog or toast on
 * rejection or transport error.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.CiderLogin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.CiderBaseLoginSv;
import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp;
import com.pelbera.callbackhome.Model.CiderPayBase.CpMemberSv;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.callbackhome.ui.activity.CiderBase.find.FindIDPwActivity_;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Dialog.DialogText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.web.client.RestClientException;

/**
 * 사이더페이 로그인
 * */

@EActivity(R.layout.activity_login_cider)
public class CiderLoginActivity extends BaseJWActivity {

    @ViewById EditText idEt;
    @ViewById EditText pwEt;
    @ViewById Button login;
    @ViewById ImageView autoLoginIv;

    CiderLoginActivity activity = this;
    Context context;

    @Pref AppPref_ appPref;

    @Bean(CiderBaseLoginSvImp.class) CiderBaseLoginSv ciderBaseLoginSv;
    @Bean(CpMemberSvImp.class) CpMemberSv cpMemberSv;
    @Bean ApiInitialization apiInitialization;

    @Bean AccountInfo accountInfo;

    /**
     * Holds the elapsedRealtime of the last accepted login click; starting at 0 lets the first
     * click through whenever the device has been up for more than a second.
     */
    private long mLastClickTime = 0;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * One bundle is shared by every login attempt of this activity instance, so keys put on an
     * earlier success stay in it and go out with later analytics events.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored during onCreate, before the views are bound and clicks can arrive, because the
        // click handlers and callbacks use context for toasts, dialogs and intents.
        context = this;
    }

    /**
     * Computes a Base64 SHA digest of the app's signing certificate, or returns null when the
     * package can't be found or no signature could be digested.
     */
    public static String getKeyHash(final Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) return null;
        // Returns from inside the loop, so only the first signature whose digest succeeds is
        // encoded; a NoSuchAlgorithmException moves on to the next signature.
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                Log.w("TAG", "Unable to get MessageDigest. signature=" + signature, e);
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @AfterViews
    public void init() {
        // Reads the saved auto-login flag so the checkbox icon matches preferences whenever the
        // layout is bound.
        autoLoginImage(appPref.isCiderAutoLogin().get());
        idEt.setFilters(new InputFilter[] {filter});
        // Must be set before any click, because the login success callback logs through
        // firebaseAnalytics.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }


    @Click public void login() {
        // Drops clicks that arrive within 1000 ms of the last accepted one; e.g. accepted at 5000
        // ms, a click at 5600 ms returns here and one at 6000 ms passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The ID is trimmed but the password is used exactly as typed, so surrounding spaces count
        // as part of it.
        String finalUserName = idEt.getText().toString().trim();
        String password = pwEt.getText().toString();
        // The ID is checked first, so with both fields empty only the ID prompt appears.
        if (finalUserName.isEmpty()) {
            Toast.makeText(context, "아이디를 입력해주세요", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(context, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            ciderBaseLoginSv.loginAndToken(context, finalUserName, password,
                    new ResultHandler<AppResult>() {
                        @Override
                        public void success(AppResult result) {
                            // A response can reach success yet still carry a rejection, so
                            // isSuccess decides between entering the app and showing the mismatch
                            // dialog.
                            if(result.isSuccess()) {
                                // Persists which login type and user ID succeeded before
                                // MainActivity_ is started.
                                appPref.loginCompanyType().put(LoginCompanyType.CIDERPAY.getType());
                                appPref.loginUserID().put(finalUserName);
                                bundle.putString("ciderPayLogin", DateLib.calCal("yyyy-MM-dd"));
                                // isCiderPayLogin acts as a one-way flag: the first success stored
                                // in these preferences sets the first-login date property and logs
                                // the event, then sets the flag true so later logins skip this
                                // block.
                                if(!appPref.isCiderPayLogin().get()){
                                    bundle.putString("ciderPayFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                                    firebaseAnalytics.setUserProperty("ciderPayFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                                    firebaseAnalytics.logEvent("ciderPayFirstLogin", bundle);
                                    appPref.isCiderPayLogin().put(true);
                                }
                                startActivity(new Intent(context, MainActivity_.class));
                            } else {
                                // 로그인 실패
                                new DialogText(context, themeCont, "알림",
                                        "아이디 또는 비밀번호가 일치하지 않습니다.",
                                        Arrays.asList(new BaseJWDialog.BtnData("확인")),
                                        new BaseJWDialog.IEventListener() {
                                            @Override
                                            public void isRefresh(boolean b) {

                                            }
                                        }).show();
                            }
                        }

                        @Override
                        public void fail(AppResult result) {
                        }
                    },
                    new RestfulErrorHandler() {
                        @Override
                        public void error(RestClientException e) {
                            // Reached when the REST call itself throws, as opposed to the server
                            // answering with a failed result.
                            Toast.makeText(context, "로그인이 불가합니다.", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 자동로그인 설정 전환
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Click public void autoLoginLlBtn() {
        // Flips the stored flag and then re-reads it, so the icon reflects the value actually
        // saved.
        appPref.isCiderAutoLogin().put(!appPref.isCiderAutoLogin().get());
        autoLoginImage(appPref.isCiderAutoLogin().get());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void autoLoginImage(boolean result) {
        if(result) autoLoginIv.setBackground(getDrawable(R.drawable.icon_check_on));
        else autoLoginIv.setBackground(getDrawable(R.drawable.icon_check_off));
    }

    /**
     * 아이디 입력은 영문, 숫자만 허용
     */
    protected InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted text must be letters or digits, otherwise the empty replacement
            // drops all of it: typing "a" is kept, pasting "ab-c" inserts nothing. The match runs
            // on all of source, not only start to end.
            Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
            if (!ps.matcher(source).matches()) {
                return "";
            }
            // Returning null keeps the inserted text unchanged.
            return null;
        }
    };

    @Click public void findIDBtn() {
        startActivity(new Intent(this, FindIDPwActivity_.class));
    }
}
