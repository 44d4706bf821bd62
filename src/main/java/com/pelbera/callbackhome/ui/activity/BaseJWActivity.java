/*
 * Base screen for the app: it applies the theme chosen by the theme controller before the activity
 * is created, asks for a fixed set of runtime permissions, and registers one process-wide
 * broadcast receiver. When the permission request comes back fully denied, it shows a dialog.
 * Subclasses call checkPermission or checkPermissions, registerReceiver and appFinish as they
 * need, and onRequestPermissionsResult loops back into checkPermission when the user agrees to
 * retry.
 */
package com.pelbera.callbackhome.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.SmsTask.IncomingCallBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity
public class BaseJWActivity extends AppCompatActivity {

    @Bean(ThemeController.class)
    protected ThemeController themeCont;

    String [] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS};

    /**
     * Static, so one receiver is shared across all activities and registerReceiver registers it
     * only once per process, on the application context, which lives as long as the process.
     */
    static IncomingCallBroadcastReceiver incomingCallBroadcastReceiver = null;

    static int PERMISSION_REQUESTCODE = 1004;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built with it; themeCont must
        // already be filled in by the subclass, or this line fails on a null field.
        themeCont.init(this);
        setTheme(themeCont.getTheme());
        super.onCreate(savedInstanceState);
    }

    protected void checkPermission(){
        List<String> permissionCheck = new ArrayList<>();
        for(String perm : PERMISSIONS) {
            if(!hasPermissions(PERMISSIONS) && Build.VERSION.SDK_INT >= 23) {
                permissionCheck.add(perm);
            }
        }

        // Nothing is requested when the list is empty, which is always the case below API 23,
        // where the loop adds nothing.
        if(permissionCheck.size() == 0) return;

        if(Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[permissionCheck.size()];
            permissions = permissionCheck.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUESTCODE);
        }
    }

    /*
     * 체크가 필요한 권한 Permission Array에 추가 다 이뤄졌으면 loop 돌면서 확인(Have) 되었는지 체크 안되었으면 true 반환
     * */
    protected boolean checkPermissions(){
        List<String> permissionCheck = new ArrayList<>();
        for(String perm : PERMISSIONS){
            if(!hasPermissions(PERMISSIONS) && Build.VERSION.SDK_INT >= 23){
                permissionCheck.add(perm);
            }
        }
        // Returns true when a request is still needed, and false when nothing is missing or the
        // device is below API 23.
        if(permissionCheck.size() == 0) return false;
        else return true;
    }

    // 권한 이뤄졌는지 체크하는 함수
    protected boolean hasPermissions(String... permissions){
        // A null array counts as all granted, and so does an empty one, because the loop returns
        // false only at the first permission not granted.
        if (permissions != null) {
            for (String permission: permissions) {
                if(ActivityCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    // 체크한 결과값 알 수 있는 함수
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == PERMISSION_REQUESTCODE) {
            // warning stays true only if every result is PERMISSION_DENIED, and one granted entry
            // clears it; an empty results array also leaves it true.
            boolean warning = true;
            for(int i : grantResults) {
                if(i!= PackageManager.PERMISSION_DENIED) warning = false;
            }
            // The dialog cannot be dismissed without a choice: yes asks again through
            // checkPermission, and no finishes this screen.
            if(warning) new AlertDialog.Builder(this)
                    .setTitle("권한이 필요합니다.")
                    .setMessage("권한을 허용해야만 서비스 이용이 가능합니다. 권한을 허용하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermission();
                        }
                    }).setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).create().show();
        }
    }


    protected void registerReceiver() {
        // The receiver is attached with a filter for the screen-off action only.
        if(incomingCallBroadcastReceiver == null){
            System.out.println(">>>>> registerReceiver!!!!!");
            incomingCallBroadcastReceiver = new IncomingCallBroadcastReceiver();
            final IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
            getApplicationContext().registerReceiver(incomingCallBroadcastReceiver, filter);
        }
    }

    protected void appFinish(Activity activity) {
        // All activities in this task are finished first, and then System.exit ends the whole
        // process, which also discards static state such as the receiver field.
        ActivityCompat.finishAffinity(activity);
        System.runFinalizersOnExit(true);
        System.exit(0);
    }

}
