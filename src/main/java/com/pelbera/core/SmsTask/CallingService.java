/*
 * Shows a draggable overlay popup during a call that lists the user's saved messages and sends the
 * chosen one to the caller through SmsSendManager as a manual send. onCreate builds the window
 * parameters and inflates the layout. It loads the message list for the logged-in user and wires
 * the grid, close and confirm handlers. On Android O and later it also enters the foreground with
 * a notification. Each onStartCommand stores the caller name and number from its intent and
 * attaches the view if it is not attached yet. The grid click and the confirm handler share the
 * chosen message through selectSmsDBData.
 */
package com.pelbera.core.SmsTask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.R;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.SmsTask.adapter.SmsCallAdapter;
import com.pelbera.core.UI.Common.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EService
public class CallingService extends Service {

    /**
     * Filled by AndroidAnnotations; onCreate and the confirm handler read the login user ID,
     * company name and company type from it.
     */
    @Pref
    AppPref_ appPref;

    /**
     * ID of the notification channel that the foreground notification in onCreate is posted to.
     */
    public static final String CHANNEL_ID = "SMS_CHANNER";
    /**
     * Shared by addView in onStartCommand and updateViewLayout in the drag handler; dragging
     * changes its x and y in place, so a re-added view keeps its last position.
     */
    WindowManager.LayoutParams params;

    /**
     * Set to null by removePopup; the drag handler and onDestroy check for null so they do not
     * touch a view that was already removed.
     */
    public View rootView = null;
    private WindowManager windowManager = null;

    /**
     * The service itself, used as the context for the database helpers, the adapter and the
     * toasts.
     */
    Context context = this;

    CustomGridView gridView;
    TextView nameTv, phoneTv;
    SmsCallAdapter smsCallAdapter;

    /**
     * The adapter is built from this same list, so a grid position indexes it directly; it is
     * loaded only in onCreate, so later changes to the messages are not shown while the service
     * lives.
     */
    List<SmsDBData> smsDBDataList;

    public static final String EXTRA_CALL_NAME = "callName";
    public static final String EXTRA_CALL_NUMBER = "callNumber";

    /**
     * Overwritten by every onStartCommand; the confirm handler reads them when tapped, so it
     * addresses whichever caller was delivered last.
     */
    String callName, callNumber;


    SMSDBHelper smsdbHelper;
    /**
     * Stays null until a grid item is tapped; the confirm handler refuses to send while it is
     * null.
     */
    SmsDBData selectSmsDBData = null;
    SMSDBSettingHelper smsdbSettingHelper;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();

        smsdbHelper = new SMSDBHelper(context, null);
        smsdbSettingHelper = new SMSDBSettingHelper(context, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The popup is 90% of the display width, e.g. a 1080 px wide display gives (int)(1080 *
        // 0.9) = 972 px.
        final int WIDTH = (int) (windowManager.getDefaultDisplay().getWidth() * 0.9);

        int layerflag;

        // A service started with startForegroundService must call startForeground, and from
        // Android O apps must use TYPE_APPLICATION_OVERLAY for overlay windows, so both happen
        // only in this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setContentTitle("").setContentText("");
            builder.setSmallIcon(R.drawable.icon_manual_send);

            Notification notification = builder.build();
            startForeground(1, notification);


            layerflag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layerflag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so touches outside the popup and key input still reach the call screen
        // underneath; the lock-screen flags let the popup show and wake the screen while the phone
        // rings locked.
        params = new WindowManager.LayoutParams(
                WIDTH,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layerflag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                ,
                PixelFormat.TRANSLUCENT);

        LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the window manager becomes its parent when addView is
        // called with params.
        rootView = inflate.inflate(R.layout.sms_call_popup, null);

        gridView = (CustomGridView) rootView.findViewById(R.id.grid_View);
        nameTv = (TextView) rootView.findViewById(R.id.tv_name);
        phoneTv = (TextView) rootView.findViewById(R.id.tv_phone);

        smsDBDataList = smsdbHelper.getSmsList(appPref.loginUserID().get(), true);

        //리스트뷰 어댑터 연결
        smsCallAdapter = new SmsCallAdapter(context, smsDBDataList);
        gridView.setAdapter(smsCallAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Records the chosen message, then tells the adapter its idx and redraws the grid
                // so the chosen item is marked.
                selectSmsDBData = smsDBDataList.get(position);
                smsCallAdapter.setSelectIdx(selectSmsDBData.getIdx());
                smsCallAdapter.notifyDataSetChanged();

            }
        });

        rootView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaches the view before stopSelf, so the later onDestroy finds rootView null
                // and does not remove it a second time.
                removePopup();
                stopSelf();
            }
        });

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectSmsDBData == null) {
                    Toast.makeText(context, "문자를 선택해주세요.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, selectSmsDBData.getSmsName() + "를 전송 요청하였습니다.", Toast.LENGTH_SHORT).show();


                    // Builds a single-recipient list from the caller name and number delivered by
                    // the latest onStartCommand.
                    List<SmsSendPhoneData> phoneData = new ArrayList<>();

                    SmsSendPhoneData data = new SmsSendPhoneData();
                    data.setName(callName);
                    data.setPhoneNumber(callNumber);
                    phoneData.add(data);

                    SmsSendManager sendManager = new SmsSendManager();
                    sendManager.sendMessage(context, appPref.loginUserID().get(), appPref.compname().get(), FirebaseAnalytics.getInstance(context), appPref.loginCompanyType().get(), phoneData, selectSmsDBData, SendType.MANUAL);
                }

            }
        });


        setDraggable();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Moves the popup with the finger. On ACTION_DOWN it records the window position and the raw
     * touch point. On ACTION_MOVE it sets the position to the start plus the finger's offset. For
     * example, with x = 0 and rawX = 200 at down, moving to rawX = 260 gives x = 60.
     */
    private void setDraggable() {

        rootView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:

                        return true;

                    case MotionEvent.ACTION_MOVE:
                        params.x = initialX + ((int) (event.getRawX() - initialTouchX));
                        params.y = initialY + ((int) (event.getRawY() - initialTouchY));

                        // removePopup may have cleared rootView while a touch was in progress.
                        if (rootView != null) {
                            windowManager.updateViewLayout(rootView, params);
                        }
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
            }
        });
    }

    /**
     * Runs on each start. rootView is added only when not yet attached, because WindowManager will
     * not add the same view twice.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no caller to show, so the popup is taken down instead of being
        // shown.
        if (intent == null) {
            removePopup();
            return START_REDELIVER_INTENT;
        }

        callName = intent.getStringExtra(EXTRA_CALL_NAME);
        callNumber = intent.getStringExtra(EXTRA_CALL_NUMBER);

        if (rootView.getParent() == null)
            windowManager.addView(rootView, params);

        // Updated on every start, so a later call's details replace the earlier ones in a popup
        // that is already attached.
        nameTv.setText(callName);
        phoneTv.setText(callNumber);

        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so the popup comes back with the same caller.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The overlay is removed here only when the user's manual-popup-end setting is on;
        // otherwise it stays attached after the service is destroyed.
        SmsDBSettingData settingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());
        if (settingData.isManualPopupEnd()) {

            if (rootView != null) {
                removePopup();
            }
        }
    }

    /**
     * Removes the overlay window and clears rootView; callers must only call it while rootView is
     * attached, as the close button and onDestroy do.
     */
    public void removePopup() {
        windowManager.removeView(rootView);
        rootView = null;
    }

}
