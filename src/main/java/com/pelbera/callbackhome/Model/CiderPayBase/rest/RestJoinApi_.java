/*
 * RestTemplate-based client for RestJoinApi. Each call joins rootUrl with a path template, lets
 * Spring fill the placeholders from a map, and returns the decoded body of the response.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.rest;

import android.content.Context;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory_;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import java.util.HashMap;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public final class RestJoinApi_ implements RestJoinApi {
    private RestTemplate restTemplate;

    private String rootUrl;

    public RestJoinApi_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // Clearing first leaves the Jackson-based converter as the only one, so every body is read
        // and written by it.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ZsMappingJackson2HttpMessageConverter());
        // Requests go through the shared AppRequestFactory_ instance, which is obtained with the
        // context given here.
        restTemplate.setRequestFactory(AppRequestFactory_.getInstance_(context));
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public AppResult findPw(String memberID, String mobile) {
        // rootUrl is read at call time, so a setRootUrl call affects every later request.
        StringBuilder url_ = new StringBuilder(rootUrl);
        url_.append("/findPw/{memberID}/{mobile}");
        String url = url_.toString();
        HttpEntity<?> requestEntity = null;
        // Placeholders are matched by name, not by put order. With memberID "m1" and mobile "555",
        // the path becomes /findPw/m1/555.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("mobile", mobile);
        urlVariables.put("memberID", memberID);
        ResponseEntity<AppResult> response = restTemplate.exchange(url, HttpMethod.GET, requestEntity, AppResult.class, urlVariables);
        AppResult result_ = response.getBody();
        return result_;
    }

    @Override
    public ApiOneDataResult<String> findID(String mobile, OneData reqData) {
        StringBuilder url_ = new StringBuilder(rootUrl);
        url_.append("/findID/{mobile}");
        String url = url_.toString();
        HttpEntity<?> requestEntity = new HttpEntity<Object>(reqData);
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("mobile", mobile);
        // The anonymous ParameterizedTypeReference keeps the String type argument, so Jackson
        // builds ApiOneDataResult<String> rather than a raw type.
        ResponseEntity<ApiOneDataResult<String>> response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, new ParameterizedTypeReference<ApiOneDataResult<String>>() {
        }, urlVariables);
        ApiOneDataResult<String> result_ = response.getBody();
        return result_;
    }
}
