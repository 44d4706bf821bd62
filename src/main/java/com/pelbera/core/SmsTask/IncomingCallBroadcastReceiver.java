/*
 * Reacts to phone-state broadcasts by registering a PhoneStateListener that turns call-state
 * changes into a SendTimingType. It shows the manual-send popup service while the phone rings and
 * sends the automatic messages set for that timing. The previous state, the timing, the number and
 * the active listener are kept in static fields, because each broadcast gets a new receiver
 * instance. For a usable number the listener checks the block list and the settings, starts or
 * stops CallingService_, then runs checkAutoSendEnable and sendAutoSMS.
 */
package com.pelbera.core.SmsTask;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBBlockPhoneNumberHelper;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.Define.DBDefine;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.Lib.ValidationLib;
import com.pelbera.core.SharedPref.AppPref_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * appPref is filled only by the IncomingCallBroadcastReceiver_ subclass, so on a plain instance
 * the listener returns early at the appPref null check.
 */
@EReceiver
public class IncomingCallBroadcastReceiver extends BroadcastReceiver {

    @Pref
    AppPref_ appPref;

    /**
     * Replaced on each onReceive; the listener belongs to the instance that registered it and uses
     * that instance's helpers.
     */
    Context context;
    SMSDBHelper smsdbHelper;
    SMSDBSettingHelper smsdbSettingHelper;
    SMSDBHistoryHelper smsdbHistoryHelper;
    SMSDBBlockPhoneNumberHelper smsdbBlockPhoneNumberHelper;

    /**
     * 100 means no call is in progress; every return to CALL_STATE_IDLE resets it to 100.
     */
    private static int frontState = 100; // 이전 값(초기값을 100으로)
    /**
     * Carried over between state changes of one call, e.g. RINGING sets RECEIVING, then OFFHOOK
     * turns it into RECEIVE_CALLING; transitions the switch below does not cover keep the previous
     * value.
     */
    private static SendTimingType sendTimingType;
    /**
     * Captured only on a call's first non-idle state and kept for the later transitions of that
     * call; it is not cleared when the call ends.
     */
    static String phoneNumber;
    /**
     * The listener of the latest broadcast; the one before it is removed, so a later call is never
     * reported with an earlier broadcast's number.
     */
    private static PhoneStateListener listener;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;
        smsdbHelper = new SMSDBHelper(context, null);
        smsdbSettingHelper = new SMSDBSettingHelper(context, null);
        smsdbHistoryHelper = new SMSDBHistoryHelper(context, null);
        smsdbBlockPhoneNumberHelper = new SMSDBBlockPhoneNumberHelper(context, null);


        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Each broadcast replaces the listener, and a new listener is told the current state right
        // away, so it can report the change the previous one already handled.
        if (listener != null) telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        telephonyManager.listen(listener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);

                // Drops repeated states, including the report a newly registered listener gets at
                // once when the state has not changed since the previous listener saw it.
                if (frontState == state) {
                    return;
                }

                if (appPref == null) return;
                // These returns come before frontState is updated, so transitions while no user is
                // logged in are not recorded.
                if (appPref.loginUserID().get() == null || appPref.loginUserID().get().length() == 0) return; //계정 삭제


                // A non-empty number from the broadcast that registered this listener takes
                // precedence over the number the listener was given.
                if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                    String incoming_number = intent.getExtras().getString("incoming_number");
                    if (incoming_number != null && !incoming_number.isEmpty()) {
                        incomingNumber = incoming_number;
                    }
                } else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                    String incoming_number = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
                    if (incoming_number != null && !incoming_number.isEmpty()) {
                        incomingNumber = incoming_number;
                    }
                }

                // 상태 값으로 현재 상태를 구분할 수 있다.
                if (frontState == 100) {
                    // From no call, RINGING means an incoming call and OFFHOOK first means an
                    // outgoing one; only these two record the number, and any other state clears
                    // the timing.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        sendTimingType = SendTimingType.RECEIVING;

                        phoneNumber = incomingNumber;
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        sendTimingType = SendTimingType.SENDDING;

                        phoneNumber = incomingNumber;
                    } else {
                        sendTimingType = null;
                    }
                } else if (frontState == TelephonyManager.CALL_STATE_RINGING) {
                    // After ringing, OFFHOOK means the call was answered and IDLE means it ended
                    // without being answered.
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        sendTimingType = SendTimingType.RECEIVE_CALLING;
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        sendTimingType = SendTimingType.RECEIVE_CALL_OUT;
                    }
                } else if (frontState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // After a call was connected, IDLE means it ended.
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        sendTimingType = SendTimingType.CALL_END;
                    }
                }
                // CALL_STATE_RINGING : 전화가 오고있는 상태, CALL_STATE_OFFHOOK : 전화 연결 상태, CALL_STATE_IDLE : 평상시 상태(초기값 100으로 되돌림)
                frontState = state != TelephonyManager.CALL_STATE_IDLE ? state : 100;

                if (sendTimingType != null) {
                    System.out.println("sendTimingType :: " + sendTimingType.toString());
                }


                // Example for an answered incoming call: RINGING gives RECEIVING and starts the
                // popup; OFFHOOK gives RECEIVE_CALLING; IDLE gives CALL_END, resets frontState to
                // 100 and stops the popup if isManualPopupEnd is set.
                if (phoneNumber != null && phoneNumber.length() != 0) {

                    if (!ValidationLib.checkPhone(phoneNumber)) {
                        return;
                    }

                    // The contact lookup runs twice; a number with no contact gets an empty name.
                    String callName = getContactName(context, phoneNumber) == null ? "" : getContactName(context, phoneNumber);

                    if (smsdbBlockPhoneNumberHelper.existSmsBlockPhoneNumber(appPref.loginUserID().get(), phoneNumber)) {
                        return;
                    }

                    List<SmsDBData> smsList = smsdbHelper.getSmsList(appPref.loginUserID().get(), true);

                    // With no messages returned for the user, neither the popup nor automatic
                    // sending happens.
                    if (smsList.size() == 0) {
                        return;
                    }

                    SmsDBSettingData settingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());

                    if (settingData.isManualPopupUse()) {
                        Intent service = new Intent(context, CallingService_.class);
                        service.putExtra(CallingService_.EXTRA_CALL_NAME, callName);
                        service.putExtra(CallingService_.EXTRA_CALL_NUMBER, phoneNumber);

                        System.out.println("state : " + state);

                        // The popup starts only while ringing; on Android O and later a background
                        // app may not start a plain service, so startForegroundService is used
                        // unless DBDefine.isForeground is set.
                        if (state == TelephonyManager.CALL_STATE_RINGING) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (DBDefine.isForeground) {
                                    context.startService(service);
                                } else {
                                    context.startForegroundService(service);
                                }
                            } else {
                                context.startService(service);
                            }

                        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                            // 통화 중일 때 처리 (아직 PHONE_STATE 에서는 Offhook 을 알 수 없다.)
                        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                            // 전화 끊을 시 처리

                            if (settingData.isManualPopupEnd()) {
                                // Stopping the service runs its onDestroy, which removes the
                                // overlay under the same isManualPopupEnd setting.
                                context.stopService(service);
                            }
                        }
                    }

                    if (sendTimingType != null) {
                        // The messages enabled for automatic sending at the current timing.
                        List<SmsDBData> sendABleList = smsdbHelper.getIsAutoEnableSmsList(appPref.loginUserID().get(), sendTimingType);

                        if (sendABleList.size() == 0) {
                            return;
                        }

                        //자동발송 발송 규칙 체크
                        boolean isSendAble = checkAutoSendEnable(settingData, sendABleList, phoneNumber);

                        if (isSendAble) {

                            //문자 발송
                            sendAutoSMS(settingData, callName, phoneNumber, sendABleList);
                        }
                    }

                } else {

                    System.out.println("전화번호 없음!!!!!!!!!!");
                }
            }

        }, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /*
     * 자동발송 발송 규칙 체크
     * */
    private boolean checkAutoSendEnable(SmsDBSettingData settingData, List<SmsDBData> smsList, String phoneNumber) {

        // Runs three checks in order, each failing one returning false with a toast: block list,
        // daily limit, then the stop-time window. The format matches the pattern passed to
        // DateLib.isBetween.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String userId = appPref.loginUserID().get();

        //자동차단 전화번호
        if (smsdbBlockPhoneNumberHelper.existSmsBlockPhoneNumber(userId, phoneNumber)) {

            Toast.makeText(context, "자동발송 차단 전화번호", Toast.LENGTH_LONG).show();

            return false;
        }

        //자동문자 하루발송량
        Integer todayCount = smsdbHistoryHelper.getTodaySendCount(userId);
        Integer dayLimit = settingData.getDayLimitCnt();

        // For example, a limit of 50 with 50 sends counted today blocks sending; the count is
        // compared only when the daily limit is switched on.
        if (settingData.isDayLimit() && dayLimit <= todayCount) {

            Toast.makeText(context, "자동 문자 하루 발송량 " + dayLimit + "건을 모두 소진", Toast.LENGTH_LONG).show();

            return false;
        }

        //자동발송중지 시간설정
        if (settingData.isAutoSendStop()) {

            // When the stop is on, sending is allowed only if the current time is outside the
            // start and end times; if either time is null or empty, sending is blocked.
            if (settingData.getAutoSendStopStartTime() != null && settingData.getAutoSendStopEndTime() != null) {
                if (!settingData.getAutoSendStopStartTime().isEmpty() && !settingData.getAutoSendStopEndTime().isEmpty()) {

                    boolean isBetween = DateLib.isBetween("yyyy-MM-dd HH:mm:ss", settingData.getAutoSendStopStartTime(), settingData.getAutoSendStopEndTime(), format1.format(new Date()));

                    return !isBetween;
                }
            }

            return false;
        }

        return true;
    }

    /*
     * 문자전송
     * */
    private void sendAutoSMS(SmsDBSettingData settingData, String callName, String phoneNumber, List<SmsDBData> smsList) {

        // For each message, skips it if the history has a send of it to this number within
        // getPeriodDay; otherwise sends it alone to the caller with SendType.AUTO. For example,
        // with messages A and B where A was sent within the period, only B is sent, and the toasts
        // list [B] as requested and [A] as already sent.
        if (smsList.size() == 0) {
            return;
        }

        SmsSendManager manager;

        String names = "";
        String existNames = "";

        for (SmsDBData data : smsList) {

            boolean isExist = smsdbHistoryHelper.getExistPeriodSendHistory(appPref.loginUserID().get(), data.getIdx(), phoneNumber, settingData.getPeriodDay());

            if (isExist) {
                existNames += existNames == "" ? data.getSmsName() : ", " + data.getSmsName();

                continue;
            }

            names += names == "" ? data.getSmsName() : ", " + data.getSmsName();

            List<SmsSendPhoneData> phoneData = new ArrayList<>();

            SmsSendPhoneData data1 = new SmsSendPhoneData();
            data1.setName(callName);
            data1.setPhoneNumber(phoneNumber);
            phoneData.add(data1);

            manager = new SmsSendManager();
            manager.sendMessage(context, appPref.loginUserID().get(), appPref.compname().get(), FirebaseAnalytics.getInstance(context), appPref.loginCompanyType().get(), phoneData, data, SendType.AUTO);
        }

        if (names.length() > 0) {

            Toast.makeText(context, "[" + names + "]가 전송 요청 됨.", Toast.LENGTH_LONG).show();
        }

        if (existNames.length() > 0) {

            Toast.makeText(context, "[" + existNames + "]발송 이력 있음.", Toast.LENGTH_LONG).show();
        }

    }

    //전화번호부에 저장된 이름 불러오기
    @SuppressLint("Range")
    private String getContactName(Context context, String phoneNumber) {

        // An empty number returns a fixed placeholder name; a null cursor or no matching contact
        // returns null, which the caller turns into an empty name.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return "알수없음";
        }

        String contactName = null;

        // PhoneLookup matches the number against stored contact numbers, so the encoded raw number
        // is appended to the filter URI.
        Uri uriSearch = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        final String[] columns = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uriSearch, columns, null, null, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }

        // The cursor is closed after the name is read, whether or not a row matched.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactName;
    }

}
