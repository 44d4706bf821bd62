package com.pelbera.core.DB.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.Define.ConstValue;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.Lib.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Records sent messages in SMSHistoryTable. SELF sends are excluded from the history lists and the
 * daily and monthly counts.
 */
public class SMSDBHistoryHelper extends BaseSQLiteOpenHelper {

	public SMSDBHistoryHelper(Context context, SQLiteDatabase.CursorFactory factory) {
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

	/////////////////////////////////////////
	//////////// DB CRUD Method /////////////
	///////////////////////////////////////
	/**
	 * 전송 Sms 데이터 insert
	 * @param userID User ID
	 * @param data SmsDBHistoryData
	 */
	public void insertSmsHistory(String userID, SmsDBHistoryData data) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "insert into SMSHistoryTable(userID, smsIdx, smsName, title, content, img1, img2, img3, sendCnt, phoneBook, sendType, sendTiming, history, sendDate) values(?, ?, ?, ?, ?, ?, ?, ?, ? ,?, ?, ?, ?, ?)";
		SQLiteStatement st = db.compileStatement(sql);
		st.bindString(1, userID);							//유저 ID
		// SELF rows all store the fixed smsIdx 10000000, ignoring the index carried in data.
		if(data.getSendType() != SendType.SELF)
			st.bindLong(2, data.getSmsIdx());				//발신 INDEX
		else
			st.bindLong(2, ConstValue.NOT_EXSIT_SMS_INDEX);	//발신 INDEX
		st.bindString(3, data.getSmsName());				//문자 제목
		st.bindString(4, data.getTitle());					//문자 제목
		st.bindString(5, data.getContent());				//문자 내용
		if(data.getImg1() != null)
			st.bindBlob(6, data.getImg1());					//이미지1
		if(data.getImg2() != null)
			st.bindBlob(7, data.getImg2());					//이미지2
		if(data.getImg3() != null)
			st.bindBlob(8, data.getImg3());					//이미지3
		st.bindLong(9, data.getSendCnt());					//전송 갯수
		// Phone numbers are stored as JSON text. Later lookups search this text for the quoted,
		// dash-free number, so the stored numbers must be dash-free for a match.
		st.bindString(10, Util.arrayToJsonStr(data.getSmsSendPhoneData()));	//전송 전화번호 리스트
		st.bindLong(11, data.getSendType().getPath());		//전송방법 : Auto, Manual
		st.bindLong(12, data.getSendTiming().getPath());	//전송 타이밍
		st.bindLong(13, (data.getIsHistory()==true?1:0));	//History 사용유무
		// The "yyyy-MM-dd HH:mm:ss" pattern lets the day and month prefix matches and the between
		// range below work on plain text.
		st.bindString(14, DateLib.formatToString("yyyy-MM-dd HH:mm:ss", new Date()));	//발송시간
		st.execute();
	}

	/**
	 * 전송 Sms history 데이터 가져오기
	 * @param userID User ID
	 * @param idx DB Index
	 * @return SMSDBHistoryData
	 */
	public SmsDBHistoryData getSmsHistory(String userID, Integer idx) {
		SQLiteDatabase db = this.getReadableDatabase();
		// idx must not be null because toString is called on it.
		Cursor cs = db.rawQuery("SELECT * FROM SMSHistoryTable WHERE userID=? AND idx='" +idx.toString()+ "';", new String[]{String.valueOf(userID)});
		SmsDBHistoryData data = null;
		if (cs.moveToFirst()) {
			data = this.getSmsDBDataFromCursor(cs);
		}
		cs.close();
		return data;
	}

	/**
	 * 전체 Sms History 가져오기
	 * @param userID 유저 ID
	 * @return SMSDBHistoryData (list)
	 */
	public List<SmsDBHistoryData> getAllSmsHistoryList(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Lists every non-SELF row, newest first, whatever its history flag.
		Cursor cs = db.rawQuery("SELECT * FROM SMSHistoryTable WHERE userID=? AND sendType!='" +SendType.SELF.getPath()+ "' ORDER BY sendDate DESC ;", new String[]{String.valueOf(userID)});
		return this.getSmsHisotoryList(db, cs);
	}

	/**
	 * 전체 Sms List 가져오기 + Paging
	 * @param userID 유저 ID
	 * @param page 페이지
	 * @return Page<SMSDBHistoryData>
	 */
	public Page<SmsDBHistoryData> getPageSmsHistoryList(String userID, Integer page) {
		Double pageSize = 10d;
		// Pages are zero-based, ten rows each: page 0 gives offset 0, and page 2 gives offset 20.
		Integer offset = Double.valueOf(page * pageSize).intValue();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cs = db.rawQuery("SELECT * FROM SMSHistoryTable WHERE userID=? AND sendType!='" +SendType.SELF.getPath()+ "' AND history='1' ORDER BY sendDate DESC  LIMIT " +pageSize+ " OFFSET " +offset+ ";", new String[]{String.valueOf(userID)});

		Page<SmsDBHistoryData> pageData = new Page<SmsDBHistoryData>();
		pageData.setContent(this.getSmsHisotoryList(db, cs));
		// Counts the rows the page query takes. Example: 23 rows give ceil(23 / 10.0) = 3 pages.
		pageData.setTotalPages((int)Math.ceil(DatabaseUtils.queryNumEntries(db, "SMSHistoryTable", "userID=? AND sendType!=? AND history='1'", new String[]{String.valueOf(userID), String.valueOf(SendType.SELF.getPath())}) / pageSize));	//totalSize 구하기
		pageData.setNumber(page);		//현재 페이지

		return pageData;
	}

	/**	<예약 자동>	<오늘 전송>
	 * 자동전송 사용 시 오늘 전송 리스트
	 * @param userID 유저 ID
	 * @param smsIdx SMS DB 인덱스(자동문자)
	 * @param dialNumber 번호
	 * @return true 보냄, false 보냄 안함
	 */
	public Boolean getTodayAutoSendHistory(String userID, Integer smsIdx, String dialNumber) {
		// Dashes are stripped first. The match pattern wraps the number in quotes, so "1234" does
		// not match inside "01012345678".
		dialNumber = dialNumber.replace("-", "");
		SQLiteDatabase db = this.getReadableDatabase();
		// A row counts only if it was sent today, that is, if sendDate starts with today's
		// "yyyy-MM-dd".
		String query = "SELECT * FROM SMSHistoryTable WHERE userID=? AND smsIdx='" +smsIdx+ "' AND phoneBook LIKE ? AND sendType='" +SendType.AUTO.getPath()+ "' AND sendDate LIKE '" +DateLib.formatToString("yyyy-MM-dd", new Date())+ "%';";
		System.out.println(query);
		Cursor cs = db.rawQuery(query, new String[]{String.valueOf(userID), "%\""+dialNumber+"\"%"});
		if (cs.moveToFirst()) {
			return true;
		}
		return false;
	}

	/**
	 * N기간 동안 자동전송이 됬는지 아닌지 여부 (자동 전송일 때만 체크)
	 * @param userID 유저 ID
	 * @param smsIdx 문자 인덱스
	 * @param phoneNumber 수신번호
	 * @param sendPeriod 전송 기간
	 * @return true 보냄, false 보냄 안함
	 */
	public Boolean getExistPeriodSendHistory(String userID, Integer smsIdx, String phoneNumber, Integer sendPeriod) {
		// With sendPeriod 0 there is no date limit, and any AUTO send to this number ever returns
		// true. Otherwise the window ends today at 23:59:59 and starts at 00:00:00 on the day
		// given by shifting by -(sendPeriod - 1). With sendPeriod 1 the shift is 0, so only today
		// counts.
		phoneNumber = phoneNumber.replace("-", "");
		SQLiteDatabase db = this.getReadableDatabase();

		System.out.println("sendPeriod :: "+sendPeriod);

		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM SMSHistoryTable");
		query.append(" WHERE userID=?");					//User ID
		// Each append leaves a quote open for the next one to close; the final "';" closes the
		// last value. Keep this order when adding conditions.
		query.append(" AND smsIdx='" +smsIdx);				//문자 인덱스
		query.append("' AND phoneBook LIKE ?");				//수신번호
		query.append(" AND sendType='" +SendType.AUTO.getPath());			//자동발송
		// A null sendPeriod throws here on unboxing.
		if(sendPeriod != 0) {
			Integer periodDay = sendPeriod - 1;
			String today = DateLib.formatToString("yyyy-MM-dd 23:59:59", new Date());

			String startDay = DateLib.formatToString("yyyy-MM-dd 00:00:00", DateLib.plusMinusDate(today, -periodDay));	//지난 날짜
			query.append("' AND sendDate between '" +startDay+ "' AND '" +today);	//지난 날짜 ~ 오늘날짜까지
		}
		query.append("';");

		System.out.println(query);
		Cursor cs = db.rawQuery(String.valueOf(query), new String[]{String.valueOf(userID), "%\""+phoneNumber+"\"%"});
		if (cs.moveToFirst()) {
			return true;
		}
		return false;

	}

	/**
	 * 회원별 오늘 문자 전송 갯수 카운트
	 * @param userID 유저 ID
	 * @return 카운트
	 */
	public Integer getTodaySendCount(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();

		// A SUM query always returns one row, with NULL when no rows match, so the cursor's getInt
		// decides the empty result.
		Cursor cs = db.rawQuery("SELECT SUM(sendCnt) as sendCnt FROM SMSHistoryTable WHERE userID=? AND sendType!='" +SendType.SELF.getPath()+ "' AND sendDate LIKE '" +DateLib.formatToString("yyyy-MM-dd", new Date())+ "%';", new String[]{String.valueOf(userID)});
		if (cs.moveToFirst()) {
			return cs.getInt(cs.getColumnIndex("sendCnt"));
		}

		return 0;
	}

	/**
	 * 회원별 이번달 문자 전송 갯수 카운트
	 * @param userID 유저 ID
	 * @return 카운트
	 */
	public Integer getThisMonthSendCount(String userID) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Matches every sendDate that starts with the current "yyyy-MM".
		Cursor cs = db.rawQuery("SELECT SUM(sendCnt) as sendCnt FROM SMSHistoryTable WHERE userID=? AND sendType!='" +SendType.SELF.getPath()+ "' AND sendDate LIKE '" +DateLib.formatToString("yyyy-MM", new Date())+ "%';", new String[]{String.valueOf(userID)});
		if (cs.moveToFirst()) {
			return cs.getInt(cs.getColumnIndex("sendCnt"));
		}

		return 0;
	}

	/////////////////////////////////////////
	//////////// Private Method ////////////
	///////////////////////////////////////
	/**
	 * 전체 History list 가져오기
	 * @param db SQLiteDatabase
	 * @param cs Cursor
	 * @return List<SMSDBHistoryData>
	 */
	private List<SmsDBHistoryData> getSmsHisotoryList(SQLiteDatabase db, Cursor cs) {
		List<SmsDBHistoryData> smsList = new ArrayList<SmsDBHistoryData>();
		while (cs.moveToNext()) {
			smsList.add(this.getSmsDBDataFromCursor(cs));
		}
		cs.close();
		return smsList;
	}

	/**
	 * History 데이터 DATA
	 * @param cs Cursor
	 * @return SMSDBHistoryData
	 */
	private SmsDBHistoryData getSmsDBDataFromCursor(Cursor cs) {
		SmsDBHistoryData data = new SmsDBHistoryData();
		data.setIdx(cs.getInt(cs.getColumnIndex("idx")));									//Index
		data.setUserID(cs.getString(cs.getColumnIndex("userID")));							//유저 ID
		data.setSmsIdx(cs.getInt(cs.getColumnIndex("smsIdx")));								//발신 INDEX
		data.setSmsName(cs.getString(cs.getColumnIndex("smsName")));						//문자 제목
		data.setTitle(cs.getString(cs.getColumnIndex("title")));							//문자 제목
		data.setContent(cs.getString(cs.getColumnIndex("content")));						//문자 내용
		data.setImg1(cs.getBlob(cs.getColumnIndex("img1")));								//이미지1
		data.setImg2(cs.getBlob(cs.getColumnIndex("img2")));								//이미지2
		data.setImg3(cs.getBlob(cs.getColumnIndex("img3")));								//이미지3
		data.setIsHistory((cs.getInt(cs.getColumnIndex("history")) == 1 ? true : false));	//History 사용유무
		data.setSendCnt(cs.getInt(cs.getColumnIndex("sendCnt")));							//전송수
		// If the phone list fails to parse, it is left unset and the row is still returned.
		try {
			data.setSmsSendPhoneData(this.getSmsDBHistoryDataList(cs.getString(cs.getColumnIndex("phoneBook"))));	//전화번호 배열
		} catch (Exception e) {
			e.printStackTrace();
		}

		//SendType Enum replacement
		SendType type = null;
		int typeId = cs.getInt(cs.getColumnIndex("sendType"));
		// Any other value leaves the type null.
		if(typeId == SendType.AUTO.getPath()) {
			type = SendType.AUTO;
		} else if (typeId == SendType.MANUAL.getPath()) {
			type = SendType.MANUAL;
		} else if (typeId == SendType.SELF.getPath()) {
			type = SendType.SELF;
		}
		data.setSendType(type);	//전송 타입

		//SendTiming Enum replacement
		SendTimingType timingType = null;
		int sendTypeInt = cs.getInt(cs.getColumnIndex("sendTiming"));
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
		data.setSendTiming(timingType);

		data.setSendDate(cs.getString(cs.getColumnIndex("sendDate")));	//전송 시간
		return data;
	}

	/**
	 * The text is checked with org.json, then reparsed by Jackson. If the JSON is invalid, jsonArr
	 * stays null and toString throws, and the caller catches that exception. The result comes from
	 * Arrays.asList, so its size is fixed.
	 */
	List<SmsSendPhoneData> getSmsDBHistoryDataList(String phone) throws Exception {

		JSONArray jsonArr = null;			//JSON
		try { jsonArr = new JSONArray(phone); } catch (JSONException e) { e.printStackTrace(); }	//Json Parsing

		//mapper 생성
		ObjectMapper mapper = new ObjectMapper();

		//전화번호 리스트
		List<SmsSendPhoneData> smsSendPhoneData = Arrays.asList(mapper.readValue(jsonArr.toString(), SmsSendPhoneData[].class));
		return smsSendPhoneData;
	}

	/**
	 * 삭제
	 * @param idx DB Index
	 */
	public void smsDBHistoryDataDelete(Integer idx) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes by idx alone, whichever user owns the row.
		db.delete("SMSHistoryTable", "idx= ?", new String[]{String.valueOf(idx)});
	}
}
