/*
 * Adds an isCheck selection flag, defaulting to false, on top of a CallData record's name, number
 * and date.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class CallListAdapterData extends CallData{
    Boolean isCheck = false;

    public CallListAdapterData(){}
    /**
     * Copies the three fields from the given record through its getters, so later changes to that
     * record do not reach this copy.
     */
    public CallListAdapterData(CallData callData){
        this.name = callData.getName();
        this.phoneNumber = callData.getPhoneNumber();
        this.date = callData.getDate();
    }
    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }
}
