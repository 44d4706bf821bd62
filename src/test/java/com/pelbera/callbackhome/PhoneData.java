/*
 * Answers the app's call-log and contacts queries from an in-memory SQLite database. Queries and
 * inserts on the call-log authority go to the calls table, and every other authority goes to the
 * data table. Rows arrive only through insert, which call and contact reach via the app's content
 * resolver. The provider must therefore be registered for the authority first, as SmsSendTest does
 * with Robolectric.setupContentProvider.
 */
package com.pelbera.callbackhome;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

/** The phone's call log and contacts data, as their providers answer the app's queries. */
public class PhoneData extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Passing null opens an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        // The column names match the CallLog.Calls and contacts constants that call and contact
        // put (number, name, type, date; display_name, data1), so the app's projections and
        // selections resolve against these tables.
        db.execSQL("create table calls(_id integer primary key, number text, name text, type integer, date integer)");
        db.execSQL("create table data(_id integer primary key, display_name text, data1 text)");
        return true;
    }

    private static String table(Uri uri) {
        return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "data";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection, arguments and sort order go straight to SQLite, with no grouping.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes and updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    public static void call(String number, String name, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        AppHost.app().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    public static void contact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        AppHost.app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }
}
