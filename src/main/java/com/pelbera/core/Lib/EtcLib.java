/*
 * Collects unrelated static helpers for an Android app: device and package queries, date and time
 * strings, input validation, and SharedPreferences storage of schedule defaults and a few flags.
 * Dates move between epoch milliseconds and strings in slash-separated layouts, and several
 * comparisons parse "yyyy/MM/dd" or "HH:mm" text in the same layouts these helpers produce.
 * Schedule defaults are stored as one Gson JSON string, with a built-in default JSON used when
 * nothing has been saved yet. Apart from SharedPreferences, no method keeps state between calls.
 */
package com.pelbera.core.Lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelbera.core.DB.Database.Data.HistoryData;
import com.pelbera.core.Define.Define;
import com.pelbera.core.Model.Data.DefaultScheduleSettingsData;

import java.io.File;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EtcLib {
    /**
     * Requires 8 to 16 characters in total, at least one ASCII letter, and at least one digit or
     * one of the listed symbols; any characters may fill the rest.
     */
    static final private String Passwrod_PATTERN =
            "^(?=.*[a-zA-Z]+)(?=.*[!@#$%^*+=-]|.*[0-9]+).{8,16}$";

    public static String getMyPhoneNumber(Context context){
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number needs phone-state permission and may return null or an empty string, and
        // both of those give an empty result.
        String phoneNumber = mTelephonyMgr.getLine1Number();
        if(StrLib.isEmptyStr(phoneNumber)) return "";
        // Keeps the last 10 characters and prefixes 0: a 12-character value becomes 11 characters,
        // while a value shorter than 10 throws StringIndexOutOfBoundsException.
        phoneNumber = "0" + phoneNumber.substring(phoneNumber.length()-10,phoneNumber.length());
        return phoneNumber;
    }


    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static void setMargins (View v, int l, int t, int r, int b) {
        // The cast requires the view's parent to be a LinearLayout; other parents' params throw
        // ClassCastException.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)v.getLayoutParams();
        p.setMargins(l, t, r, b);
        v.setLayoutParams(p);
    }


    public static void printTime(String str ) {
        new SimpleDateFormat ( "yyyy/MM/dd HH:mm:ss.sss");
    }


    public static String getCurrentTime() {
        String date = "";
        SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy/MM/dd HH:mm:ss");
        Date currnetTime = new Date(System.currentTimeMillis());
        date = formatter.format(currnetTime);

        return date;
    }

    public static long getLongCurrentTime() {
        return System.currentTimeMillis();
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by density relative to the 160 dpi baseline: at 480 dpi, 10 dp becomes 10 × 3 =
        // 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static void enableWifi(Context context, boolean isWifiOn) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (isWifiOn) {
            wifi.setWifiEnabled(true);
        } else {
            wifi.setWifiEnabled(false);
        }
    }

    public static boolean checkConnection (Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isMobileData = false;
        if(activeNetwork != null) {
            // Returns true only when the active network is mobile data; Wi-Fi or no network both
            // give false.
            isMobileData = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        return isMobileData;
    }

    public static String getPackageName(Context context)
    {
        return context.getApplicationContext().getPackageName();
    }

    public static String getClassName(Context context)
    {
        final PackageManager pm = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns the first launcher activity whose package matches this app, compared
        // case-insensitively, or null when none matches.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return info.activityInfo.name;
            }
        }
        return null;
    }

    public static String getHashKey(Context context) {
        String key = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // "SHA" is SHA-1; with several signatures the loop keeps the last one's hash, and
            // Base64.DEFAULT appends a newline to the key.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(),Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
        return key != null ? key : null;
    }


    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }


    public static String getNextYearDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 1);
        Date nextYear = cal.getTime();
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        String nextYearDate = date.format(nextYear);
        return nextYearDate;
    }

    public static String getToday() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String dTime = simpleDateFormat.format(date);
        return dTime;
    }

    public static String getTodayDay() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String dTime = simpleDateFormat.format(date);
        return dTime;
    }

    public static String getTimeStamp() {
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        String time = sdfNow.format(new Date());
        return time;
    }

    public static int getWeekOfDay() {
        // Calendar numbers Sunday as 1 through Saturday as 7.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static Date getCurrentHourTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return cal.getTime();
    }

    public static String convertDateToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dTime = simpleDateFormat.format(date);
        return dTime;
    }

    public static String convertSystemTimeToStirng(Long systemTime) {
        Date mDate = new Date(systemTime);
        DateFormat simple = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Formats in UTC, unlike the two methods below that use the device zone, so the same
        // milliseconds can show a different day or hour.
        simple.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = simple.format(mDate);
        return result;
    }

    public static String convertSystemTimeToYearMonth(Long systemTime) {
        Date mDate = new Date(systemTime);
        DateFormat simple = new SimpleDateFormat("yyyy/MM");
        simple.setTimeZone(TimeZone.getDefault());
        String result = simple.format(mDate);
        return result;
    }

    public static String convertSystemTimeToYearMonthDay(Long systemTime) {
        Date mDate = new Date(systemTime);
        DateFormat simple = new SimpleDateFormat("yyyy/MM/dd");
        simple.setTimeZone(TimeZone.getDefault());
        String result = simple.format(mDate);
        return result;
    }

    public static Date convertCurrentHourTime(String hour) {
        Date d = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        try {
            // Parsed on the epoch day, so only hours and minutes are meaningful; unparseable text
            // returns null.
            d = formatter.parse(hour);
        } catch (ParseException e) {
        }
        return d;
    }

    public static boolean compareTime(String startTime, String endTime, boolean mode) {
        // A missing end time counts as passing the check.
        if (endTime == null || endTime.isEmpty()) {
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date from = sdf.parse(startTime);
            Date to = sdf.parse(endTime);
            // With mode true the method asks whether start is at or after end, and with false
            // whether start is strictly before end: equal times such as 09:00 and 09:00 give true
            // and false respectively.
            if (mode) {
                return !from.before(to);
            }
            return from.before(to);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static long checkSendDateSchedule(String endDate) {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy/MM/dd");
        long diff = 1;
        try {
            Date date1 = myFormat.parse(getToday());
            Date date2 = myFormat.parse(endDate);
            // Whole days between today and endDate, made absolute so the order does not matter:
            // 259200000 ms / 86400000 = 3 days. On a parse failure the result stays 1.
            diff = (date1.getTime() - date2.getTime()) / 86400000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(diff);
    }

    public static String addNewLine(String desc) {
        String result = "";
        // Joins the pieces with three newlines before the second piece and before the last piece,
        // and no break elsewhere: pieces a,b,c,d give a, gap, b and c joined, gap, d. A single
        // piece gets three leading newlines.
        String[] n = desc.split("\\n");

        for (int i = 0; i < n.length; i++) {

            if (i == 1) {
                result += "\n\n\n";
            } else if (i == n.length - 1) {
                result += "\n\n\n";
            }
            result += n[i];
        }

        return result;
    }

    public static void setDefaultSettings(Context context, DefaultScheduleSettingsData defaultData) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(defaultData);

        // commit writes synchronously, blocking until the value is saved.
        SharedPreferences.Editor pref = context.getSharedPreferences(Define.PREF_SAVE_DEFAULT_SETTINGS, Context.MODE_PRIVATE).edit();
        pref.putString("defaultSchedule", json);
        pref.commit();
    }

    public static DefaultScheduleSettingsData getDefaultSettings(Context context) {
        // When nothing has been saved, this JSON supplies the defaults: every flag true except
        // isStop, a count of 50, and empty start and end dates.
        String jsonRes = context.getSharedPreferences(Define.PREF_SAVE_DEFAULT_SETTINGS, Context.MODE_PRIVATE).getString("defaultSchedule", "{\"endDate\":\"\",\"isHistory\":true,\"isIncomming\":true,\"isLimitCount\":true,\"count\":50,\"isMissedCall\":true,\"isOutGoing\":true,\"isStop\":false,\"startDate\":\"\"}");

        Gson gson = new GsonBuilder().create();
        DefaultScheduleSettingsData item = gson.fromJson(jsonRes, DefaultScheduleSettingsData.class);
        return item;
    }

    public static int getThisMonthCount(List<HistoryData> history) {
        int count = 0;
        String date = new SimpleDateFormat("yyyy/MM").format(new Date());
        for (int i = 0; i < history.size(); i++) {
            // Each entry's date is read as epoch milliseconds and compared as yyyy/MM text in the
            // device zone, the same zone used to build the current month string.
            if (convertSystemTimeToYearMonth(history.get(i).getDate()).equals(date)) {
                count += 1;
            }
        }
        return count;
    }

    public static int getThisDayCount(List<HistoryData> history) {
        int count = 0;
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        for (int i = 0; i < history.size(); i++) {
            if (convertSystemTimeToYearMonthDay(history.get(i).getDate()).equals(date)) {
                count += 1;
            }
        }
        return count;
    }

    public static int checkDates(String date, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date firstDate = sdf.parse(date);
            Date secondDate = sdf.parse(endDate);
            if (firstDate.before(secondDate)) {
                return Define.COMPARE_DATE_BEFORE;
            } else if (sdf.parse(date).equals(sdf.parse(endDate))) {
                return Define.COMPARE_DATE_SAME;
            } else {
                return Define.COMPARE_DATE_AFTER;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Define.COMPARE_DATE_SAME;
    }

    public static boolean isInstalledPackage(Context context, String packageName)
    {
        if(packageName != null)
            try {
                PackageManager pm = context.getPackageManager();
                // Any exception, such as IllegalArgumentException for an unknown package, means
                // not installed; any returned installer name, even null, counts as installed.
                pm.getInstallerPackageName(packageName);
                return true;
            } catch(Exception e) {
                return false;
            }
        else return false;
    }

    public static boolean checkPhoneNumber(String phoneNum)
    {
        // Only the prefix is checked, not the length or the digits; a null input throws
        // NullPointerException.
        if(!phoneNum.startsWith("010")&&
                !phoneNum.startsWith("011")&&
                !phoneNum.startsWith("016")&&
                !phoneNum.startsWith("018")&&
                !phoneNum.startsWith("019")&&
                !phoneNum.startsWith("050")
        ) return false;

        return true;
    }

    public static Uri getFileUri(Context context, File file)
    {
        // The authority is the package name plus ".provider", which must match the authority of a
        // FileProvider declared in the manifest.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext()
                        .getPackageName() + ".provider", file);
    }

    public static boolean isGoodID(String id) {
        // Accepts only ASCII letters and digits; the pattern also matches an empty string, so that
        // case is rejected separately.
        if(!Pattern.matches("^[a-zA-Z0-9]*$", id) || id.equals(""))
        {
            return false;
        }
        return true;
    }

    public static boolean isGoodEmail(String email) {
        // The local part and each domain label may only contain ASCII letters and digits, so dots,
        // hyphens or plus signs before the @ fail; the domain needs no dot.
        if(!Pattern.matches("^[a-zA-Z0-9]+@[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)*$", email))
        {
            return false;
        }
        return true;
    }

    public static boolean isGoodPhone(String phone) {
        // Accepts 010, 011 or 016 to 019, then 3 or 4 digits, then 4 more: 10 or 11 digits in
        // total, with no separators.
        if(!Pattern.matches("^01(?:0|1|[6-9])(?:\\d{3}|\\d{4})\\d{4}$", phone))
        {
            return false;
        }
        return true;
    }

    public static boolean Passwrodvalidate(String password) {
        Pattern pattern = Pattern.compile(Passwrod_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isEmptyString(String str)
    {
        if(str == null) return true;
        // Whitespace-only strings also count as empty.
        if(str.trim().length() == 0) return true;
        return false;
    }

/*
    login prefs
 */

    public static String getLoginId(Context context)
    {
        String result = "";
        // Reads the config_fp preferences file and returns an empty string when no id has been
        // stored.
        SharedPreferences prefs = context.getSharedPreferences("config_fp", Context.MODE_PRIVATE);
        String id = prefs.getString(Define.PAYAPP_SAVE_ID, "");
        result = id;
        return result;
    }

    public static void setSmsAdvertisingDialog(Context context)
    {
        SharedPreferences.Editor pref = context.getSharedPreferences("smsAdvertisingDialog", context.MODE_PRIVATE).edit();
        // getSmsAdvertisingDialog returns false until this flag has been written once.
        pref.putBoolean("once", true);
        pref.commit();
    }

    public static boolean getSmsAdvertisingDialog(Context context)
    {
        SharedPreferences dialog = context.getSharedPreferences("smsAdvertisingDialog", context.MODE_PRIVATE);
        boolean result = dialog.getBoolean("once", false);
        return result;
    }


    public static String getPath(final Context context, final Uri uri) {

        String result = null;
        String[] proj = { MediaStore.MediaColumns.DATA };
        // Reads the MediaStore DATA column, which holds a file path for media URIs; a provider
        // without that column makes getColumnIndexOrThrow throw IllegalArgumentException.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

        if (cursor != null) {
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString( column_index );
            }
            cursor.close( );
        }

        if ( result == null ) {
            // When no row or path is found, callers get the literal "Not found" instead of null
            // and must compare against it.
            result = "Not found";
        }
        return result;
    }
}
