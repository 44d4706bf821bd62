/*
 * Request payload like RequestData plus a map of string request values. Lombok generates
 * accessors, equals, hashCode and toString, setters return the object for chaining, and unknown
 * JSON fields are ignored.
 */
package com.pelbera.callbackhome.Model.PayApp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown=true)
public class LoginRequestData {
    private String command;
    private String requestUrl;
    private String protocolType;
    private String param;
    private String hash;
    private HashMap<String, String> reqValues = null;

    public LoginRequestData(String command, String requestUrl, HashMap<String, String> reqValues) {
        this.command = command;
        this.requestUrl = requestUrl;
        this.reqValues = reqValues;
    }
}
