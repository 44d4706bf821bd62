/*
 * Presents the login-provider choice and, on first layout, runs a startup chain before any choice
 * is made. init shows PermissionCheckDialog until the pref flag isCheckReadCallLog is stored true.
 * batteryCheck then asks for exemption from battery optimization on Android M and later. Every
 * branch of that step ends in the inherited checkPermission: directly, from the dialog's negative
 * button, or from onActivityResult after the settings screen returns. Each provider button sets
 * the shared theme's AppType, stores the matching LoginCompanyType in AppPref_ and opens that
 * provider's login screen, and MainActivity later reads that stored type.
 */
package com.pelbera.callbackhome.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.CiderBase.CiderLogin.CiderLoginActivity_;
import com.pelbera.callbackhome.ui.activity.CiderBase.PayappLiteLogin.PayappliteLoginActivity_;
import com.pelbera.callbackhome.ui.activity.PayappLogin.PayappLoginActivity_;
import com.pelbera.callbackhome.ui.dialog.PermissionCheckDialog;
import com.pelbera.core.Define.Define;
import com.pelbera.core.Model.Type.AppType;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_login_select)
public class LoginSelectActivity extends BaseJWActivity {

    /**
     * Request code passed to startActivityForResult in batteryCheck and matched in
     * onActivityResult to recognize the return from the battery settings screen.
     */
    static int BATTERY_REQUEST = 1000;
    /**
     * Holds the activity so the anonymous listeners below can reach it, since inside them this
     * would mean the listener.
     */
    Context context = this;
    @Pref
    AppPref_ appPref;

    @AfterViews
    public void init() {
        // The flag is written only from the dialog callback, so the dialog is shown again on every
        // init until it reports a refresh.
        if (!appPref.isCheckReadCallLog().get()) {
            PermissionCheckDialog dialog = new PermissionCheckDialog(context, themeCont, new PermissionCheckDialog.IEventListener() {
                @Override
                public void isRefresh(boolean isRefresh) {
                    // A false result neither stores the flag nor calls batteryCheck, so the
                    // startup chain stops here for this launch.
                    if (isRefresh) {
                        appPref.isCheckReadCallLog().put(true);
                        batteryCheck();
                    }
                }
            });
            dialog.show();
        } else {
            batteryCheck();
        }
    }

    void batteryCheck() {
        // 앱 사용을 위해서 배터리 최적화 제외 필요 --> 안드로이드 M 이상부터는 필요한 권한
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so older devices go
        // straight to checkPermission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("권한이 필요합니다.")
                        .setMessage("어플을 사용하기 위해서는 해당 어플을 \"배터리 사용량 최적화\" 목록에서 제외하는 권한이 필요합니다. 계속하시겠습니까?")
                        .setPositiveButton("예",
                                new DialogInterface.OnClickListener() {
                                    @TargetApi(Build.VERSION_CODES.M)
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                        // The package: URI names this app, so the system request
                                        // concerns this package only.
                                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                                        startActivityForResult(intent, BATTERY_REQUEST);
                                    }
                                })
                        .setNegativeButton("아니오",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast.makeText(getBaseContext(), "권한 설정을 취소했습니다.", Toast.LENGTH_SHORT).show();
                                        // Declining still continues to checkPermission, so the app
                                        // proceeds without the exemption.
                                        checkPermission();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                checkPermission();
            }
        } else {
            checkPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not examined, so checkPermission runs whether or not the user granted the
        // exemption.
        if (requestCode == BATTERY_REQUEST) {    // 배터리 최적화 설정 화면에서 돌아온 경우
            checkPermission();
        }
    }

    @Click
    public void useInfoTv() {
        // NormalWebActivity_ receives the title and url extras set below.
        Intent intent = new Intent(this, NormalWebActivity_.class);
        intent.putExtra("title", "오토메세지");
        intent.putExtra("url", "https://service-info.example");
        startActivity(intent);
    }

    @Click
    public void payappLoginLl() {
        // The theme and the stored login type are set before the login screen starts, so that
        // screen and later MainActivity see the chosen provider.
        themeCont.setAppType(AppType.PAYAPP);
        appPref.loginCompanyType().put(LoginCompanyType.PAYAPP.getType());
        Intent intent = new Intent(context, PayappLoginActivity_.class);
        startActivity(intent);
    }

    @Click
    public void ciderLoginLl() {
        themeCont.setAppType(AppType.CIDERPAY);
        appPref.loginCompanyType().put(LoginCompanyType.CIDERPAY.getType());
        Intent intent = new Intent(context, CiderLoginActivity_.class);
        startActivity(intent);
    }

    @Click
    public void payappliteLoginLl() {
        themeCont.setAppType(AppType.PAYAPPLITE);
        appPref.loginCompanyType().put(LoginCompanyType.PAYAPPLITE.getType());
        Intent intent = new Intent(context, PayappliteLoginActivity_.class);
        startActivity(intent);
    }

    /********************************************
     * android overriding method
     *******************************************/
    private long backKeyPressedTime = 0;
    @Override
    public void onBackPressed() {
        // backKeyPressedTime starts at 0, so the first press always lands here: it records the
        // time, shows the hint and returns. After a press at time t, a second press at t plus half
        // of Define.BACKEY_TIMEOUT milliseconds skips this branch. A press after the window only
        // restarts it.
        if(System.currentTimeMillis() > backKeyPressedTime + Define.BACKEY_TIMEOUT){
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.backCloseMent, Toast.LENGTH_SHORT).show();
            return;
        }
        if(System.currentTimeMillis() <= backKeyPressedTime + Define.BACKEY_TIMEOUT){
            // Only a press inside the window closes the app, through the inherited appFinish.
            appFinish(this);
        }
    }
}
