/*
 * Pairs one SmsDBData record with a primitive isCheck flag, which starts false.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SmsDBContainerData{
    boolean isCheck;
    SmsDBData smsDBData;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setSmsDBData(SmsDBData smsDBData) {
        this.smsDBData = smsDBData;
    }
}
