/*
 * Defines the integer codes for database-backed SMS data: search and message types, send modes,
 * popup stay times, repeat cycles and default on/off values, plus the database name and a
 * process-wide foreground flag. Callers compare stored values against these names.
 */
package com.pelbera.core.Define;

public class DBDefine {


    /**
     * Static and mutable, so every class in the process reads and writes the same value.
     */
    public static boolean isForeground = false;   // 어플리케이션이 현재 앞에 있는지 정보를 담고 있음

    /**
     * Flags using this pair store 0 for TRUE and 1 for FALSE, so compare against these names
     * rather than literal numbers.
     */
    public static final int TRUE = 0;
    public static final int FALSE = 1;

    //Main Screen Popup Stay Time
    public static final int POPUP_STAY_10 = 10;
    public static final int POPUP_STAY_15 = 15;
    public static final int POPUP_STAY_20 = 20;

    //Searach Type
    public static final int SEARCH_INCOMMING = 0;
    public static final int SEARCH_OUTGOING = 1;
    public static final int SEARCH_MISSEDCALL = 2;
    public static final int SEARCH_MULTI_SMS = 3;
    public static final int SEARCH_ALL = 4;
    public static final int SEARCH_ASCENDING = 5;
    public static final int SEARCH_DESCENDING = 6;


    //Default Value
    public static final int DEFAULT_ON = 1;
    public static final int DEFAULT_OFF = 0;

    //DB Name
    public static final String SMS_DATABASE_NAME = "SMS_DB";

    //SendType
    public static final int SEND_AUTO = 0;
    public static final int SEND_MANUAL = 1;

    //MessageType
    public static final int MESSAGE_TYPE_INCOMMING = 0;
    public static final int MESSAGE_TYPE_OUTGOING = 1;
    public static final int MESSAGE_TYPE_MISSEDCALL = 2;
    public static final int MESSAGE_TYPE_MULTI_SMS = 3;
    public static final int MESSAGE_TYPE_ALL = 4;
    /**
     * Set to 10, outside the 0 to 4 range, so drafts never match the stored incoming, outgoing,
     * missed-call, multi-SMS or all types.
     */
    public static final int MESSAGE_TYPE_TEMPORARY = 10; //임시 저장 구분타입

    //Cycle Option
    public static final int CYCLE_ALWAYS = 0;
    public static final int CYCLE_ONCE = 1;
    public static final int CYCLE_DAY = 2;
    public static final int CYCLE_WEEK = 3;
    public static final int CYCLE_MONTH = 4;

}
