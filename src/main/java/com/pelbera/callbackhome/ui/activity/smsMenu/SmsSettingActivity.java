/*
 * Screen for editing one user's SMS sending settings: a manual popup, a period during which
 * automatic sending stops, history saving, a daily send limit, the send period and an advertising
 * opt-out number. After views are bound, init loads the logged-in user's settings row, and
 * setUiData copies it into the switches and fields. The switch, text and click handlers then write
 * changes straight into the shared smsDBSettingData object. saveTv validates that object, adds
 * time-of-day suffixes to the stop dates, writes it back and closes the screen. Turning on the
 * manual popup needs the overlay permission, which is requested through the system settings screen
 * and completed in onActivityResult.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.callbackhome.ui.dialog.ListCheckDialog;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.JWObject.Model.CheckListDialogData;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;
import com.pelbera.core.UI.Dialog.DialogDateTime;
import com.pelbera.core.UI.Dialog.DialogFreeBlock;
import com.pelbera.core.UI.Dialog.DialogTelecomLimitGuide;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_sms_settings)
public class SmsSettingActivity extends BaseJWActivity {
    /**
     * Refers to this activity. It is used as the context for dialogs, toasts, strings and the
     * overlay permission check.
     */
    Context context = this;

    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    Switch manualPopupSch, historySch, daySendLimitSch, closeManualPopupSch, autoSendStopSch;
    @ViewById
    TextView dayTv, startDateTv, endDateTv;
    @ViewById
    LinearLayout closeManualPopupLl, autoSendStopLl, limitCntLl;
    @ViewById
    EditText advertisionBlockNumberEt, limitCntEt;
    @ViewById
    TextView telecomLimitTv;


    /**
     * Both database helpers are built when the activity instance is created, with the activity as
     * their context.
     */
    SMSDBSettingHelper smsdbSettingHelper = new SMSDBSettingHelper(this, null);
    /**
     * Holds the settings being edited. It is null until init loads it, so every handler below
     * relies on init having run first.
     */
    SmsDBSettingData smsDBSettingData;
    SMSDBHelper smsdbHelper = new SMSDBHelper(this, null);

    @Pref
    AppPref_ appPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {

        titleBar.setTitle("발송설정");

        titleBar.setListener(SmsSettingActivity.this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int Kind) {
            }

        });

        //텔레콤사 사용제한 밑줄
        SpannableString content = new SpannableString(context.getString(R.string.str_telecom_limit));
        // Underlines the whole string, from index 0 to its length, so the label reads as a link to
        // the guide dialog.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        telecomLimitTv.setText(content);

        //get smsDBSetting
        smsDBSettingData = smsdbSettingHelper.getSmsSetting(appPref.loginUserID().get());
        System.out.println("get smsDBSettingData :: " + smsDBSettingData.toString());
        // smsDBSettingData is assigned before this call because setChecked and setText here can
        // fire the checked-change and text-change handlers, and those handlers write into that
        // object.
        setUiData(smsDBSettingData);

    }

    @CheckedChange(value = {R.id.manualPopupSch, R.id.closeManualPopupSch, R.id.autoSendStopSch,
            R.id.historySch, R.id.daySendLimitSch})
    void checkedChangeOnHelloCheckBox(CompoundButton checkBox, boolean isChecked) {
        // When enabling on API 23 or later without overlay permission, the settings screen is
        // opened and the switch is reset. The early return keeps the data unchanged.
        // setChecked(false) re-enters this handler with isChecked false, which stores false and
        // hides the close-popup row.
        if (checkBox == manualPopupSch) {    //수동매뉴얼 팝업 사용
            if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    PermissionOverlay();
                    manualPopupSch.setChecked(false);
                    return;
                }
            }
            smsDBSettingData.setManualPopupUse(isChecked);
            // The option to close the manual popup is shown only while the manual popup itself is
            // on.
            closeManualPopupLl.setVisibility(smsDBSettingData.isManualPopupUse() ? View.VISIBLE : View.GONE);
        } else if (checkBox == closeManualPopupSch) {    //수동 매뉴얼팝업 종료
            smsDBSettingData.setManualPopupEnd(isChecked);
        } else if (checkBox == autoSendStopSch) {    //자동발송 중지 기간
            smsDBSettingData.setAutoSendStop(isChecked);
            // The start and end date row appears only while automatic sending is stopped.
            autoSendStopLl.setVisibility(smsDBSettingData.isAutoSendStop() ? View.VISIBLE : View.GONE);
        } else if (checkBox == historySch) {    //발송현황 저장
            smsDBSettingData.setHistory(isChecked);

        } else if (checkBox == daySendLimitSch) {    //하루 문자 발송량 제한
            smsDBSettingData.setDayLimit(isChecked);
            // The limit-count input appears only while the daily limit is on.
            limitCntLl.setVisibility(smsDBSettingData.isDayLimit() ? View.VISIBLE : View.GONE);
        }
    }


    //텔레콤사 발송 제한 안내 클릭
    @Click
    public void telecomLimitTv() {
        DialogTelecomLimitGuide dialog = new DialogTelecomLimitGuide(context, themeCont, null);
        dialog.show();
    }

    //광고 수신거부 번호 등록하는 방법
    @Click
    public void advertisionBlockNumberTitleLl() {
        DialogFreeBlock dialog = new DialogFreeBlock(context, themeCont, null);
        dialog.show();
    }

    //발송중지 일시
    @Click(value = {R.id.startDateTv, R.id.endDateTv})
    public void selectDate(View view) {
        if (view == startDateTv) {
            new DialogDateTime(context, new DialogDateTime.IEventListener() {
                @Override
                public void SelectedTime(String time) {
                    startDateTv.setText(time);
                    // setText runs first and fires the text-change handler, which stores the bare
                    // date. This line then replaces it with the date plus 00:00:00, so the period
                    // starts at the beginning of that day.
                    smsDBSettingData.setAutoSendStopStartTime(time + " 00:00:00");

                }
            }).showDatePicker();
        } else if (view == endDateTv) {
            new DialogDateTime(context, new DialogDateTime.IEventListener() {
                @Override
                public void SelectedTime(String time) {
                    endDateTv.setText(time);
                    // Likewise, the end date is stored with 23:59:59, so the stop period includes
                    // the whole last day.
                    smsDBSettingData.setAutoSendStopEndTime(time + " 23:59:59");
                }
            }).showDatePicker();
        }
    }

    @TextChange(value = {R.id.startDateTv, R.id.endDateTv, R.id.advertisionBlockNumberEt, R.id.limitCntEt})
    void onTextChangesOnHelloTextView(TextView tv, CharSequence text) {
        // The date views store their raw text here. Dates shown by setUiData are plain yyyy-MM-dd,
        // and saveTv later adds the missing time part.
        if (tv == startDateTv) {
            smsDBSettingData.setAutoSendStopStartTime(text.toString());
        } else if (tv == endDateTv) {
            smsDBSettingData.setAutoSendStopEndTime(text.toString());
        } else if (tv == advertisionBlockNumberEt) {
            smsDBSettingData.setAdvertisingBlockPhonuNumber(text.toString());
        } else if (tv == limitCntEt) {
            // Empty text stores 0 and writes "0" back. That fires this handler again, and the else
            // branch stores 0. Non-digit text, or a value beyond the int range, makes
            // Integer.valueOf throw NumberFormatException.
            if (text.toString().isEmpty()) {
                smsDBSettingData.setDayLimitCnt(0);
                limitCntEt.setText("0");
            } else {
                smsDBSettingData.setDayLimitCnt(Integer.valueOf(text.toString()));
            }
        }
    }

    void setUiData(SmsDBSettingData data) {
        manualPopupSch.setChecked(data.isManualPopupUse());
        closeManualPopupLl.setVisibility(data.isManualPopupUse() ? View.VISIBLE : View.GONE);
        closeManualPopupSch.setChecked(data.isManualPopupEnd());
        advertisionBlockNumberEt.setText(data.getAdvertisingBlockPhonuNumber());
        autoSendStopSch.setChecked(data.isAutoSendStop());
        autoSendStopLl.setVisibility(data.isAutoSendStop() ? View.VISIBLE : View.GONE);
        // The stored date-times are cut to yyyy-MM-dd for display. The time part is added back on
        // save.
        startDateTv.setText(DateLib.format("yyyy-MM-dd", data.getAutoSendStopStartTime()));
        endDateTv.setText(DateLib.format("yyyy-MM-dd", data.getAutoSendStopEndTime()));
        historySch.setChecked(data.isHistory());
        daySendLimitSch.setChecked(data.isDayLimit());
        limitCntLl.setVisibility(data.isDayLimit() ? View.VISIBLE : View.GONE);
        limitCntEt.setText(data.getDayLimitCnt().toString());
        // A period of 0 means send only once. Otherwise the day count fills the format, so 3 gives
        // "3일 1회발송".
        if (data.getPeriodDay() == 0) {
            dayTv.setText("한번만");
        } else {
            dayTv.setText(String.format("%s일 1회발송", String.valueOf(data.getPeriodDay())));
        }
    }

    /**
     * The daily limit is checked only when the automatic sending stop is off, because the two
     * checks are joined by else-if.
     */
    boolean checkValidation() {

        if (smsDBSettingData.isAutoSendStop()) {
            // A stop period needs both dates. If either is missing, both are cleared, in the data
            // and on screen, so no half period remains.
            if (smsDBSettingData.getAutoSendStopStartTime() == null || smsDBSettingData.getAutoSendStopEndTime() == null
                    || smsDBSettingData.getAutoSendStopStartTime().isEmpty() || smsDBSettingData.getAutoSendStopEndTime().isEmpty()) {
                smsDBSettingData.setAutoSendStopStartTime("");
                smsDBSettingData.setAutoSendStopEndTime("");
                startDateTv.setText("");
                endDateTv.setText("");
                CustomToast.customToast(context, "자동 발송 중지 기간을 입력해주세요.");
                return false;
            }
        } else if (smsDBSettingData.isDayLimit()) {
            // Only null fails this check. An empty field has already been stored as 0, so a limit
            // of 0 passes.
            if (smsDBSettingData.getDayLimitCnt() == null) {
                CustomToast.customToast(context, "하루 제한 발송량을 입력해주세요.");
                return false;
            }
        }
        return true;
    }

    /**
     * Identifies the return from the overlay permission screen in onActivityResult.
     */
    static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 1;

    @TargetApi(Build.VERSION_CODES.M)
    public void PermissionOverlay() {
        // The package URI opens the overlay setting page for this app rather than the general
        // list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The permission is checked again on return. If granted, the switch is turned on and true
        // is stored. setChecked also runs the checked-change handler, which now finds the
        // permission granted and stores true as well.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    CustomToast.customToast(context, "\"다른 앱 위에 표시되는 앱\"을 설정해야만 사용 가능합니다.");
                } else {
                    manualPopupSch.setChecked(true);
                    smsDBSettingData.setManualPopupUse(true);
                    closeManualPopupLl.setVisibility(smsDBSettingData.isManualPopupUse() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    // 발송 주기 선택
    @Click
    public void dayLlBtn() {
        // Each entry holds a label, the day value returned on selection and an optional display
        // format. The value 0 stands for sending only once.
        List<CheckListDialogData> list = Arrays.asList(
                new CheckListDialogData("한번만", 0),
                new CheckListDialogData("1", 1, "%s일 1회발송"),
                new CheckListDialogData("3", 3, "%s일 1회발송"),
                new CheckListDialogData("5", 5, "%s일 1회발송"),
                new CheckListDialogData("7", 7, "%s일 1회발송"),
                new CheckListDialogData("30", 30, "%s일 1회발송"));
        // The current period is passed so the dialog can mark the matching entry.
        ListCheckDialog dialog = new ListCheckDialog(context, themeCont, list, smsDBSettingData.getPeriodDay(), new ListCheckDialog.IEventListener() {
            @Override
            public void isRefresh(boolean refresh, Object obj) {
                if (refresh) {
                    // The selected object is taken to be the Integer day value. The label uses the
                    // same wording as setUiData, so 7 shows "7일 1회발송".
                    Integer day = (Integer) obj;
                    smsDBSettingData.setPeriodDay(day);
                    if (day == 0) {
                        dayTv.setText("한번만");
                    } else {
                        dayTv.setText(String.format("%s일 1회발송", String.valueOf(day)));
                    }
                }
            }
        });
        dialog.show();
    }

    @Click
    public void saveTv() {

        if (!checkValidation()) {
            return;
        }

        // If the user has any SMS that uses the advertising display, an opt-out number is required
        // before saving.
        if (smsdbHelper.getUseAdvertisingSmsList(appPref.loginUserID().get()).size() > 0) {
            if (smsDBSettingData.getAdvertisingBlockPhonuNumber() == null
                    || smsDBSettingData.getAdvertisingBlockPhonuNumber().isEmpty()) {
                CustomToast.customToast(context, "광고 표시 기능을 사용하는 문자가 있습니다. 수신거부 번호를 등록해주세요.");
                return;
            }

        }
        System.out.println("save smsDBSettingData : " + smsDBSettingData.toString());
        // A suffix is added only if it is missing. Dates picked in the dialog already carry it,
        // while dates loaded and shown as "yyyy-MM-dd" become "yyyy-MM-dd 00:00:00" or "yyyy-MM-dd
        // 23:59:59".
        if (!smsDBSettingData.getAutoSendStopStartTime().contains("00:00:00")) {
            smsDBSettingData.setAutoSendStopStartTime(smsDBSettingData.getAutoSendStopStartTime() + " 00:00:00");
        }
        if (!smsDBSettingData.getAutoSendStopEndTime().contains("23:59:59")) {
            smsDBSettingData.setAutoSendStopEndTime(smsDBSettingData.getAutoSendStopEndTime() + " 23:59:59");
        }
        // The row is written back before the confirmation toast, and then the screen closes.
        smsdbSettingHelper.smsSettingUpdate(smsDBSettingData);
        CustomToast.customToast(context, "저장되었습니다.");
        finish();
    }
}
