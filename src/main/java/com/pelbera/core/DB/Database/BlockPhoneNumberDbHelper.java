/*
 * Keeps blocked phone numbers in its own table, block_phone_number_table, in a database whose name
 * and version the caller supplies. insert, deleteOneData and getAllData each open the database and
 * run one statement. Rows are removed by matching PHONENUMBER and read back ordered by the DATE
 * text column. getAllData reads columns by position, so it relies on the column order fixed in
 * onCreate.
 */
package com.pelbera.core.DB.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelbera.core.DB.Database.Data.BlockPhoneNumberData;

import java.util.ArrayList;
import java.util.List;

public class BlockPhoneNumberDbHelper extends SQLiteOpenHelper {
    public static final String IDX = "IDX";
    public static final String PHONENUMBER = "PHONENUMBER";
    public static final String NAME = "NAME";
    public static final String DATE = "DATE";
    private Context mContext=null;
    public static final String ID = "ID";
    public static final String TABLE_NAME = "block_phone_number_table";

    public BlockPhoneNumberDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order IDX, PHONENUMBER, NAME, DATE, ID is relied on by the positional insert and by
        // getAllData's index-based reads.
        String create_sql = "create table "+TABLE_NAME+" (" +
                IDX+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                PHONENUMBER+" TEXT NOT NULL, "+
                NAME+" TEXT NOT NULL, "+
                DATE+" TEXT NOT NULL, "+
                ID+" TEXT NOT NULL );";

        db.execSQL(create_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insert(BlockPhoneNumberData bpnd){
        SQLiteDatabase db = getWritableDatabase();
        // NULL in the first slot lets SQLite assign the autoincrement IDX. The four placeholders
        // must follow the table's column order.
        String sql = "insert into "+TABLE_NAME+" values(NULL, ?, ?, ?, ?);";

        db.execSQL(sql, new Object[]{
                String.valueOf(bpnd.getPhoneNumber()),
                String.valueOf(bpnd.getName()),
                String.valueOf(bpnd.getDate()),
                String.valueOf(bpnd.getId())});
        db.close();
    }

    public void deleteAll(){
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    public void deleteOneData(String phonenumber){
        SQLiteDatabase db = getWritableDatabase();
        String sql = "delete from "+TABLE_NAME+" WHERE PHONENUMBER=?";
        db.execSQL(sql, new Object[]{String.valueOf(phonenumber)});
        db.close();
    }


    public List<BlockPhoneNumberData> getAllData(boolean isDESC){
        List<BlockPhoneNumberData> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        if(isDESC) {
            // DATE is TEXT, so this is a string comparison; it matches chronological order only if
            // dates are written year-first with fixed-width fields.
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME+" order by "+DATE+" DESC", null);
        }else{
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME+" order by "+DATE+" ASC", null);
        }
        while (cursor.moveToNext()){
            BlockPhoneNumberData tmp = new BlockPhoneNumberData();
            // Indices 1 to 4 skip IDX at index 0 and pass phone number, name, date and id in table
            // order.
            tmp.setData(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
            list.add(tmp);
        }
        cursor.close();
        return list;
    }

}
