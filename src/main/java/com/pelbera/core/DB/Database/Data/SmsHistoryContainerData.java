/*
 * Wraps one SMS history record with a selection flag so that a list can track which records are
 * picked.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter @Getter @ToString @EqualsAndHashCode

public class SmsHistoryContainerData {

    boolean isSelect;
    SmsDBHistoryData smsDBHistoryData;

    public SmsHistoryContainerData(SmsDBHistoryData smsDBHistoryData){
        // New wrappers always start unselected.
        this.isSelect = false;
        this.smsDBHistoryData = smsDBHistoryData;
    }

}
