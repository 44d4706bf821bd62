package com.pelbera.callbackhome.Model.CiderPayBase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Starts as a failure with an empty message and empty error code. success and fail switch the
 * state and set the message.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CiderAppResult {

    public CiderAppResult () {
        success = "N";
        message = "";
        errCode = "";
    }
    String success;
    String message;
    String errCode; // 서버 리턴 데이터가 에러 상태일때 공통

    private String val1;
    private String val2;

    /**
     * Only an exact "Y" counts as success.
     */
    public boolean isSuccess(){
        return success.equals("Y");
    }

    public void success(String msg){
        success = "Y";
        message = msg;
    }

    public void fail(String msg){
        success = "N";
        message = msg;
    }
}
