/*
 * Holds one recipient's name and number with a check flag, starting unchecked.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode

public class SmsSendPhoneData {

    Boolean isCheck;
    String name;
    String phoneNumber;

    public SmsSendPhoneData(){
        this.isCheck = false;
    }

    public void setPhoneNumber(String phoneNumber){
        // Lombok does not generate a setter here, so this one is used; it strips every hyphen, for
        // example "12-34" becomes "1234".
        this.phoneNumber = phoneNumber.replace("-","");
    }
}
