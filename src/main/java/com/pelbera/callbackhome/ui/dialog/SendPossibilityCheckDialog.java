/*
 * Shows a one-button dialog that checks whether an automatic SMS could be sent right now and
 * reports the result row by row. The constructor stores the settings and message data, inflates
 * the body, binds the row TextViews and then runs dataCheck once. dataCheck runs seven checks:
 * pause period, daily limit, message use flag, title and content, auto-send flag, weekday and time
 * window. It writes a status into each row, colours the row through setFuncEnable and sums the
 * failures into a final summary. The single button closes the dialog through onButtonClick.
 */
package com.pelbera.callbackhome.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.SharedPref.AppPref_;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class SendPossibilityCheckDialog extends BaseJWDialog {

    public SendPossibilityCheckDialog(Context context, ThemeController themeCont, AppPref_ appPref, SmsDBSettingData smsDBSettingData, SmsDBData smsDBData){
        // The button label also serves as the tag that onButtonClick compares against.
        super(context, themeCont, Arrays.asList(new BtnData("확인")), null );

        this.context = context;
        this.appPref = appPref;
        this.smsDBSettingData = smsDBSettingData;
        this.smsDBData = smsDBData;

        // Used only by dataCheck, to count today's sent messages.
        smsdbHistoryHelper = new SMSDBHistoryHelper( context, null );

        // The row TextViews below are looked up in the body view returned here, not in the whole
        // dialog.
        View view = registCustomBody(R.layout.dialog_send_possilbilty_check);

        autoSendStopTv = view.findViewById(R.id.autoSendStopTv);
        daySendLimitTv = view.findViewById(R.id.daySendLimitTv);
        useSmsTv = view.findViewById(R.id.useSmsTv);
        smsContentsTv = view.findViewById(R.id.smsContentsTv);
        useAutoSmsTv = view.findViewById(R.id.useAutoSmsTv);
        autoSendWeekTv = view.findViewById(R.id.autoSendWeekTv);
        autoSendTimeTv = view.findViewById(R.id.autoSendTimeTv);
        resultTv = view.findViewById(R.id.resultTv);

        // dataCheck must come after the findViewById calls because it writes into those fields.
        dataCheck();
    }

    //Context
    Context context;
    AppPref_ appPref;
    SMSDBHistoryHelper smsdbHistoryHelper;

    //Variable
    SmsDBSettingData smsDBSettingData;
    /**
     * Set once in the constructor and read only by dataCheck, so the report reflects the data as
     * passed in.
     */
    SmsDBData smsDBData;

    //Object
    TextView autoSendStopTv, daySendLimitTv, useSmsTv, smsContentsTv, useAutoSmsTv, autoSendWeekTv, autoSendTimeTv, resultTv;

    /**
     * Each failing check adds one to defect.
     */
    void dataCheck(){
        // Counts failing rows, from 0 to 7, and picks the summary text at the end.
        int defect = 0;
        // Uses the same pattern that is passed to DateLib.isBetween, so the current time compares
        // with the stored pause bounds in one format.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //자동문자일시정지기능
        if(smsDBSettingData.isAutoSendStop()){
            // When pausing is on but either bound is null or empty, no branch runs, autoSendStopTv
            // keeps its layout text and no defect is counted.
            if(smsDBSettingData.getAutoSendStopStartTime() != null && smsDBSettingData.getAutoSendStopEndTime() != null
                && !smsDBSettingData.getAutoSendStopStartTime().isEmpty() && !smsDBSettingData.getAutoSendStopEndTime().isEmpty() ) {
                if(smsDBSettingData.getAutoSendStopStartTime().endsWith("00:00:00") && smsDBSettingData.getAutoSendStopEndTime().endsWith("23:59:59")){ // 기간이 00:00:00 ~ 23:59:59 형식이면 현재 시각이 중지 기간 안인지 확인.
                    String curTime = f.format(new Date());

                    // Being inside the pause window counts as a failure; being outside it passes.
                    if(DateLib.isBetween("yyyy-MM-dd HH:mm:ss",smsDBSettingData.getAutoSendStopStartTime(), smsDBSettingData.getAutoSendStopEndTime(), curTime)){
                        autoSendStopTv.setText("일시 중지 기간임");
                        setFuncEnable(autoSendStopTv, false);

                        defect++;
                    }else{
                        autoSendStopTv.setText("문제 없음");
                        setFuncEnable(autoSendStopTv, true);
                    }
                }else{
                    // Reached when the bounds are not a whole-day span, for example a start ending
                    // in 09:00:00.
                    autoSendStopTv.setText("기간 설정 데이터 오류 - 재설정 필요");
                    setFuncEnable(autoSendStopTv, false);

                    defect++;
                }
            }
        }else{
            System.out.println("문제 없음!!!!!!!");
            autoSendStopTv.setText("문제 없음");
            setFuncEnable(autoSendStopTv, true);
        }

        //하루발송제한 체크 (발송건수 카운팅)
        Integer todayCnt = smsdbHistoryHelper.getTodaySendCount( appPref.loginUserID().get() );
        Integer dayLimitCnt = smsDBSettingData.getDayLimitCnt();
        // Fails only when the limit option is on and the count has reached the limit: with a limit
        // of 50, 50 sent fails and 49 passes.
        if(smsDBSettingData.isDayLimit() && dayLimitCnt <= todayCnt){
            daySendLimitTv.setText( dayLimitCnt + "건을 모두 소진" );
            setFuncEnable(daySendLimitTv, false);

            defect++;
        }else{
            daySendLimitTv.setText("문제 없음");
            setFuncEnable(daySendLimitTv, true);
        }

        //해당 문자 상태
        if(!smsDBData.isUse()){
            useSmsTv.setText("해당 문자 미사용");
            setFuncEnable(useSmsTv, false);

            defect++;
        }else{
            useSmsTv.setText("문제 없음");
            setFuncEnable(useSmsTv, true);
        }

        //문자 내용 체크
        if(smsDBData.getTitle().length() == 0 || smsDBData.getContent().length() == 0 ){
            smsContentsTv.setText("문자 제목이나, 내용이 없음");
            setFuncEnable(smsContentsTv, false);

            defect++;
        }else{
            smsContentsTv.setText("문제 없음");
            setFuncEnable(smsContentsTv, true);
        }

        //자동발송 체크
        if(!smsDBData.isAutoSend()){
            useAutoSmsTv.setText("자동발송 미사용");
            setFuncEnable(useAutoSmsTv, false);

            defect++;
        }else{
            useAutoSmsTv.setText("문제 없음");
            setFuncEnable(useAutoSmsTv, true);
        }

        //자동발송 요일 체크
        if(smsDBData.isMonday() || smsDBData.isTuesday() || smsDBData.isWedensday() || smsDBData.isThursday()
            || smsDBData.isFriday() || smsDBData.isSaturday() || smsDBData.isSunday()){
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Calendar numbers Sunday as 1 through Saturday as 7, so the chain below checks the
            // flag for today only, e.g. 4 checks isWedensday.
            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);

            boolean sendCheck = false;
            if( dayWeek == 1 && smsDBData.isSunday() ){
                sendCheck = true;
            }else if( dayWeek == 2 && smsDBData.isMonday() ){
                sendCheck = true;
            }else if( dayWeek == 3 && smsDBData.isTuesday() ){
                sendCheck = true;
            }else if( dayWeek == 4 && smsDBData.isWedensday() ){
                sendCheck = true;
            }else if( dayWeek == 5 && smsDBData.isThursday() ){
                sendCheck = true;
            }else if( dayWeek == 6 && smsDBData.isFriday() ){
                sendCheck = true;
            }else if( dayWeek == 7 && smsDBData.isSaturday() ){
                sendCheck = true;
            }

            if(sendCheck){
                autoSendWeekTv.setText("문제 없음");
                setFuncEnable(autoSendWeekTv, true);
            }else{
                autoSendWeekTv.setText("오늘 요일이 자동발송 요일에 미포함");
                setFuncEnable(autoSendWeekTv, false);

                defect++;
            }
        }else{
            autoSendWeekTv.setText("자동발송 요일 미설정");
            setFuncEnable(autoSendWeekTv, false);

            defect++;
        }

        //자동발송 시간 체크
        if(smsDBData.getLimitStartTime().endsWith(":0") || smsDBData.getLimitEndTime().endsWith(":0") ||
           smsDBData.getLimitStartTime().endsWith(": 0") || smsDBData.getLimitEndTime().endsWith(": 0") ){
            autoSendTimeTv.setText("자동발송 시간 데이터 오류 - 재설정 필요");
            setFuncEnable(autoSendTimeTv, false);

            defect++;
        }else{
            // Formats the current time as HH:mm to match the pattern of the stored window bounds.
            SimpleDateFormat f2 = new SimpleDateFormat("HH:mm");

            if(DateLib.isBetween("HH:mm", smsDBData.getLimitStartTime(), smsDBData.getLimitEndTime(), f2.format(new Date()))){
                autoSendTimeTv.setText("문제 없음");
                setFuncEnable(autoSendTimeTv, true);
            }else{
                autoSendTimeTv.setText("현재시간이 자동발송 시간 아님");
                setFuncEnable(autoSendTimeTv, false);

                defect++;
            }
        }

        //결과
        if(defect > 0){
            resultTv.setText(defect + "건의 설정으로 자동문자발송 못 함.");
        }else{
            resultTv.setText("발송에 문제 없음.\n자동문자 발송이 안된다면 '동일번호 발송제한', '자동발송 시점', '차단관리'를 확인해주세요.");

        }
    }

    /**
     * Passing rows use theme colour index 26 and failing rows use 39.
     */
    void setFuncEnable(TextView textView, Boolean enable){
        if(enable) {
            textView.setTextColor(themeCont.getColor(26));
        }else{
            textView.setTextColor(themeCont.getColor(39));
        }
    }


    @Override
    protected void onButtonClick(String tag) {
        // Only the tag registered in the constructor closes the dialog; other tags do nothing.
        if(tag.equals("확인")){
            dismiss();
        }
    }


}
