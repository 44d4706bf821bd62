package com.pelbera.callbackhome.calls;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;


import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.SendReq;
import com.pelbera.callbackhome.AppHost;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;


import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The phone's part in the call tests: call states and their broadcasts, a local clock at noon, templates, sends. */
final class Phone {

    static final String USER = "calls01";
    private static TimeZone zone;

    private Phone() {
    }

    /** Logged in with the permissions a user grants; the local clock at noon of the current day. */
    static void setUp() throws Exception {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.SEND_SMS);
        AppHost.loggedIn("PAYAPP", USER);
        zone = TimeZone.getDefault();
        long day = 86400000L, shift = Math.floorMod(12 * 3600000L - System.currentTimeMillis(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (shift > day / 2 ? shift - day : shift), "noon"));
    }

    static void tearDown() {
        TimeZone.setDefault(zone);
    }

    // ---- the call, as the phone reports it: the state changes, then PHONE_STATE goes out

    static void ring(String number) {
        state(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    static void answer() {
        state(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
    }

    /** Ends the call; its sends are done before the next call comes (their history counts for it). */
    static void hangUp() throws Exception {
        state(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
        sent();
    }

    /** An outgoing call: NEW_OUTGOING_CALL while idle, then the line goes off-hook. */
    static void dial(String number) {
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        AppHost.idle();
        answer();
    }

    private static void state(int state, String extra, String number) {
        shadowOf((TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extra);
        if (number != null)
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        AppHost.app().sendBroadcast(intent);
        AppHost.idle();
    }

    // ---- data, through the app's own helpers

    static SmsDBData template(String name, SendTimingType timing) {
        SmsDBData d = new SmsDBData();
        d.init();
        d.setSmsName(name);
        d.setTitle(name);
        d.setContent(name + " 내용");
        d.setSendTiming(timing);
        return d;
    }

    static void save(SmsDBData d) {
        new SMSDBHelper(AppHost.app(), null).insertSmsDBData(USER, d);
    }

    static SmsDBSettingData settings() {
        return new SMSDBSettingHelper(AppHost.app(), null).getSmsSetting(USER);
    }

    static void store(SmsDBSettingData s) {
        new SMSDBSettingHelper(AppHost.app(), null).smsSettingUpdate(s);
    }

    /** Today's weekday flag of the template. */
    static void today(SmsDBData d, boolean on) {
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: d.setSunday(on); break;
            case Calendar.MONDAY: d.setMonday(on); break;
            case Calendar.TUESDAY: d.setTuesday(on); break;
            case Calendar.WEDNESDAY: d.setWedensday(on); break;
            case Calendar.THURSDAY: d.setThursday(on); break;
            case Calendar.FRIDAY: d.setFriday(on); break;
            default: d.setSaturday(on);
        }
    }

    /** Waits for the sends requested so far, then returns the history rows, oldest first. */
    static List<SmsDBHistoryData> sent() throws Exception {
        AppHost.settle();
        List<SmsDBHistoryData> rows = new SMSDBHistoryHelper(AppHost.app(), null).getAllSmsHistoryList(USER);
        rows.sort((a, b) -> a.getIdx() - b.getIdx());
        return rows;
    }

    /** The recipient of the last message SmsManager got, or null when none went out. */
    static String lastTo() throws Exception {
        if (shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams() == null)
            return null;
        Uri uri = shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams().getContentUri();
        byte[] pdu = Files.readAllBytes(new File(AppHost.app().getCacheDir(), uri.getLastPathSegment()).toPath());
        return ((SendReq) new PduParser(pdu, true).parse()).getTo()[0].getString();
    }
}
