package com.pelbera.core.DB.Database.Data;

import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * One SMSHistoryTable row, a sent message. smsIdx is null for an unsaved template sent to oneself.
 */
@Data
@ToString
public class SmsDBHistoryData {
    Integer idx;
    String userID;
    Integer smsIdx;
    String smsName;
    String title;
    String content;
    @ToString.Exclude byte[] img1;
    @ToString.Exclude byte[] img2;
    @ToString.Exclude byte[] img3;
    Integer sendCnt;
    List<SmsSendPhoneData> smsSendPhoneData;
    SendType sendType;
    SendTimingType sendTiming;
    Boolean isHistory;
    /** "yyyy-MM-dd HH:mm:ss", set by SMSDBHistoryHelper */
    String sendDate;

    /**
     * Copies the template's index, texts, images and timing, and records the recipients, their
     * count, the send type and the history flag.
     */
    public void setHistoryData(SmsDBData smsDBData, List<SmsSendPhoneData> smsSendPhoneData, SendType sendType, boolean isHistory) {
        this.smsIdx = smsDBData.getIdx();
        this.smsName = smsDBData.getSmsName();
        this.title = smsDBData.getTitle();
        this.content = smsDBData.getContent();
        this.img1 = smsDBData.getImg1();
        this.img2 = smsDBData.getImg2();
        this.img3 = smsDBData.getImg3();
        this.sendTiming = smsDBData.getSendTiming();
        this.smsSendPhoneData = smsSendPhoneData;
        this.sendCnt = smsSendPhoneData.size();
        this.sendType = sendType;
        this.isHistory = isHistory;
    }
}
