/*
 * Wraps an SmsDBBlockNumberData row together with an isCheck selection flag, defaulting to false.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@Data
@EqualsAndHashCode(callSuper=false)
public class SmsDBBlockNumberContainerData extends SmsDBBlockNumberData{
    Boolean isCheck = false;

    public SmsDBBlockNumberContainerData(){}
    public SmsDBBlockNumberContainerData(SmsDBBlockNumberData smsDBBlockNumberData){
        this.idx = smsDBBlockNumberData.getIdx();
        this.userID = smsDBBlockNumberData.getUserID();
        this.name = smsDBBlockNumberData.getName();
        // Assigns the field directly, so the normalizing setPhoneNumber is not run again on the
        // copied value.
        this.phoneNumber = smsDBBlockNumberData.getPhoneNumber();
        this.insertDate = smsDBBlockNumberData.getInsertDate();
    }
    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }
}
