/*
 * Chainable request payload naming a command and a target URL. The constructor sets only those
 * two, leaving protocolType, param and hash null until set.
 */
package com.pelbera.callbackhome.Model.PayApp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown=true)
public class RequestData {
    private String command;
    private String requestUrl;
    private String protocolType;
    private String param;
    private String hash;

    public RequestData(String command, String requestUrl) {
        this.command = command;
        this.requestUrl = requestUrl;
    }
}
