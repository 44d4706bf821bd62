/*
 * Android screen for creating or editing one stored text message template, held in the working
 * record smsDBData. AndroidAnnotations binds the views and routes each switch, radio button, text
 * and click event to a handler that writes the change into smsDBData. initView goes the other way
 * and pushes the whole record into the widgets. When indexID is null the screen creates a new row,
 * otherwise it loads and updates that row. Pictures from the gallery or camera collect in
 * imageManage and are only turned into stored bytes when the message is saved or sent to the
 * user's own phone.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.callbackhome.JWObject.CustomObj.JWObjects.JWSelectWeek;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.callbackhome.ui.common.ImageManageLayout;
import com.pelbera.callbackhome.ui.dialog.AutoMsgSendInfoDialog;
import com.pelbera.callbackhome.ui.dialog.SendPossibilityCheckDialog;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.Lib.ImageLib;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.SmsTask.SmsSendManager;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;
import com.pelbera.core.UI.Dialog.DialogDateTime;
import com.pelbera.core.UI.Dialog.DialogRegistAdvertisingNumber;
import com.pelbera.core.UI.Dialog.DialogText;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_make_sms)
public class SmsMakeActivity extends BaseJWActivity{
	/**
	 * Kept as a field so anonymous listeners and dialogs can reach the activity without qualifying
	 * this.
	 */
	Context context = this;

	@ViewById
	Switch advertisingSch, useSch, autoSch;
	@ViewById
	TitleBarLayout titleBar;
	@ViewById
	TextView deleteTv, saveTv, advertisingTv, advertisionBlockReceivedTv, messageTypeTv, totalByteTv, startTimeTv, endTimeTv;
	@ViewById
	EditText messageNameEt, messageTitleEt, messageBodyEt;
	@ViewById
	ImageManageLayout imageManage;
	@ViewById
	JWSelectWeek jwSelectWeek;
	@ViewById
	RadioButton receivingRb, receiveCallingRb, callEndRb, senddingRb, receiveCallOutRb;
	@ViewById
	LinearLayout sendTimeLl, autoSendMenuLl;
	@ViewById
	ScrollView mainScrollView;
	@ViewById
	View dividerView;

	/**
	 * Row index passed in the launching Intent; it stays null for a new message, and init, saveTv
	 * and deleteTv all branch on it.
	 */
	@Extra
	Integer indexID = null;

	@Pref
	AppPref_ appPref;
	/**
	 * Reloaded from SMSDBSettingHelper before each use, because the advertising-number dialog can
	 * change the stored setting while this screen is open.
	 */
	private SmsDBSettingData smsDBSettingData;
	/**
	 * Every handler mutates this same object. It is replaced as a whole when a row is loaded,
	 * after a successful insert and on reset, so handlers must not hold an older reference.
	 */
	private SmsDBData smsDBData;
	/**
	 * Set just before the camera is launched and read back in onActivityResult, so the capture and
	 * its result must pair up one at a time.
	 */
	private Uri cameraUri;
	private File cameraFile = null;

	/**
	 * Both helpers are built during field initialisation with this activity as their context.
	 */
	SMSDBHelper smsdbHelper= new SMSDBHelper(this, null);
	SMSDBSettingHelper smsdbSettingHelper= new SMSDBSettingHelper(this, null);

	/**
	 * Any message posted to this handler finishes the activity, whatever its contents.
	 */
	@SuppressLint("HandlerLeak")
	Handler finishHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			SmsMakeActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs once after view binding. Listeners are attached before initView, so the widget changes
	 * it makes pass back through the event handlers into the record that has just been loaded.
	 */
	@AfterViews
	public void init(){
		titleBar.setListener(this, new TitleBarLayout.IEventListener() {
			@Override
			public void EventListener(int status) {
			}
		});
		// Stops the ScrollView from taking the gesture so the long body field can scroll itself.
		// Returning false still lets the EditText handle the touch.
		messageBodyEt.setOnTouchListener((v, e ) -> {
			mainScrollView.requestDisallowInterceptTouchEvent(true);
			return false;
		});
		// Read here so the advertising check inside initView has a setting to work from.
		smsDBSettingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());
		smsDBData = new SmsDBData();
		smsDBData.init();


		imageManage.setListener(new ImageManageLayout.IEventListener() {
			@Override
			public void getImage(int mode, int targetNumber) {
				// Mode 0 opens the picker and uses the slot number as its request code. Any other
				// mode goes to the camera. A slot number outside the three gallery codes starts
				// nothing.
				if(mode == 0) {
					Intent mIntent = new Intent(Intent.ACTION_PICK);
					mIntent.setType("image/*");

					if (targetNumber == ImageManageLayout.GALLERY_REQUEST_1) {
						startActivityForResult(mIntent, ImageManageLayout.GALLERY_REQUEST_1);
					} else if (targetNumber == ImageManageLayout.GALLERY_REQUEST_2) {
						startActivityForResult(mIntent, ImageManageLayout.GALLERY_REQUEST_2);
					} else if (targetNumber == ImageManageLayout.GALLERY_REQUEST_3) {
						startActivityForResult(mIntent, ImageManageLayout.GALLERY_REQUEST_3);
					}
				}else{
					Intent chooseIntent = new Intent("android.media.action.IMAGE_CAPTURE");
					// If no app can take the capture intent, the tap does nothing.
					if (chooseIntent.resolveActivity(context.getPackageManager()) != null) {
						try {
							cameraFile = ImageLib.createImageFile(context);
							if (cameraFile != null) {
								// The authority passed is the package name, so a FileProvider must
								// be declared under exactly that authority. The camera writes into
								// cameraFile, and the result for CAPTURE_NEW_PICTURE is read back from
								// cameraUri and cameraFile.
								cameraUri = FileProvider.getUriForFile(context, context.getPackageName(), cameraFile);
								chooseIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
								startActivityForResult(chooseIntent, ImageManageLayout.CAPTURE_NEW_PICTURE);
							}
						} catch (IOException e) {}
					}
				}
			}
		});

		// A new message starts with all seven day chips selected. The labels are the keys that
		// getValue below matches, so both lists must use the same strings.
		ArrayList<JWSelectWeek.WeekData> weekList = new ArrayList<JWSelectWeek.WeekData>(){{
			add(new JWSelectWeek.WeekData("월",true));
			add(new JWSelectWeek.WeekData("화",true));
			add(new JWSelectWeek.WeekData("수",true));
			add(new JWSelectWeek.WeekData("목",true));
			add(new JWSelectWeek.WeekData("금",true));
			add(new JWSelectWeek.WeekData("토",true));
			add(new JWSelectWeek.WeekData("일",true));
		}};

		// Each chip toggle reports its label and state, and the matching weekday flag on smsDBData
		// is set from it.
		jwSelectWeek.setInit(weekList, new JWSelectWeek.IEventListener() {
			@Override
			public void getValue(JWSelectWeek.WeekData weekData) {
				if(weekData.getText().equals("월")){
					smsDBData.setMonday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("화")){
					smsDBData.setTuesday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("수")){
					smsDBData.setWedensday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("목")){
					smsDBData.setThursday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("금")){
					smsDBData.setFriday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("토")){
					smsDBData.setSaturday(weekData.getIsSelect());
				}
				if(weekData.getText().equals("일")){
					smsDBData.setSunday(weekData.getIsSelect());
				}
			}
		});

		// Create mode hides the delete button. Edit mode shows it and replaces the blank record
		// with the stored row for this user and index.
		if(indexID == null){
			titleBar.setTitle("문자만들기");
			saveTv.setText("저장");
			deleteTv.setVisibility(View.GONE);
			initView();
		}else{
			titleBar.setTitle("문자 수정");
			saveTv.setText("수정");
			// Gives the save button weight 1 and a left margin of 3 so it takes a weighted share
			// of its LinearLayout parent beside the visible delete button.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			params.leftMargin = 3;
			saveTv.setLayoutParams(params);
			deleteTv.setVisibility(View.VISIBLE);
			smsDBData = smsdbHelper.getOneSmsDBData(appPref.loginUserID().get(), indexID);
			initView();
		}



	}

	@Click
	public void sendPossibilityCheckBtn(){
		// Refreshes the setting so the check dialog sees any advertising number registered since
		// the screen opened.
		smsDBSettingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());
		new SendPossibilityCheckDialog(context, themeCont, appPref, smsDBSettingData, smsDBData).show();
	}


	/**
	 * One handler serves all three switches and tells them apart by object identity.
	 */
	@CheckedChange({R.id.useSch, R.id.advertisingSch, R.id.autoSch})
	void checkedChangeOnHelloCheckBox(CompoundButton compoundButton, boolean isChecked) {
	   if(compoundButton == useSch){
	   	smsDBData.setUse(isChecked);
	   }else{
	   	if(compoundButton == advertisingSch){
				advertisingUiUpdate(isChecked);
		   }else{
	   		if(compoundButton == autoSch){
					smsDBData.setAutoSend(isChecked);
					autoSendMenuLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		   	}
		   }
	   }
	}

	/**
	 * Turning advertising on without a registered block number opens the registration dialog and
	 * leaves the record's flag unchanged. If registration succeeds, the method calls itself with
	 * true to reread the setting. If it is cancelled, unchecking the switch fires the
	 * checked-change handler again with false.
	 */
	void advertisingUiUpdate(boolean isChecked){
		smsDBSettingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());
		if(isChecked){
			if(smsDBSettingData.getAdvertisingBlockPhonuNumber() == null || smsDBSettingData.getAdvertisingBlockPhonuNumber().isEmpty()) {
				new DialogRegistAdvertisingNumber(context, themeCont, appPref.loginUserID().get(), new BaseJWDialog.IEventListener() {
					@Override
					public void isRefresh(boolean isRefresh) {
						if(isRefresh){
							advertisingUiUpdate(true);
						}else{
							advertisingSch.setChecked(false);
						}
					}
				}).show();
			}else{
				// The header line is "(광고) " plus the stored company name, and the block number
				// appears under it.
				smsDBData.setAdvertising(true);
				advertisingTv.setVisibility(View.VISIBLE);
				advertisionBlockReceivedTv.setVisibility(View.VISIBLE);
				advertisingTv.setText("(광고) "+appPref.compname().get());
				advertisionBlockReceivedTv.setText(smsDBSettingData.getAdvertisingBlockPhonuNumber());
			}
		}else{
			// When advertising is off the texts are still filled in, only hidden, so turning it on
			// again shows current values.
			smsDBData.setAdvertising(false);
			advertisingTv.setVisibility(View.GONE);
			advertisionBlockReceivedTv.setVisibility(View.GONE);
			advertisingTv.setText("(광고) "+appPref.compname().get());
			advertisionBlockReceivedTv.setText(smsDBSettingData.getAdvertisingBlockPhonuNumber());
		}
	}

	/**
	 * Name and title are copied straight into the record. The body also refreshes the SMS or MMS
	 * label and the byte counter.
	 */
	@TextChange({R.id.messageNameEt, R.id.messageTitleEt, R.id.messageBodyEt})
	void onTextChangesOnHelloTextView(TextView tv, CharSequence text) {
		if(tv == messageNameEt){
			smsDBData.setSmsName(text.toString());
		}else{
			if(tv == messageTitleEt){
				smsDBData.setTitle(text.toString());
			}else{
				if(tv == messageBodyEt){
					try {
						smsDBData.setContent(text.toString());
						messageTypeTv.setText(checkSMS(text.toString()));
						// Bytes are counted in KSC5601, where ASCII takes one byte and a common
						// Hangul syllable two. For example "안녕hi" gives 2+2+1+1 = 6, shown as
						// "6/80byte".
						byte[] bytes = text.toString().getBytes("KSC5601");
						totalByteTv.setText(String.valueOf(bytes.length) + "/80byte");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Uses the same KSC5601 count as the counter. 40 Hangul syllables give 80 bytes and return
	 * "SMS"; 41 give 82 and return "MMS". An unsupported charset returns an empty string.
	 */
	String checkSMS(String msg){
		int totalByte = 0;
		try {
			byte[] bytes = msg.getBytes("KSC5601");
			totalByte = bytes.length;

			// more than 80 bytes in KSC5601 goes out as MMS

			if(80 < totalByte){
				return "MMS";
			}else{
				return "SMS";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Only the button being checked acts. The uncheck events raised by sendTimeRbUiUpdate fall
	 * through with isChecked false and change nothing.
	 */
	@CheckedChange({R.id.receiveCallingRb, R.id.receivingRb, R.id.senddingRb, R.id.callEndRb, R.id.receiveCallOutRb})
	void sendTiming(CompoundButton compoundButton, boolean isChecked){
		if(compoundButton == receivingRb){
			if(isChecked) {
				sendTimeRbUiUpdate(SendTimingType.RECEIVING);
			}
		}else if(compoundButton == receiveCallingRb){
			if(isChecked) {
				sendTimeRbUiUpdate(SendTimingType.RECEIVE_CALLING);
			}
		}else if(compoundButton == callEndRb){
			if(isChecked) {
				sendTimeRbUiUpdate(SendTimingType.CALL_END);
			}
		}else if(compoundButton == receiveCallOutRb){
			if(isChecked) {
				sendTimeRbUiUpdate(SendTimingType.RECEIVE_CALL_OUT);
			}
		}else if(compoundButton == senddingRb){
			if(isChecked) {
				sendTimeRbUiUpdate(SendTimingType.SENDDING);
			}
		}
	}

	/**
	 * Stores the timing, then checks the matching button and unchecks the other four, so only one
	 * timing ever shows as selected. Checking a button that is already checked raises no event, so
	 * this does not loop.
	 */
	void sendTimeRbUiUpdate(SendTimingType sendTimingType){
		smsDBData.setSendTiming(sendTimingType);
		receivingRb.setChecked(sendTimingType == SendTimingType.RECEIVING);
		receiveCallingRb.setChecked(sendTimingType == SendTimingType.RECEIVE_CALLING);
		callEndRb.setChecked(sendTimingType == SendTimingType.CALL_END);
		receiveCallOutRb.setChecked(sendTimingType == SendTimingType.RECEIVE_CALL_OUT);
		senddingRb.setChecked(sendTimingType == SendTimingType.SENDDING);
	}

	/**
	 * The picked time string is shown and stored exactly as the dialog returns it. The picker
	 * argument differs between start (0) and end (1).
	 */
	@Click({R.id.endTimeTv, R.id.startTimeTv})
	void selectDate(View view){
		if(view == startTimeTv){
			new DialogDateTime(context, new DialogDateTime.IEventListener(){
				@Override
				public void SelectedTime(String time) {
					System.out.println("a_time :: "+time);
					startTimeTv.setText(time);
					smsDBData.setLimitStartTime(time);
				}
			}).showHourPicker(0);
		}else{
			if(view == endTimeTv){
				new DialogDateTime(context, new DialogDateTime.IEventListener(){
					@Override
					public void SelectedTime(String time) {
						endTimeTv.setText(time);
						smsDBData.setLimitEndTime(time);
					}
				}).showHourPicker(1);
			}
		}
	}

	/**
	 * Sets the send window to the whole day, 0:00 to 23:59, in both the labels and the record.
	 */
	@Click
	void allDayTv(){
		startTimeTv.setText("0:00");
		smsDBData.setLimitStartTime("0:00");

		endTimeTv.setText("23:59");
		smsDBData.setLimitEndTime("23:59");
	}

	@Click
	public void smsSendInfoLl(){
		new AutoMsgSendInfoDialog(context, themeCont).show();
	}


	/**
	 * Cancelled results are ignored. A camera result is read from the cameraUri and cameraFile
	 * saved at launch, and a gallery result from the returned data URI. setImage receives only the
	 * bitmap, not the request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if(requestCode == ImageManageLayout.CAPTURE_NEW_PICTURE){
				Bitmap bmp = ImageLib.getBitmapFromCamera(this, cameraUri, cameraFile, 1);
				if (bmp != null) {
					imageManage.setImage(bmp);
				}
			}else{
				if (requestCode == ImageManageLayout.GALLERY_REQUEST_1 || requestCode == ImageManageLayout.GALLERY_REQUEST_2 || requestCode == ImageManageLayout.GALLERY_REQUEST_3) {
					Bitmap bmp = ImageLib.getBitmapFromGallery(this, data.getData(), 1);
					if (bmp != null) {
						imageManage.setImage(bmp);
					}
				}
			}
		}
	}

	/**
	 * Checks name, then title, then content. The first empty field shows its own toast and stops
	 * the check, so only one message appears at a time.
	 */
	boolean checkValidation(){
		if(smsDBData.getSmsName().isEmpty()){
			CustomToast.customToast(context, "문자 이름을 입력해주세요.");
			return false;
		}

		if(smsDBData.getTitle().isEmpty()){
			CustomToast.customToast(context, "제목을 입력해주세요.");
			return false;
		}

		if(smsDBData.getContent().isEmpty()){
			CustomToast.customToast(context, "문자 내용을 입력해주세요.");
			return false;
		}
		return true;
	}

	/**
	 * Pulls the images into the record first, then inserts or updates. After an insert, confirming
	 * the dialog swaps in a fresh blank record, so the next save inserts another new row because
	 * indexID is still null.
	 */
	@Click
	public void saveTv(){
		if(!checkValidation()){
			return;
		}
		smsDBData = getImageData(smsDBData);
		if(indexID == null){
			smsdbHelper.insertSmsDBData(appPref.loginUserID().get(), smsDBData);

			new DialogText(context, themeCont, "알림", "새 문자가 추가 되었습니다.\n문자보관함에서 확인하세요.", Arrays.asList(
					new BaseJWDialog.BtnData("확인")), new BaseJWDialog.IEventListener() {
				@Override
				public void isRefresh(boolean isRefresh) {
					if(isRefresh){
						smsDBData = new SmsDBData();
						smsDBData.init();
						initView();
					}
				}
			}).show();
		}else{
			smsdbHelper.updateSmsDBData(smsDBData);
			CustomToast.customToast(context, "문자가 수정 되었습니다.");
		}
	}

	/**
	 * Changes and returns the same object it is given. Slots 0 to 2 map to img1 to img3, each
	 * non-null bitmap goes through getResizedBitmap with 1500 before byte conversion, and an empty
	 * slot clears the stored image.
	 */
	private SmsDBData getImageData(SmsDBData smsDBDataSave){
		SmsDBData smsDBDataRtn = smsDBDataSave;

		Bitmap[] selectImages = imageManage.getImages();

		if(selectImages[0]!= null) {
			smsDBDataRtn.setImg1(ImageLib.convertBitmaptoByte(ImageLib.getResizedBitmap(selectImages[0], 1500)));
		}else{
			smsDBDataRtn.setImg1(null);
		}

		if(selectImages[1]!= null) {
			smsDBDataRtn.setImg2(ImageLib.convertBitmaptoByte(ImageLib.getResizedBitmap(selectImages[1], 1500)));
		}else{
			smsDBDataRtn.setImg2(null);
		}

		if(selectImages[2]!= null) {
			smsDBDataRtn.setImg3(ImageLib.convertBitmaptoByte(ImageLib.getResizedBitmap(selectImages[2], 1500)));
		}else{
			smsDBDataRtn.setImg3(null);
		}


		return smsDBDataRtn;
	}

	/**
	 * Needs the same validation as saving. Once confirmed, it sends the current record, images
	 * included, to a single recipient named "나" with SendType.SELF. If the device number cannot be
	 * read it stops without any message to the user.
	 */
	@Click
	public void sendToMeBtn(){
		if(!checkValidation()){
			return;
		}
		new DialogText(context, themeCont, "알림", "나에게 문자를 보냅니다.", Arrays.asList(new BaseJWDialog.BtnData("취소"),
				new BaseJWDialog.BtnData("확인")), new BaseJWDialog.IEventListener() {
			@Override
			public void isRefresh(boolean confirm) {
				if(confirm){
					if(SystemLib.getMyPhoneNumber(context) == null)
						return;

					smsDBData = getImageData(smsDBData);

					smsDBData.setUserID(appPref.loginUserID().get());

					List<SmsSendPhoneData> sendToPeople = new ArrayList<>();
					SmsSendPhoneData smsSendPhoneData = new SmsSendPhoneData();
					smsSendPhoneData.setName("나");
					smsSendPhoneData.setPhoneNumber(SystemLib.getMyPhoneNumber(context));
					sendToPeople.add(smsSendPhoneData);
					SmsSendManager smsSendManager = new SmsSendManager();
					smsSendManager.sendMessage(context,
							appPref.loginUserID().get(),
							appPref.compname().get(),
							FirebaseAnalytics.getInstance(context),
							appPref.loginCompanyType().get(),
							sendToPeople,
							smsDBData,
							SendType.SELF);

					// The toast only confirms that the send was requested. It is shown right after
					// sendMessage returns.
					CustomToast.customToast(context, "전송요청을 하였습니다.");
				}
			}
		}).show();
	}

	/**
	 * After confirmation the record is replaced by a blank one and initView clears every widget
	 * from it, including the images.
	 */
	@Click
	public void initTv(){
		new DialogText(context, themeCont, "알림", "문자 내용이 초기화됩니다.", Arrays.asList(new BaseJWDialog.BtnData("취소"),
				new BaseJWDialog.BtnData("확인")), new BaseJWDialog.IEventListener() {
			@Override
			public void isRefresh(boolean isRefresh) {
				if(isRefresh){
					SmsDBData blank = new SmsDBData();
					blank.init();
					// A record being edited keeps its row, so a later save still updates it.
					blank.setIdx(smsDBData.getIdx());
					blank.setInserDate(smsDBData.getInserDate());
					blank.setUserID(smsDBData.getUserID());
					smsDBData = blank;
					initView();
				}
			}
		}).show();
	}

	/**
	 * Deletes by indexID and closes the screen. The button is only made visible in edit mode,
	 * where indexID is set.
	 */
	@Click
	public void deleteTv(){
		new DialogText(context, themeCont, "알림", "문자를 삭제하시겠습니까?", Arrays.asList(new BaseJWDialog.BtnData("취소"),
				new BaseJWDialog.BtnData("확인")), new BaseJWDialog.IEventListener() {
			@Override
			public void isRefresh(boolean isRefresh) {
				if(isRefresh){
					smsdbHelper.smsDBDataDelete(indexID);
					Toast.makeText(context, "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}).show();
	}


	/**
	 * Writes the record into the widgets. Each setter can fire the checked or text handlers, which
	 * write the same values back. advertisingUiUpdate is called directly because setChecked raises
	 * no event when the state does not change.
	 */
	private void initView(){
		useSch.setChecked(smsDBData.isUse());
		advertisingSch.setChecked(smsDBData.isAdvertising());
		advertisingUiUpdate(smsDBData.isAdvertising());
		// Cleared before refilling, so a reload or reset does not keep earlier pictures. Stored
		// images are then added in img1, img2, img3 order.
		imageManage.clear();
		if(smsDBData.getImg1() != null) {
			imageManage.setImage(ImageLib.byteArrayToBitmap(smsDBData.getImg1()));
		}
		if(smsDBData.getImg2() != null) {
			imageManage.setImage(ImageLib.byteArrayToBitmap(smsDBData.getImg2()));
		}
		if(smsDBData.getImg3() != null) {
			imageManage.setImage(ImageLib.byteArrayToBitmap(smsDBData.getImg3()));
		}
		messageNameEt.setText(smsDBData.getSmsName());
		messageTitleEt.setText(smsDBData.getTitle());
		messageBodyEt.setText(smsDBData.getContent());

		autoSch.setChecked(smsDBData.isAutoSend());
		autoSendMenuLl.setVisibility(smsDBData.isAutoSend() ? View.VISIBLE : View.GONE);

		sendTimeRbUiUpdate(smsDBData.getSendTiming());

		// The chips are rebuilt from the record's weekday flags, using the same labels as init so
		// later toggles still match their setters.
		ArrayList<JWSelectWeek.WeekData> weekList = new ArrayList<>();
		weekList.add(new JWSelectWeek.WeekData("월",smsDBData.isMonday()));
		weekList.add(new JWSelectWeek.WeekData("화",smsDBData.isTuesday()));
		weekList.add(new JWSelectWeek.WeekData("수",smsDBData.isWedensday()));
		weekList.add(new JWSelectWeek.WeekData("목", smsDBData.isThursday()));
		weekList.add(new JWSelectWeek.WeekData("금",smsDBData.isFriday()));
		weekList.add(new JWSelectWeek.WeekData("토", smsDBData.isSaturday()));
		weekList.add(new JWSelectWeek.WeekData("일", smsDBData.isSunday()));
		jwSelectWeek.selectTap(weekList);

		startTimeTv.setText(smsDBData.getLimitStartTime());
		endTimeTv.setText(smsDBData.getLimitEndTime());
	}
}
