/*
 * Login screen for the PayappLite account. It checks that the ID and password are filled in and
 * passes them to ciderBaseLoginSv.loginAndToken. On a successful result it stores the login
 * company type and user ID in shared preferences and opens the main activity. A first successful
 * login also records the date as a Firebase user property and event, but only while the
 * isPayAppLiteLogin preference is still false, and then sets it. The auto-login checkbox image is
 * drawn from the isPayappliteAutoLogin preference, both when the views are set up and on each
 * toggle.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.PayappLiteLogin;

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

@EActivity(R.layout.activity_login_payapplite)
public class PayappliteLoginActivity extends BaseJWActivity {
    PayappliteLoginActivity activity = this;
    /**
     * Assigned in onCreate. The login callbacks use it for the toasts, the dialog and the
     * main-activity intent.
     */
    Context context;
    @Pref
    AppPref_ appPref;

    @ViewById
    EditText idEt, pwEt;

    @ViewById
    Button login;

    @ViewById
    ImageView autoLoginIv;

    @Bean
    AccountInfo accountInfo;

    @Bean(CpMemberSvImp.class)
    CpMemberSv cpMemberSv;

    @Bean
    ApiInitialization apiInitialization;

    @Bean(CiderBaseLoginSvImp.class)
    CiderBaseLoginSv ciderBaseLoginSv;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Holds the elapsedRealtime of the last accepted login tap. Starting at zero lets the first
     * tap through once the device has been up for more than a second.
     */
    private long mLastClickTime = 0;

    /**
     * Holds the parameters for the first-login Firebase event. The same instance is reused across
     * login attempts, so keys put earlier stay in it.
     */
    Bundle bundle = new Bundle();

    /**
     * Rejects any inserted text that is not wholly ASCII letters and digits. Returning "" drops
     * the whole insertion and returning null keeps it. Typing "a" passes and pasting "ab-1" is
     * dropped entirely. A deletion has an empty source that fails the pattern, but replacing the
     * range with "" still deletes it.
     */
    protected InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");

            if (!ps.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Prints the Base64 SHA digest of the signing certificate to standard output each time the
        // activity is created.
        System.out.println("getKeyHash :: " + getKeyHash(context));
    }

    /**
     * Returns the Base64 (no line wrap) SHA digest of this package's signing signature. It returns
     * null when the package info can't be read, when there are no signatures, or when no signature
     * can be digested.
     */
    public static String getKeyHash(final Context context) {

        PackageInfo packageInfo = null;

        try {

            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        if (packageInfo == null) return null;


        for (Signature signature : packageInfo.signatures) {

            try {

                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());

                // Returning inside the loop means only the first signature that digests
                // successfully is used.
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
        // Draws the checkbox from the stored preference before the user has toggled anything.
        autoLoginImage(appPref.isPayappliteAutoLogin().get());

        // Only the ID field gets the alphanumeric filter. The password field accepts any
        // characters.
        idEt.setFilters(new InputFilter[]{filter});
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Click
    public void login() {
        // 중복 클릭 방지
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }

        // The timestamp is taken before validation, so a tap with empty fields also blocks another
        // tap for one second.
        mLastClickTime = SystemClock.elapsedRealtime();
        // The ID is trimmed but the password is sent as typed, so leading or trailing spaces in
        // the password are kept.
        final String finalUserName = idEt.getText().toString().trim();
        String userPw = pwEt.getText().toString();
        if (finalUserName.isEmpty()) {
            Toast.makeText(context, "아이디를 입력해주세요", Toast.LENGTH_SHORT).show();
        } else if (userPw.isEmpty()) {
            Toast.makeText(context, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
        } else {

            // The first handler receives the server's result. The second runs on a
            // RestClientException and only shows a toast.
            ciderBaseLoginSv.loginAndToken(context, finalUserName, userPw, new ResultHandler<AppResult>() {
                @Override
                public void success(AppResult r) {
                    if (r.isSuccess()) {
                        // These are written only on success, so a failed attempt leaves the
                        // previously stored company type and user ID unchanged.
                        appPref.loginCompanyType().put(LoginCompanyType.PAYAPPLITE.getType());
                        appPref.loginUserID().put(finalUserName);

                        bundle.putString("payappLiteLogin", DateLib.calCal("yyyy-MM-dd"));

                        // The first-login date goes both into the bundle and into a user property,
                        // and then the flag is set so later logins skip this block.
                        if (!appPref.isPayAppLiteLogin().get()) {
                            bundle.putString("payappLiteFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.setUserProperty("payappLiteFirstLogin", DateLib.calCal("yyyy-MM-dd"));
                            firebaseAnalytics.logEvent("payappLiteFirstLogin", bundle);
                            appPref.isPayAppLiteLogin().put(true);
                        }

                        // The login activity is not finished here, so it stays on the back stack
                        // beneath the main activity.
                        startActivity(new Intent(context, MainActivity_.class));
                    } else {
                        // A false isSuccess is shown as an ID/password mismatch dialog with a
                        // single confirm button. Its listener does nothing.
                        DialogText dialog = new DialogText(context, themeCont,
                                "알림", "아이디 또는 비밀번호가 일치하지 않습니다.",
                                Arrays.asList(new BaseJWDialog.BtnData("확인")),
                                new BaseJWDialog.IEventListener() {
                                    @Override
                                    public void isRefresh(boolean isRefresh) {
                                    }
                                });
                        dialog.show();
                    }
                }

                @Override
                public void fail(AppResult r) {
                }
            }, new RestfulErrorHandler(){
                @Override
                public void error(RestClientException e) {
                    Toast.makeText(context, "로그인이 불가합니다.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Click
    public void logoIv() {
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Click
    public void autoLoginLlBtn() {
        // Flips the stored flag and then redraws from the stored value, so the image always
        // matches the preference.
        boolean b = appPref.isPayappliteAutoLogin().get();
        appPref.isPayappliteAutoLogin().put(!b);

        autoLoginImage(appPref.isPayappliteAutoLogin().get());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void autoLoginImage(boolean isAutoLogin) {
        // Uses the check-on or check-off drawable as the image background.
        autoLoginIv.setBackground(getDrawable(isAutoLogin ? R.drawable.icon_check_on_payapplite : R.drawable.icon_check_off));
    }

    @Click
    public void findIDBtn() {
        startActivity(new Intent(this, FindIDPwActivity_.class));
    }
}
