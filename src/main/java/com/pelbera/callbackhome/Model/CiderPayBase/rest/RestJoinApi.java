/*
 * Declares two account-recovery endpoints relative to a settable root URL. Bodies are converted by
 * ZsMappingJackson2HttpMessageConverter, and connections are made through AppRequestFactory.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.rest;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;

@Rest(converters = ZsMappingJackson2HttpMessageConverter.class, requestFactory = AppRequestFactory.class)
public interface RestJoinApi extends RestClientRootUrl {
    /**
     * Both path segments are filled from the parameters of the same names, and the request carries
     * no body.
     */
    @Get("/findPw/{memberID}/{mobile}")
    AppResult findPw(@Path String memberID, @Path String mobile);

    /**
     * mobile goes into the path, while reqData is sent as the POST body.
     */
    @Post("/findID/{mobile}")
    ApiOneDataResult<String> findID(@Path String mobile, @Body OneData reqData);
}
