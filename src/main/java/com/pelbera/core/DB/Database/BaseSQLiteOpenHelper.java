/*
 * Defines the shared SQLite schema for the SMS features: one database file named SMS_DB, at
 * version 1, holding four tables for message templates, per-user settings, send history and
 * blocked numbers. Column names are public constants, so subclasses and callers build SQL and read
 * cursor columns by name. onCreate runs when the database file is first created and issues all
 * four CREATE TABLE statements. onUpgrade adds the periodDay column when an existing database
 * moves from version 1 to 2. Subclasses delegate to both methods, so whichever helper opens the
 * file first creates every table.
 */
package com.pelbera.core.DB.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class BaseSQLiteOpenHelper extends SQLiteOpenHelper {
    protected static final String SMS_TABLE_NAME = "SMSTable";
    protected static final String SMS_SETTING_TABLE_NAME = "SMSSettingTable";
    protected static final String SMS_HISTORY_TABLE_NAME = "SMSHistoryTable";
    protected static final String SMS_BLOCK_PHONE_NUMBER_TABLE_NAME = "SMSBlockPhoneNumberTable";
    /**
     * Passed to SQLiteOpenHelper as the schema version; raising it to 2 makes existing installs
     * run the ALTER TABLE in onUpgrade, while new installs go straight through onCreate.
     */
    protected static final Integer VERSION = 1;
    protected static final Integer DAY_LIMIT_CNT_DEFAULT = 100;
    /**
     * Used both in the settings CREATE TABLE and in the upgrade ALTER TABLE, so new and upgraded
     * databases give periodDay the same default of 0.
     */
    protected static final Integer PERIOD_DAY_DEFAULT = 0;

    /**
     * idx, insertDate and userID are reused across several tables: each table gets an
     * autoincrement idx key and a userID column that queries filter on.
     */
    public static final String IDX = "idx";
    public static final String INSERT_DATE = "insertDate";

    public static final String USERID = "userID";
    public static final String NAME = "name";;
    public static final String PHONE_NUMBER = "phoneNumber";

    /**
     * The flag columns below are stored as INTEGER 0/1 values, because SQLite has no boolean
     * column type.
     */
    public static final String IS_ADVERTISING = "advertising";
    public static final String ADVERTISING_BLOCK_NUM = "advertisingnBlockPhonuNumber";
    public static final String IS_AUTO_SEND_STOP = "autoSendStop";
    public static final String AUTO_SEND_STOP_START_TIME = "autoSendStopStartTime";
    public static final String AUTO_SEND_STOP_END_TIME = "autoSendStopEndTime";
    public static final String IS_HISTORY = "history";
    public static final String IS_DAY_LIMIT = "dayLimit";
    public static final String DAY_LIMIT_CNT = "dayLimitCnt";
    public static final String PERIOD_DAY = "periodDay";


    //메니얼 팝업
    public static final String IS_MANUAL_POPUP_USE = "manualPopupUse";
    //메니얼 팝업 시간 제한 사용
    public static final String IS_MANUAL_POPUP_END = "manualPopupEnd";
    //sms 테이블
    public static final String IS_USE = "smsUse";
    public static final String SMS_NAME = "smsName";

    /**
     * 광고용
     */
    public static final String IMG1 = "img1";
    public static final String IMG2 = "img2";
    public static final String IMG3 = "img3";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    public static final String IS_AUTO_SEND = "autoSend";
    public static final String SEND_TIMING = "sendTiming";
    //월
    public static final String IS_MONDAY = "monday";
    //화
    public static final String IS_TUESDAY = "tuesday";
    //수
    public static final String IS_WEDENSDAY = "wedensday";
    //목
    public static final String IS_THURSDAY = "thursday";
    //금
    public static final String IS_FRIDAY = "friday";
    //토
    public static final String IS_SATURDAY = "saturday";
    //일
    public static final String IS_SUNDAY = "sunday";
    //발송 가능시간
    public static final String LIMIT_START_TIME = "limitStartTime";
    public static final String LIMIT_END_TIME = "limitEndTime";
    //히스토리 관련
    public static final String SMS_IDX = "smsIdx";
    public static final String SEND_CNT = "sendCnt";
    public static final String PHONE_BOOK = "phoneBook";
    public static final String SEND_TYPE = "sendType";
    public static final String SEND_DATE = "sendDate";

    //날자 포맷
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * dfDate keeps only the date part, while df above uses the same yyyy-MM-dd HH:mm:ss pattern
     * that the block-number helper writes into insertDate.
     */
    DateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");

    public BaseSQLiteOpenHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        // The file name and version are fixed here, so every subclass opens the same database and
        // shares one schema.
        super(context, "SMS_DB", factory, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets this statement run against a database that already has the table
        // without an error. The weekday flags default to 1, so a new template is active on every
        // day unless a flag is cleared. The limit start and end times are stored as TEXT.
        String create_sql = "CREATE TABLE if not exists "+ SMS_TABLE_NAME +" ("+
                IDX +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                INSERT_DATE +" TEXT, "+
                USERID +" VARCHAR(50) NOT NULL, "+
                SMS_NAME +" VARCHAR(50) NOT NULL, "+
                IS_USE +" INTEGER DEFAULT 1," +
                IS_ADVERTISING +" INTEGER DEFAULT 0," +
                IMG1 +" BLOB, " +
                IMG2 +" BLOB, " +
                IMG3 +" BLOB, " +
                TITLE +" VARCHAR(50) NOT NULL, "+
                CONTENT +" VARCHAR(500) NOT NULL, "+
                IS_AUTO_SEND +" INTEGER DEFAULT 1," +
                SEND_TIMING +" INTEGER DEFAULT 0," +
                IS_MONDAY +" INTEGER DEFAULT 1," +
                IS_TUESDAY +" INTEGER DEFAULT 1," +
                IS_WEDENSDAY +" INTEGER DEFAULT 1," +
                IS_THURSDAY +" INTEGER DEFAULT 1," +
                IS_FRIDAY +" INTEGER DEFAULT 1," +
                IS_SATURDAY +" INTEGER DEFAULT 1," +
                IS_SUNDAY +" INTEGER DEFAULT 1," +
                LIMIT_START_TIME +" TEXT," +
                LIMIT_END_TIME +" TEXT);";
        db.execSQL(create_sql);

        // Per-user settings. Manual popup defaults to off, its end flag to on, and the day limit
        // to on, with dayLimitCnt defaulting to 50 in the schema itself.
        create_sql = "CREATE TABLE if not exists "+ SMS_SETTING_TABLE_NAME +" ("+
                IDX +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                USERID +" VARCHAR(50) NOT NULL, "+
                IS_MANUAL_POPUP_USE +" INTEGER DEFAULT 0," +
                IS_MANUAL_POPUP_END + " INTEGER DEFAULT 1," +
                ADVERTISING_BLOCK_NUM +" VARCHAR(50) DEFAULT '', " +
                IS_AUTO_SEND_STOP +" INTEGER DEFAULT  0," +
                AUTO_SEND_STOP_START_TIME +" TEXT DEFAULT '', " +
                AUTO_SEND_STOP_END_TIME +" TEXT DEFAULT '', " +
                IS_HISTORY +" INTEGER DEFAULT 0," +
                IS_DAY_LIMIT + " INTEGER DEFAULT 1," +
                DAY_LIMIT_CNT + " INTEGER DEFAULT 50," +
                PERIOD_DAY + " INTEGER DEFAULT "+PERIOD_DAY_DEFAULT+");";
        db.execSQL(create_sql);

        // History rows store the message fields by value next to smsIdx, so a history row carries
        // its own title, content and images without a join.
        create_sql = "CREATE TABLE if not exists "+ SMS_HISTORY_TABLE_NAME +" ("+
                IDX +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                USERID +" VARCHAR(50) NOT NULL, "+
                SMS_IDX + " INTEGER NOT NULL, "+
                SMS_NAME +" VARCHAR(50) NOT NULL, "+
                TITLE +" VARCHAR(50) NOT NULL, "+
                CONTENT +" VARCHAR(500) NOT NULL, "+
                IMG1 +" BLOB, " +
                IMG2 +" BLOB, " +
                IMG3 +" BLOB, " +
                SEND_CNT +" INTEGER NOT NULL, "+
                PHONE_BOOK +" TEXT NOT NULL, "+
                SEND_TYPE +" INTEGER NOT NULL, "+
                SEND_TIMING +" INTEGER NOT NULL, "+
                IS_HISTORY +" INTEGER DEFAULT 1," +
                SEND_DATE +" TEXT NOT NULL);";

        db.execSQL(create_sql);

        // insertDate is NOT NULL here, so every insert must supply it; the block-number helper
        // writes the current time.
        create_sql = "CREATE TABLE if not exists "+ SMS_BLOCK_PHONE_NUMBER_TABLE_NAME +" ("+
                IDX +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                USERID +" VARCHAR(50) NOT NULL, "+
                NAME +" VARCHAR(50) NOT NULL, "+
                PHONE_NUMBER +" VARCHAR(50) NOT NULL, "+
                INSERT_DATE +" TEXT NOT NULL);";
        db.execSQL(create_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //버전 1에서 버전2로 업그레이드 합시다.
        if (oldVersion == 1 && newVersion == 2) {
            // SQLite rejects adding a column that already exists, and onCreate already includes
            // periodDay. This statement must therefore only run on settings tables created under
            // version 1.
            String sql = "ALTER TABLE "+ SMS_SETTING_TABLE_NAME +" ADD COLUMN "+PERIOD_DAY+" INTEGER DEFAULT "+PERIOD_DAY_DEFAULT + "";
            db.execSQL(sql);
        }
    }

}
