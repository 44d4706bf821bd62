/*
 * A row of blocked phone numbers keyed by idx and userID, with a name, a number and an insert
 * date.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SmsDBBlockNumberData {
    Integer idx;
    String userID;
    String name;
    String phoneNumber;
    String insertDate;

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * A null argument returns early and keeps the current value.
     */
    public void setPhoneNumber(String phoneNumber) {
        if(phoneNumber == null)
            return;
        // Dashes are stripped first, and then every "+82" becomes "0". For example,
        // "+82-10-0000-0000" becomes "+821000000000" and then "01000000000".
        String allNum = phoneNumber.replace("-", "");
        if(allNum.startsWith("+82"))
            allNum = allNum.replace("+82", "0");

        this.phoneNumber = allNum;
    }
}
