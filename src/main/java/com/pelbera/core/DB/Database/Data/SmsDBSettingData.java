/*
 * Holds one user's SMS sending settings: manual popup flags, a blocked advertising number, an
 * auto-send pause window, history and a daily send limit.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter @Getter @ToString @EqualsAndHashCode

public class SmsDBSettingData implements Cloneable{

    String userID;
    boolean isManualPopupUse;
    boolean isManualPopupEnd;
    String advertisingBlockPhonuNumber;
    boolean isAutoSendStop;
    String autoSendStopStartTime;
    String autoSendStopEndTime;
    boolean isHistory;
    boolean dayLimit;
    Integer dayLimitCnt;
    Integer periodDay;

    @Override
    public SmsDBSettingData clone(){
        SmsDBSettingData smsDBSettingData = null;
        try {
            // Object.clone copies the fields one by one; every field is a primitive, String or
            // Integer, so the copy shares no mutable state with the original.
            smsDBSettingData = (SmsDBSettingData)super.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }
        return smsDBSettingData;
    }

}
