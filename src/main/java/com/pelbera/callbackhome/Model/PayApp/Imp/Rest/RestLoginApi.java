package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;

/**
 * Login REST client with the same converter and request factory as the other clients. It
 * declares no call of its own.
 */
@Rest(converters = ZsMappingJackson2HttpMessageConverter.class, requestFactory = AppRequestFactory.class)
public interface RestLoginApi extends RestClientRootUrl {
}
