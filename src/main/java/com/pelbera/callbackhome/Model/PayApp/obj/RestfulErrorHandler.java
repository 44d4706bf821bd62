package com.pelbera.callbackhome.Model.PayApp.obj;

import org.springframework.web.client.RestClientException;

/**
 * Receives a REST call's transport or HTTP error.
 */
public interface RestfulErrorHandler {
    void error(RestClientException e);
}
