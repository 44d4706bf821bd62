/*
 * Reads and writes the blocked-number table of the shared SMS database, one user at a time. Every
 * query filters by userID. Insertion first calls existSmsBlockPhoneNumber, so a number already
 * stored for that user is not added again. The paging methods fetch one page with LIMIT/OFFSET,
 * then load the user's full list through getAllSmsBlockPhoneNumberList only to count it for the
 * page total. getSmsBlockPhoneNumberList walks and closes each cursor, and getSmsDBDataFromCursor
 * maps each row to SmsDBBlockNumberData by column name.
 */
package com.pelbera.core.DB.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberData;
import com.pelbera.core.DB.Database.type.SortType;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.Lib.DateLib;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SMSDBBlockPhoneNumberHelper extends BaseSQLiteOpenHelper{

    public SMSDBBlockPhoneNumberHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Delegating keeps a single schema definition; opening the database through this helper
        // creates all four SMS tables.
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    public void insertSmsBlockPhoneNumber(String userId, SmsDBBlockNumberData smsDBBlockNumberData){
        // The duplicate check compares the normalized form of the number, and the stored value is
        // what the caller passed in.
        if (existSmsBlockPhoneNumber(userId, smsDBBlockNumberData.getPhoneNumber())){
            return;
        }

        String sql = "insert into "+ SMS_BLOCK_PHONE_NUMBER_TABLE_NAME +"(" +
                USERID+", "+NAME+", "+ PHONE_NUMBER+", "+INSERT_DATE+") values(?, ?, ?, ?)";
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement insertStmt = db.compileStatement(sql);
        insertStmt.bindString(1, userId);
        insertStmt.bindString(2, smsDBBlockNumberData.getName());
        insertStmt.bindString(3, smsDBBlockNumberData.getPhoneNumber());
        // insertDate gets the current time in the same pattern as the base class's df format,
        // which also keeps it sortable as text.
        insertStmt.bindString(4, DateLib.formatToString("yyyy-MM-dd HH:mm:ss", new Date()));
        insertStmt.execute();
    }
    /**
     * 광고 주 리스트 존재여부
     */
    public Boolean existSmsBlockPhoneNumber(String userId, String phoneNumber){
        // Normalization strips dashes and swaps a leading +82 for 0. For example,
        // "+82-10-1234-5678" becomes "+821012345678" and then "01012345678".
        phoneNumber = phoneNumber.replace("-", "");
        if (phoneNumber.startsWith("+82")){
            phoneNumber = phoneNumber.replace("+82", "0");
        }

        String sql = "SELECT * FROM "+SMS_BLOCK_PHONE_NUMBER_TABLE_NAME+
                " WHERE "+ USERID+"=? AND "+PHONE_NUMBER+"= ?;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), phoneNumber});
        // Any matching row counts, so one or more rows return true and zero rows return false.
        int count = cursor.getCount();
        cursor.close();
        if (count > 0){
            return true;
        }else{
            return false;
        }
    }

    public List<SmsDBBlockNumberData> getAllSmsBlockPhoneNumberList(String userId){
        String sql = "SELECT * FROM "+SMS_BLOCK_PHONE_NUMBER_TABLE_NAME+" WHERE "+ USERID+"=?;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});
        List<SmsDBBlockNumberData> smsHistoryList = getSmsBlockPhoneNumberList(db, cursor);
        return smsHistoryList;
    }


    /**
     * The count comes from the cursor's row count after selecting every row for the user.
     */
    public Integer getBlockListCnt(String userId){
        String sql = "SELECT * FROM "+SMS_BLOCK_PHONE_NUMBER_TABLE_NAME+" WHERE "+ USERID+"=?;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});
        return cursor.getCount();
    }



    public Page<SmsDBBlockNumberData> getPageSmsHistoryList(String userId, Integer page){
        Double itemsPerPage = 10.0;
        // page is zero-based: page 0 gives offset 0 and page 2 gives offset 20. itemsPerPage is a
        // Double, so the product is cast back to int.
        Integer offset = (int)(itemsPerPage*page);
        String sql = "SELECT * FROM "+SMS_BLOCK_PHONE_NUMBER_TABLE_NAME+" WHERE "+ USERID+"=? LIMIT "+itemsPerPage+" OFFSET "+offset+";";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});

        Page<SmsDBBlockNumberData> smsDBDataPage = new Page<>();
        smsDBDataPage.setContent(getSmsBlockPhoneNumberList(db, cursor));

        List<SmsDBBlockNumberData> allSmsHistoryList = getAllSmsBlockPhoneNumberList(userId);
        // The total is the row count divided by the page size, rounded up. For example, 23 rows
        // gives 2.3, which becomes 3 pages; 0 rows gives 0 pages.
        smsDBDataPage.setTotalPages((int) Math.ceil(allSmsHistoryList.size()/itemsPerPage));
        smsDBDataPage.setNumber(page);

        return smsDBDataPage;
    }

    public Page<SmsDBBlockNumberData> getPageSortSmsHistoryList(String userId, Integer page, String sortValue, SortType sortType){
        Double itemsPerPage = 10.0;
        Integer offset = (int)(itemsPerPage*page);
        String sql = "SELECT * FROM "+SMS_BLOCK_PHONE_NUMBER_TABLE_NAME+" WHERE "+ USERID+"=? " +
                "ORDER BY "+sortValue + " " + sortType.getPath()+
                " LIMIT "+itemsPerPage+" OFFSET "+offset+";";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});

        Page<SmsDBBlockNumberData> smsDBDataPage = new Page<>();
        smsDBDataPage.setContent(getSmsBlockPhoneNumberList(db, cursor));

        List<SmsDBBlockNumberData> allSmsHistoryList = getAllSmsBlockPhoneNumberList(userId);
        smsDBDataPage.setTotalPages((int) Math.ceil(allSmsHistoryList.size()/itemsPerPage));
        smsDBDataPage.setNumber(page);

        return smsDBDataPage;
    }


    /**
     * Reads from the cursor's current position to its end and then closes it, so callers must not
     * use the cursor afterwards. An empty cursor yields an empty list.
     */
    private List<SmsDBBlockNumberData> getSmsBlockPhoneNumberList(SQLiteDatabase db, Cursor cursor){
        List<SmsDBBlockNumberData> smsHistoryList = new ArrayList<>();
        while (cursor.moveToNext()){
            SmsDBBlockNumberData smsDBData = getSmsDBDataFromCursor(cursor);
            smsHistoryList.add(smsDBData);
        }
        cursor.close();
        return smsHistoryList;
    }

    private SmsDBBlockNumberData getSmsDBDataFromCursor(Cursor cursor){
        SmsDBBlockNumberData smsDBBlockNumberData = new SmsDBBlockNumberData();
        // Columns are looked up by name, so the order of SELECT * does not matter here, unlike the
        // index-based reads in BlockPhoneNumberDbHelper.
        smsDBBlockNumberData.setIdx(cursor.getInt(cursor.getColumnIndex(IDX)));
        smsDBBlockNumberData.setUserID(cursor.getString(cursor.getColumnIndex(USERID)));
        smsDBBlockNumberData.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        smsDBBlockNumberData.setPhoneNumber(cursor.getString(cursor.getColumnIndex(PHONE_NUMBER)));
        smsDBBlockNumberData.setInsertDate(cursor.getString(cursor.getColumnIndex(INSERT_DATE)));

        return smsDBBlockNumberData;
    }

    /**********
     * delete
     **********/
    public void smsDBBlockNumberDataDelete(Integer idx){
        SQLiteDatabase db = getWritableDatabase();
        // Deletes by primary key and ignores userID; an idx with no matching row removes nothing.
        db.delete(SMS_BLOCK_PHONE_NUMBER_TABLE_NAME, IDX+"= ?", new String[]{String.valueOf(idx)});
    }

}
