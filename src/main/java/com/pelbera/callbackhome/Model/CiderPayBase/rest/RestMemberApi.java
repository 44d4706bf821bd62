/*
 * Declares one GET endpoint that returns the member record with its sub-member data. It is
 * resolved against a settable root URL and uses the shared converter and request factory.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.rest;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.CpMemberWidthMemberSub;
import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;

@Rest(converters = ZsMappingJackson2HttpMessageConverter.class, requestFactory = AppRequestFactory.class)
public interface RestMemberApi extends RestClientRootUrl {
    @Get("/member/info/memberSub")
    CpMemberWidthMemberSub getMemberInfoWithMemberSub();
}
