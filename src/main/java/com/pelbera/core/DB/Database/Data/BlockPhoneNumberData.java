/*
 * Holds one blocked phone number entry as four strings; Lombok supplies accessors, equality and
 * toString, and setData sets all four at once.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BlockPhoneNumberData {
    String phoneNumber;
    String name;
    String date;
    String id;

    public void setData(String phoneNumber, String name, String date, String id) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.date = date;
        this.id = id;
    }
}
