/*
 * Keeps one row of SMS settings per userID in SMSSettingTable and stores booleans as 1 or 0.
 * getSmsSetting reads the row for a user. When no row exists, it builds default settings, inserts
 * them through insertSmsSetting and returns them. smsSettingUpdate and advertisingNumberUpdate
 * only change a row that already exists, so that row has to be created first, for example by
 * getSmsSetting. The auto-send-stop start and end times are handled as a pair on both the read and
 * the write side.
 */
package com.pelbera.core.DB.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelbera.core.DB.Database.Data.SmsDBSettingData;

import java.text.ParseException;

public class SMSDBSettingHelper extends BaseSQLiteOpenHelper {

    /**
     * Table creation and upgrades are left to BaseSQLiteOpenHelper, since onCreate and onUpgrade
     * only delegate to it.
     */
    public SMSDBSettingHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Binds eleven values by position, in the same order as the column list, with each boolean
     * written as 1 or 0.
     */
    public void insertSmsSetting(String userID, SmsDBSettingData smsDBSettingData){
        SQLiteStatement statement;
        statement = getWritableDatabase().compileStatement(
                "insert into SMSSettingTable(userID, manualPopupUse, manualPopupEnd, advertisingnBlockPhonuNumber, autoSendStop, autoSendStopStartTime, autoSendStopEndTime, history, dayLimit, dayLimitCnt, periodDay) values(?, ?, ?, ?, ?, ?, ?, ?, ? ,?, ?)");

        statement.bindString(1, userID);
        statement.bindLong(2, (smsDBSettingData.isManualPopupUse()) ? 1 : 0);
        statement.bindLong(3, (smsDBSettingData.isManualPopupEnd()) ? 1 : 0);
        // bindString throws on null, so the ad-block number has to be non-null. The defaults path
        // therefore supplies "".
        statement.bindString(4, smsDBSettingData.getAdvertisingBlockPhonuNumber());
        statement.bindLong(5, (smsDBSettingData.isAutoSendStop()) ? 1 : 0);

        // A null time is left unbound, and SQLite then stores that parameter as NULL.
        if(smsDBSettingData.getAutoSendStopStartTime() != null)
            statement.bindString(6, smsDBSettingData.getAutoSendStopStartTime());
        if(smsDBSettingData.getAutoSendStopEndTime() != null)
            statement.bindString(7, smsDBSettingData.getAutoSendStopEndTime());
        statement.bindLong(8, (smsDBSettingData.isHistory()) ? 1 : 0);
        statement.bindLong(9, (smsDBSettingData.isDayLimit()) ? 1 : 0);
        statement.bindLong(10, smsDBSettingData.getDayLimitCnt());
        statement.bindLong(11, smsDBSettingData.getPeriodDay());
        statement.execute();
        statement.close();
    }

    //db에서 설정 정보 가져옴
    public SmsDBSettingData getSmsSetting(String userID){
        Cursor cursor = null;
        SmsDBSettingData smsDBSettingData = null;

        // String.valueOf turns a null userID into the text "null", which is then matched
        // literally.
        cursor = getReadableDatabase().rawQuery("SELECT * FROM SMSSettingTable WHERE userID=?;", new String[]{String.valueOf(userID)});
        // Each matching row replaces the object built from the previous one, so the last row wins.
        while(cursor.moveToNext()) {
            smsDBSettingData = new SmsDBSettingData();
            smsDBSettingData.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
            // Any stored value other than 1 is read as false.
            smsDBSettingData.setManualPopupUse((cursor.getInt(cursor.getColumnIndex("manualPopupUse")) == 1)? true : false);
            smsDBSettingData.setManualPopupEnd((cursor.getInt(cursor.getColumnIndex("manualPopupEnd")) == 1)? true : false);
            smsDBSettingData.setAdvertisingBlockPhonuNumber(cursor.getString(cursor.getColumnIndex("advertisingnBlockPhonuNumber")));
            smsDBSettingData.setAutoSendStop((cursor.getInt(cursor.getColumnIndex("autoSendStop")) == 1)? true : false);

            // The times are kept only when both are non-null, non-empty and parse with the
            // inherited df. If either parse fails, both stay unset and the exception is only
            // printed.
            if(cursor.getString(cursor.getColumnIndex("autoSendStopStartTime")) != null)
            {
                if(!cursor.getString(cursor.getColumnIndex("autoSendStopStartTime")).isEmpty())
                {
                    if(cursor.getString(cursor.getColumnIndex("autoSendStopEndTime")) != null)
                    {
                        if(!cursor.getString(cursor.getColumnIndex("autoSendStopEndTime")).isEmpty())
                        {
                            try {
                                // only keep the times if both parse with the expected format
                                df.parse(cursor.getString(cursor.getColumnIndex("autoSendStopStartTime")));
                                df.parse(cursor.getString(cursor.getColumnIndex("autoSendStopEndTime")));
                                smsDBSettingData.setAutoSendStopStartTime(cursor.getString(cursor.getColumnIndex("autoSendStopStartTime")));
                                smsDBSettingData.setAutoSendStopEndTime(cursor.getString(cursor.getColumnIndex("autoSendStopEndTime")));
                            }catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            smsDBSettingData.setHistory((cursor.getInt(cursor.getColumnIndex("history")) == 1)? true : false);
            smsDBSettingData.setDayLimit((cursor.getInt(cursor.getColumnIndex("dayLimit")) == 1)? true : false);
            smsDBSettingData.setDayLimitCnt(cursor.getInt(cursor.getColumnIndex("dayLimitCnt")));
            smsDBSettingData.setPeriodDay(cursor.getInt(cursor.getColumnIndex("periodDay")));
        }
        // The cursor is closed only after the loop. With zero rows, smsDBSettingData is still null
        // here.
        cursor.close();

        // With no row found, the defaults are: popup off, popup end on, auto-stop off with no
        // times, history and day limit on, and the count and period taken from the class
        // constants. These defaults are saved so that later updates find a row.
        if(smsDBSettingData == null){
            smsDBSettingData = new SmsDBSettingData();
            smsDBSettingData.setUserID(userID);
            smsDBSettingData.setManualPopupUse(false);
            smsDBSettingData.setManualPopupEnd(true);
            smsDBSettingData.setAdvertisingBlockPhonuNumber("");
            smsDBSettingData.setAutoSendStop(false);
            smsDBSettingData.setAutoSendStopStartTime(null);
            smsDBSettingData.setAutoSendStopEndTime(null);
            smsDBSettingData.setHistory(true);
            smsDBSettingData.setDayLimit(true);
            smsDBSettingData.setDayLimitCnt(DAY_LIMIT_CNT_DEFAULT);
            smsDBSettingData.setPeriodDay(PERIOD_DAY_DEFAULT);

            insertSmsSetting(userID, smsDBSettingData);
        }

        return smsDBSettingData;
    }

    /**
     * Changes only the ad-block number column for this userID. A null number is stored as "null".
     */
    public void advertisingNumberUpdate(String userID, String advertisingNumber){
        SQLiteStatement statement = getWritableDatabase().compileStatement("UPDATE SMSSettingTable SET advertisingnBlockPhonuNumber=? WHERE userID=?;");
        statement.bindString(1, String.valueOf(advertisingNumber));
        statement.bindString(2, String.valueOf(userID));
        statement.execute();
        statement.close();
    }

    //설정 정보 업데이트
    public void smsSettingUpdate(SmsDBSettingData smsDBSettingData){
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userID", smsDBSettingData.getUserID());
        values.put("manualPopupUse",(smsDBSettingData.isManualPopupUse()) ? 1 : 0);
        values.put("manualPopupEnd",(smsDBSettingData.isManualPopupEnd()) ? 1 : 0);
        values.put("advertisingnBlockPhonuNumber", smsDBSettingData.getAdvertisingBlockPhonuNumber());
        values.put("autoSendStop",(smsDBSettingData.isAutoSendStop()) ? 1 : 0);
        // The two times are written only as a pair. For example, start "22:00" with a null end
        // stores "" in both columns, and getSmsSetting later reads that as no times.
        if(smsDBSettingData.getAutoSendStopStartTime() != null && !smsDBSettingData.getAutoSendStopStartTime().isEmpty() && smsDBSettingData.getAutoSendStopEndTime() != null && !smsDBSettingData.getAutoSendStopEndTime().isEmpty()) {
            values.put("autoSendStopStartTime", smsDBSettingData.getAutoSendStopStartTime());
            values.put("autoSendStopEndTime", smsDBSettingData.getAutoSendStopEndTime());
        }
        else {
            values.put("autoSendStopStartTime", "");
            values.put("autoSendStopEndTime", "");
        }
        values.put("history",(smsDBSettingData.isHistory()) ? 1 : 0);
        values.put("dayLimit",(smsDBSettingData.isDayLimit()) ? 1 : 0);
        values.put("dayLimitCnt", smsDBSettingData.getDayLimitCnt());
        values.put("periodDay", smsDBSettingData.getPeriodDay());

        // The affected-row count is ignored. If no row exists for this userID, nothing is written
        // and no error is raised.
        database.update("SMSSettingTable", values, "userID= ?",new String[]{String.valueOf(smsDBSettingData.getUserID())});
    }
}
