/*
 * Gathers the app's shared constants: handler message codes, activity request codes, preference
 * file and key names, timing values, day counts for repeat periods, date comparison results,
 * status strings, bitmap and orientation values, banner download codes, and the package names of
 * recommended apps. One static flag records whether the network receiver has been registered.
 */
package com.pelbera.core.Define;

public class Define {

    public static final String TAG = "payappCallback";
    /**
     * Mutable and static, so it is shared across the whole process; whoever registers or
     * unregisters the receiver must keep it current.
     */
    public static boolean isNetworkReceiverRegist = false;

    public static final int SERVER_MESSAGE = 1025;
    public static final int ERROR_HANDLER_SERVER = 2420;
    public static final int HTTP_TIMEOUT = 30000;
    public static final int MSG_TIMER_EXPIRED = 1;

    /**
     * 5 * 60 gives 300.
     */
    public static final int COUNT_DOWN_INTERVAL = 5 * 60;
    public static final int COUNT_DOWN_ONE_SECOND_INTERVAL = 1000;

    public static final int HTTP_REQUEST_AUTH_NUM = 0;
    public static final int HTTP_AUTH_CERTIFICATION = 1;
    public static final int HTTP_CHECK_ID = 1;


    /**
     * The three gallery request codes are consecutive, from 1000 to 1002; GALLERY_REQUEST_NONE, 0,
     * marks that no gallery request is pending.
     */
    public static final int GALLERY_REQUEST_1 = 1000;
    public static final int GALLERY_REQUEST_2 = 1001;
    public static final int GALLERY_REQUEST_3 = 1002;
    public static final int GALLERY_REQUEST_NONE = 0;
    public static final String IMAGE_PAHT_NAME = "/download/image.jpg";
    public static final int CAPTURE_NEW_PICTURE = 1003;
    public static final int PHONE_BOOK = 1004;

    public static final int GALLERY_REQUEST = 1004;

    public static final String CALL_LOG = "CALLLOG";
    public static final int CALL_LOG_RESULT = 1005;

    public static final int REQUEST_CONTACT = 1000;

    /**
     * Key names for values saved in preferences, stored in the file named by PREF_NAME.
     */
    public static final String PAYAPP_SAVE_ID = "payappSaveID";
    public static final String PAYAPP_SAVE_SUB_ID = "payappSaveSubId";
    public static final String PAYAPP_SAVE_SUB_NO = "payappSaveSubNo";
    public static final String PAYAPP_SAVE_IV = "payappSaveIv";
    public static final String PREF_SAVE_DEFAULT_SETTINGS = "PREFSAVEDEFAULTSETTINGS";
    public static final String IS_BLOCK_PHONE_NUMBER = "ISBLOCKPHONENUMBER";
    public static final String SELECTED_CONTENTS_INDEX = "SELECTEDCONTENTSINDEX";
    public static final String SELECTED_PHONE_NUMBER = "phoneNumber";
    public static final String PREF_LONG_CLICK_GUIDE = "PREFLONGCLICKGUIDE";

    public static final String SEND_SELECTED_PHONE_NUMBER = "selectPhoneNumber";
    public static final String PREF_NAME = "PAYAPPCALLBACK";

    /**
     * Push read state: 0 is unread and 1 is read.
     */
    public static final int PUSH_NO_READ = 0;
    public static final int PUSH_READ = 1;

    /**
     * Period lengths in days: 30 for a month, 15 for half a month, 7 for a week, and 1 for both a
     * single day and the always option.
     */
    public static final int ALWAYS_DAY = 1;
    public static final int MONTH = 30;
    public static final int HALFOFMONTH = 15;
    public static final int WEEK = 7;
    public static final int DAY = 1;

    public static final String IS_MULTI_SMS_MODIFY = "isMultiSmsModify";
    public static final int MAX_IMAGE_SIZE = 3;

    public static final int REQUEST_PERMISSION_CODE = 1000; //퍼미션 요청 코드

    /**
     * Comparison results are ordered 1, 2, 3 for before, same and after, so a larger result means
     * a later time.
     */
    public static final int COMPARE_DATE_BEFORE = 1;    //시간이 전임
    public static final int COMPARE_DATE_SAME = 2;      //시간이 같음
    public static final int COMPARE_DATE_AFTER = 3;     //시간이 이후


    /**
     * Status strings marking the start, abort and completion of a task.
     */
    public static final String STR_START = "START";
    public static final String STR_ABORT = "ABORT";
    public static final String STR_COMPLETE = "COMPLETE";

    public static final int BACKEY_TIMEOUT = 2000;
    /**
     * 320 by 480 is a portrait shape, taller than it is wide.
     */
    public static final int BITMAP_WIDTH = 320;
    public static final int BITMAP_HEIGHT = 480;

    /**
     * Orientation flags: 1 for landscape and 0 for portrait.
     */
    public static final int ORIGINAL_HORIZONTAL = 1;     //디바이스 회전에 따른 값(가로_일 경우)
    public static final int ORIGINAL_VERTICAL = 0;       //디바이스 회전에 따른 값(세로_일 경우)

    public static final int BANNER_REPEAT_TIME = 5000;
    /**
     * Message codes 1200 to 1202 signal the end of the banner list download, the banner image
     * download and the APK download.
     */
    public static final int BANNER_LIST_DOWNLOAD_END = 1200;
    public static final int BANNER_IMAGE_DOWNLOAD_END = 1201;
    public static final int APK_DOWNLOAD_END = 1202;

    /**
     * Android package names of the apps the app recommends.
     */
    public static final String RECOMMEND_CIDERPAY = "com.pelbera.ciderpay";
    public static final String RECOMMEND_BAND = "com.nhn.android.band";
    public static final String RECOMMEND_KAKAOSTORY = "com.kakao.story";
    public static final String RECOMMEND_PAYAPPLITE = "com.pelbera.payAppLite";
    public static final String RECOMMEND_PAYAPP = "com.pelbera.payapp";
}
