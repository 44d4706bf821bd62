/*
 * Stores and reads one user's message templates in SMSTable, using the database that
 * BaseSQLiteOpenHelper opens. Writers turn each boolean flag into 1 or 0, the send timing into its
 * getPath() number and the creation time into text through the inherited df formatter.
 * getSmsDBDataFromCursor reverses these conversions, so every query returns SmsDBData objects.
 * Most list queries share the private getSmsList walker, while getIsAutoEnableSmsList adds a
 * day-of-week column filter and a per-row time-window check. Rows are keyed by idx, which the
 * insert leaves to the table and which updates, lookups and deletes match on.
 */
package com.pelbera.core.DB.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SortType;
import com.pelbera.core.Lib.DateLib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SMSDBHelper extends BaseSQLiteOpenHelper{
	
	public SMSDBHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, factory);
	}

	/**
	 * Schema creation and upgrades are left to BaseSQLiteOpenHelper.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
	}
	
	/**
	 * Sms insert
	 * @param userID User ID
	 * @param data SmsDBData
	 */
	public void insertSmsDBData(String userID, SmsDBData data) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The 21 placeholders follow the column list in order, so the bind indexes 1 to 21 below
		// must stay aligned with it; the day column is spelled wedensday here, as it is in the day
		// query and the cursor reader.
		String sql = "insert into SMSTable(insertDate, userID, smsName, smsUse, advertising, img1, img2, img3, title, content, autoSend, sendTiming, monday, tuesday, wedensday, thursday, friday, saturday, sunday, limitStartTime, limitEndTime) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?, ?)";
		SQLiteStatement st = db.compileStatement(sql);
		// Stamps the row with the current time as text through the shared df formatter;
		// getSmsDBDataFromCursor parses it back with the same formatter, so the written and read
		// patterns agree.
		st.bindString(1, df.format(new Date()));			//날짜
		st.bindString(2, userID);							//유저 ID
		st.bindString(3, data.getSmsName());				//문자 제목
		// Booleans are stored as 1 or 0, and the readers treat only 1 as true.
		st.bindLong(4, (data.isUse()==true ? 1 : 0));		//사용 유무
		st.bindLong(5, (data.isAdvertising()==true ? 1 : 0));
		// A null image skips its bind, and SQLite treats an unbound parameter as NULL.
		if(data.getImg1() != null)
			st.bindBlob(6, data.getImg1());					//이미지1
		if(data.getImg2() != null)
			st.bindBlob(7, data.getImg2());					//이미지2
		if(data.getImg3() != null)
			st.bindBlob(8, data.getImg3());					//이미지3
		st.bindString(9, data.getTitle());					//문자 제목
		st.bindString(10, data.getContent());				//문자 내용
		st.bindLong(11, (data.isAutoSend()==true ? 1 : 0));	//자동 전송 유무
		// Stores the timing's numeric path; the reader maps it back only for the five
		// SendTimingType values it checks.
		st.bindLong(12, data.getSendTiming().getPath());	//전송 타이밍
		st.bindLong(13, (data.isMonday()==true ? 1 : 0));
		st.bindLong(14, (data.isTuesday()==true ? 1 : 0));
		st.bindLong(15, (data.isWedensday()==true ? 1 : 0));
		st.bindLong(16, (data.isThursday()==true ? 1 : 0));
		st.bindLong(17, (data.isFriday()==true ? 1 : 0));
		st.bindLong(18, (data.isSaturday()==true ? 1 : 0));
		st.bindLong(19, (data.isSunday()==true ? 1 : 0));
		
		// Follows the same rule as the images, so a missing limit time is stored as NULL.
		if(data.getLimitStartTime() != null)
			st.bindString(20, data.getLimitStartTime()); 		//수신거부 시작시간
		if(data.getLimitEndTime() != null)
			st.bindString(21, data.getLimitEndTime());			//수신거부 끝시간
		
		st.execute();
		db.close();
	}
	
	/**
	 * Sms 데이터 업데이트
	 * @param data SmsDBData
	 */
	public void updateSmsDBData(SmsDBData data) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Rewrites every column of the row with the given idx, including userID and insertDate, so
		// the caller must pass a fully populated object; any field left null becomes NULL in the
		// table.
		values.put("insertDate", df.format(data.getInserDate()));		//등록날짜
		values.put("userID", data.getUserID());							//유저 ID
		values.put("smsName", data.getSmsName());						//문자 제목
		values.put("smsUse", (data.isUse()==true ? 1 : 0));				//사용 유무
		values.put("advertising", (data.isAdvertising()==true ? 1 : 0));	//광고 유무
		// Unlike the insert, null images are put explicitly, which clears any image already
		// stored.
		values.put("img1", data.getImg1());								//이미지1
		values.put("img2", data.getImg2());								//이미지2
		values.put("img3", data.getImg3());								//이미지3
		values.put("title", data.getTitle());							//문자 제목
		values.put("content", data.getContent());						//문자 내용
		values.put("autoSend", (data.isAutoSend()==true ? 1 : 0));		//자동 전송 유무
		values.put("sendTiming", data.getSendTiming().getPath());		//전송 타이밍
		values.put("monday", (data.isMonday()==true ? 1 : 0));
		values.put("tuesday", (data.isTuesday()==true ? 1 : 0));
		values.put("wedensday", (data.isWedensday()==true ? 1 : 0));
		values.put("thursday", (data.isThursday()==true ? 1 : 0));
		values.put("friday", (data.isFriday()==true ? 1 : 0));
		values.put("saturday", (data.isSaturday()==true ? 1 : 0));
		values.put("sunday", (data.isSunday()==true ? 1 : 0));
		values.put("limitStartTime", data.getLimitStartTime()); 		//수신거부 시작시간
		values.put("limitEndTime", data.getLimitEndTime());				//수신거부 끝시간
		// When no row has this idx, nothing changes, and the affected-row count is not returned to
		// the caller.
		db.update("SMSTable", values, "idx= ?", new String[]{String.valueOf(data.getIdx())});
	}
	
	/**
	 * List AutoSending which is Use Sms
	 * @param userID 유저 ID
	 * @return list
	 */
	public List<SmsDBData> getIsAutoEnableSmsList(String userID, SendTimingType type) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		//오늘이 무슨요일?
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// Maps today's Calendar.DAY_OF_WEEK to its day column; on a Wednesday, for example,
		// sendDay becomes wedensday, so only rows with that flag at 1 pass the query.
		int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
		
		//요일별 문자 리스트 보내기
		String sendDay = null;
		if(day_of_week == Calendar.SUNDAY) {
			sendDay = "sunday";
		} else if(day_of_week == Calendar.MONDAY) {
			sendDay = "monday";
		} else if(day_of_week == Calendar.TUESDAY) {
			sendDay = "tuesday";
		} else if(day_of_week == Calendar.WEDNESDAY) {
			sendDay = "wedensday";
		} else if(day_of_week == Calendar.THURSDAY) {
			sendDay = "thursday";
		} else if(day_of_week == Calendar.FRIDAY) {
			sendDay = "friday";
		} else if(day_of_week == Calendar.SATURDAY) {
			sendDay = "saturday";
		}
		
		// Requires the user, smsUse 1, autoSend 1, the requested timing's path and a 1 in today's
		// day column, all in one query.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=? AND smsUse='1' AND sendTiming='" +type.getPath()+ "' AND " +sendDay+ "='1' AND autoSend='1';", new String[]{String.valueOf(userID)});
		List<SmsDBData> smsList = new ArrayList<SmsDBData>();
		while (cs.moveToNext()) {
			SmsDBData data = this.getSmsDBDataFromCursor(cs);
			
			//제한 시간 체크
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			// Formats the current clock time as HH:mm, for example 14:05, with a local formatter
			// that shadows the inherited df.
			String takeTime = df.format(new Date());
			
			// Keeps the row only when DateLib.isBetween accepts the current time against the row's
			// limitStartTime and limitEndTime, both compared with the HH:mm pattern.
			boolean isFlag = DateLib.isBetween("HH:mm", data.getLimitStartTime(), data.getLimitEndTime(), takeTime);
			
			if(isFlag) {
				smsList.add(data);
			}
		}
		return smsList;
	}
	
	/**
	 * Returns every row of the user in the order the query yields them.
	 */
	public List<SmsDBData> getAllSmsList(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=?;", new String[]{String.valueOf(userID)});
		return this.getSmsList(db, cs);
	}
	
	public Integer getSmsListCnt(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=?;", new String[]{String.valueOf(userID)});
		// Counts by running the full row query and reading the cursor's row count, so a user with
		// no rows gives 0.
		return cs.getCount();
	}
	
	/**
	 * 전체 Sms List
	 * @param userID 유저 ID
	 * @return SmsDBData (list)
	 */
	public List<SmsDBData> getAllSortmsList(String userID, SortType type) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The sort type's path is appended directly after ORDER BY insertDate, so it must be a
		// valid SQL direction; the ordering compares the stored date text.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=? ORDER BY insertDate "+type.getPath()+";", new String[]{String.valueOf(userID)});
		return this.getSmsList(db, cs);
	}
	
	/**
	 * 사용유무 Sms List
	 * @param userID 유저 ID
	 * @param type true 사용, false 미사용
	 * @return SmsDBData (list)
	 */
	public List<SmsDBData> getSmsList(String userID, Boolean type) {
		SQLiteDatabase db = this.getReadableDatabase();
		// True selects smsUse 1 and false selects 0; type must not be null, because comparing it
		// to true unboxes it.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=? AND smsUse='" +(type == true ? 1 : 0)+ "';", new String[]{String.valueOf(userID)});
		return this.getSmsList(db, cs);
	}
	
	/**
	 * 수동 + 사용유무 Sms List
	 * @param userID 유저 ID
	 * @return SmsDBData (list)
	 */
	public List<SmsDBData> getManualSmsList(String userID, Boolean isUse) {
		SQLiteDatabase db = this.getReadableDatabase();
		// isUse selects the smsUse value. autoSend is always required to be 0.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=? AND autoSend='0' AND smsUse='" +(isUse == true ? 1 : 0)+ "';", new String[]{String.valueOf(userID)});
		return this.getSmsList(db, cs);
	}
	
	/**
	 * 사용 광고 Sms List
	 * @param userID 유저 ID
	 * @return SmsDBData (list)
	 */
	public List<SmsDBData> getUseAdvertisingSmsList(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Filters on the advertising flag alone and does not check smsUse.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE userID=? AND advertising='1';", new String[]{String.valueOf(userID)});
		return this.getSmsList(db, cs);
	}
	
	/**
	 * Sms 데이터 한개 가져오기
	 * @param userID 유저 ID
	 * @param idx DB Index
	 * @return SmsDBData
	 */
	public SmsDBData getOneSmsDBData(String userID, Integer idx) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Both idx and userID must match; the method returns the first matching row, or null when
		// there is none.
		Cursor cs = db.rawQuery("SELECT * FROM SMSTable WHERE idx='" +idx+ "' AND userID=?;", new String[]{String.valueOf(userID)});
		if (cs.moveToFirst()) {
			return this.getSmsDBDataFromCursor(cs);
		}
		
		return null;
	}
	
	/**
	 * 삭제
	 * @param idx DB Index
	 */
	public void smsDBDataDelete(Integer idx) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches on idx alone, with no userID condition, and deleting an idx that does not exist
		// changes nothing.
		db.delete("SMSTable", "idx= ?", new String[]{String.valueOf(idx)});
	}
	
	/////////////////////////////////////////
	//////////// Private Method ////////////
	///////////////////////////////////////
	/**
	 * 문자 리스트
	 * @param db SQLiteDatabase
	 * @param cs Cursor
	 * @return smsList (List<SmsDBData>)
	 */
	private List<SmsDBData> getSmsList(SQLiteDatabase db, Cursor cs) {
		List<SmsDBData> smsList = new ArrayList<SmsDBData>();
		// Each moveToNext steps forward from the cursor's current position, so a fresh cursor
		// starts at the first row; an empty result gives an empty list.
		while (cs.moveToNext()) {
			smsList.add(this.getSmsDBDataFromCursor(cs));
		}
		return smsList;
	}
	
	/**
	 * 문자 데이터 DATA
	 * @param cs Cursor
	 * @return smsData(SmsDBData)
	 */
	private SmsDBData getSmsDBDataFromCursor(Cursor cs) {
		SmsDBData smsData = new SmsDBData();
		smsData.setIdx(cs.getInt(cs.getColumnIndex("idx")));
		try {
			// If the insertDate text does not match the df pattern, the ParseException is printed
			// and insertDate stays unset on the returned object.
			smsData.setInserDate(df.parse(cs.getString(cs.getColumnIndex("insertDate"))));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		smsData.setUserID(cs.getString(cs.getColumnIndex("userID")));
		smsData.setSmsName(cs.getString(cs.getColumnIndex("smsName")));
		// Any stored value other than 1 reads as false, and the same holds for the other flag
		// columns.
		smsData.setUse((cs.getInt(cs.getColumnIndex("smsUse")) == 1 ? true : false));
		smsData.setAdvertising((cs.getInt(cs.getColumnIndex("advertising")) == 1 ? true : false));
		smsData.setImg1(cs.getBlob(cs.getColumnIndex("img1")));
		smsData.setImg2(cs.getBlob(cs.getColumnIndex("img2")));
		smsData.setImg3(cs.getBlob(cs.getColumnIndex("img3")));
		smsData.setTitle(cs.getString(cs.getColumnIndex("title")));
		smsData.setContent(cs.getString(cs.getColumnIndex("content")));
		smsData.setAutoSend((cs.getInt(cs.getColumnIndex("autoSend")) == 1 ? true : false));
		
		SendTimingType timingType = null;
		int sendTypeInt = cs.getInt(cs.getColumnIndex("sendTiming"));
		// Maps the stored number back by comparing it with each known SendTimingType path in turn;
		// an unmatched value leaves sendTiming null.
		if(sendTypeInt == SendTimingType.RECEIVING.getPath()) {
			timingType = SendTimingType.RECEIVING;
		} else if(sendTypeInt == SendTimingType.RECEIVE_CALLING.getPath()) {
			timingType = SendTimingType.RECEIVE_CALLING;
		} else if(sendTypeInt == SendTimingType.RECEIVE_CALL_OUT.getPath()) {
			timingType = SendTimingType.RECEIVE_CALL_OUT;
		} else if(sendTypeInt == SendTimingType.SENDDING.getPath()) {
			timingType = SendTimingType.SENDDING;
		} else if(sendTypeInt == SendTimingType.CALL_END.getPath()) {
			timingType = SendTimingType.CALL_END;
		}
		smsData.setSendTiming(timingType);
		smsData.setMonday((cs.getInt(cs.getColumnIndex("monday")) == 1 ? true : false));
		smsData.setTuesday((cs.getInt(cs.getColumnIndex("tuesday")) == 1 ? true : false));
		smsData.setWedensday((cs.getInt(cs.getColumnIndex("wedensday")) == 1 ? true : false));
		smsData.setThursday((cs.getInt(cs.getColumnIndex("thursday")) == 1 ? true : false));
		smsData.setFriday((cs.getInt(cs.getColumnIndex("friday")) == 1 ? true : false));
		smsData.setSaturday((cs.getInt(cs.getColumnIndex("saturday")) == 1 ? true : false));
		smsData.setSunday((cs.getInt(cs.getColumnIndex("sunday")) == 1 ? true : false));
		smsData.setLimitStartTime(cs.getString(cs.getColumnIndex("limitStartTime")));
		smsData.setLimitEndTime(cs.getString(cs.getColumnIndex("limitEndTime")));
		return smsData;
	}
	
	
}
