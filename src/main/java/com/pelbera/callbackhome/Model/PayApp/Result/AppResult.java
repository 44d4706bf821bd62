package com.pelbera.callbackhome.Model.PayApp.Result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

import lombok.Data;

/**
 * Starts as a failure with an empty message and empty error code. success and fail switch the
 * state and set the message.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppResult {

    public AppResult () {
        success = "N";
        message = "";
        errCode = "";
    }

    /**
     * Reads the PayApp envelope {"success","message","errCode","data"}; the "data" value becomes
     * the payload. A null reply keeps the failure defaults.
     */
    public AppResult(JSONObject reply) {
        this();
        if (reply != null) {
            success = reply.optString("success", "N");
            message = reply.optString("message", "");
            errCode = reply.optString("errCode", "");
            object = reply.opt("data");
        }
    }
    String success;
    String message;
    String errCode; // 서버 리턴 데이터가 에러 상태일때 공통

    private String val1;
    private String val2;

    private Object object; // payload: its toString() is the JSON text callers read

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
