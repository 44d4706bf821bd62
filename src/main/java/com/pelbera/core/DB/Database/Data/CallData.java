/*
 * A serializable record of one call, holding a name, phone number and date as plain strings, with
 * Lombok supplying the getters, equals and toString.
 */
package com.pelbera.core.DB.Database.Data;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CallData implements Serializable {
    String name;
    String phoneNumber;
    String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
