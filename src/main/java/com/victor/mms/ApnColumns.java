/*
 * Constants for querying the system APN table: a sort clause, the column names, and the URI a
 * content resolver query targets, with _ID and _COUNT coming from BaseColumns.
 */
package com.victor.mms;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and content URI of the telephony carriers (APN) table.
 */
final class ApnColumns implements BaseColumns {

    /**
     * An ORDER BY clause rather than a column name, sorting rows alphabetically by the name
     * column.
     */
    public static final String defaultSortOrder = "name ASC";
    public static final String name = "name";
    public static final String apn = "apn";
    public static final String proxy = "proxy";
    public static final String port = "port";
    /**
     * The MMS proxy and port are kept apart from proxy and port, which apply to ordinary data
     * traffic.
     */
    public static final String mmsProxy = "mmsproxy";
    public static final String mmsPort = "mmsport";
    public static final String server = "server";
    public static final String user = "user";
    public static final String password = "password";
    public static final String mmsc = "mmsc";
    public static final String mcc = "mcc";
    public static final String mnc = "mnc";
    public static final String numeric = "numeric";
    public static final String authType = "authtype";
    public static final String type = "type";
    public static final String current = "current";
    public static final Uri contentUri = Uri.parse("content://telephony/carriers");
}
