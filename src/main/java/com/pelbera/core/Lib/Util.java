package com.pelbera.core.Lib;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;

import java.util.List;

public class Util {

    /**
     * The list as a JSON array of {"isCheck":..,"name":..,"phoneNumber":".."}, readable back as
     * SmsSendPhoneData[].
     */
    public static String arrayToJsonStr(List<SmsSendPhoneData> list) {
        try {
            return new ObjectMapper().writeValueAsString(list);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }
}
