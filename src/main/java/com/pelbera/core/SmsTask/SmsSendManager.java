/*
 * Sends one stored message to a list of recipients as a single group send, then records the send
 * in history. The public sendMessage copies its arguments into fields, opens the setting and
 * history helpers and starts a SendAsyncTask with the sendAsyncTask callback. When the task calls
 * doAction, the callback reads those same fields, builds one Message and hands it to Transaction.
 * It then logs a Firebase Analytics event chosen by loginCompanyType and inserts a history row.
 * The fields are shared between the caller and the task, so a later call overwrites what an
 * earlier, still pending task will read.
 */
package com.pelbera.core.SmsTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendType;
import com.victor.android.send_message.Message;
import com.victor.android.send_message.Transaction;
import com.victor.mms.InitSetting;

import java.util.List;

public class SmsSendManager {
    private Context context;
    private List<SmsSendPhoneData> smsSendPhoneData;
    private SmsDBData smsDBData;
    private SendType sendType;
    private String userID;
    private String compname;
    FirebaseAnalytics firebaseAnalytics;
    SMSDBHistoryHelper smsdbHistoryHelper;
    SMSDBSettingHelper smsdbSettingHelper;
    private Transaction mTransaction = null;
    private InitSetting mInitSetting = null;
    private Bundle bundle = new Bundle();
    String loginCompanyType = "";
    // 문자 메시지 실제 발송
    ISendAsyncTask sendAsyncTask = new ISendAsyncTask() {
        SendAsyncTask mTask = null;

        @Override
        public void doAction(SendAsyncTask task) {
            // The task is kept so that sendMessage can report its progress total through it.
            mTask = task;
            sendMessage();
        }

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onComplete() {
        }

        public void sendMessage(){

            mInitSetting = new InitSetting(context);
            mTransaction = new Transaction(context, mInitSetting.getSettings());

            // Progress total is the number of recipients, for example 3 for a list of three phone
            // entries, even though only one group send follows.
            mTask.setProgressCnt(smsSendPhoneData.size());

            // Joins all numbers with single spaces, so entries A, B and C give "A B C". An empty
            // list leaves the string empty.
            String bodyPhone = "";
            for(SmsSendPhoneData d : smsSendPhoneData){
                if(!bodyPhone.isEmpty()) bodyPhone = bodyPhone + " ";
                bodyPhone = bodyPhone + d.getPhoneNumber();
            }

            Bitmap[] bitmaps = smsDBData.getBitmap();
            String bodyTitle = smsDBData.getTitle();
            // Settings are read per send for this userID. Only their history flag is used, when
            // the history row is built below.
            SmsDBSettingData dbSettingData = smsdbSettingHelper.getSmsSetting(userID);
            String bodyMsg = smsDBData.getContent();
            System.out.println("bodyMsg :: " + bodyMsg);

            if(bodyPhone != null) {
                Message message;
                // Attached bitmaps make this a picture message; without them only the text body is
                // sent.
                if(bitmaps != null) {
                    message = new Message(bodyMsg, bodyPhone, bitmaps);
                } else {
                    message = new Message(bodyMsg, bodyPhone);
                }
                // The subject is set only when the title has a non-blank character, so a title of
                // "  " is dropped.
                if (bodyTitle != null && bodyTitle.trim().length() > 0)
                    message.setSubject(bodyTitle);//문자제목
                message.setSave(false);
                message.setDelay(0);
                // One transaction carries every joined number, so all recipients get the message
                // in a single send.
                mTransaction.sendNewMessage(message, 0L);//단체발송
                // Only the three listed company types log an event; any other value logs nothing.
                // The bundle is a field, so keys from earlier sends stay in it.
                if(loginCompanyType.equals("PAYAPP")){
                    bundle.putString("payAppSendSms","PAYAPP");
                    firebaseAnalytics.setUserProperty("payAppSendSms","PAYAPP");
                    firebaseAnalytics.logEvent("payAppSendSms", bundle);
                } else if (loginCompanyType.equals("CIDERPAY")){
                    bundle.putString("ciderPaySendSms","CIDERPAY");
                    firebaseAnalytics.setUserProperty("ciderPaySendSms","CIDERPAY");
                    firebaseAnalytics.logEvent("ciderPaySendSms", bundle);
                } else if (loginCompanyType.equals("PAYAPPLITE")){
                    bundle.putString("payAppLiteSendSms","PAYAPPLITE");
                    firebaseAnalytics.setUserProperty("payAppLiteSendSms","PAYAPPLITE");
                    firebaseAnalytics.logEvent("payAppLiteSendSms", bundle);
                }
                SmsDBHistoryData smsDBHistoryData = new SmsDBHistoryData();
                // The history row stores the message, the recipient list, the send type and the
                // history flag, and is saved under userID.
                smsDBHistoryData.setHistoryData(smsDBData, smsSendPhoneData, sendType, dbSettingData.isHistory());
                smsdbHistoryHelper.insertSmsHistory(userID, smsDBHistoryData);
            }
        }
    };

    /**
     * Entry point: every argument must be ready before the call, because the task reads them later
     * from the fields.
     */
    public void sendMessage(Context context, String userID, String compname, FirebaseAnalytics firebaseAnalytics, String loginCompanyType, List<SmsSendPhoneData> smsSendPhoneData, SmsDBData smsDBData, SendType sendType){
        this.context=context;
        this.userID=userID;
        this.compname=compname;
        this.smsSendPhoneData=smsSendPhoneData;
        this.smsDBData=smsDBData;
        this.sendType=sendType;
        this.firebaseAnalytics = firebaseAnalytics;
        this.loginCompanyType = loginCompanyType;

        smsdbSettingHelper = new SMSDBSettingHelper(context, null);
        smsdbHistoryHelper = new SMSDBHistoryHelper(context, null);

        // The send happens on the task, so this method returns before any message is sent.
        new SendAsyncTask(context).execute(sendAsyncTask);
    }
}
