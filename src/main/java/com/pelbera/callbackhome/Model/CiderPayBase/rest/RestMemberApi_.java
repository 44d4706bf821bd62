/*
 * RestTemplate client for RestMemberApi, set up the same way as RestJoinApi_. It uses a single
 * Jackson-based converter and the shared AppRequestFactory_ instance built from the given context.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.rest;

import android.content.Context;

import com.pelbera.callbackhome.Model.CiderPayBase.Data.CpMemberWidthMemberSub;
import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory_;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public final class RestMemberApi_ implements RestMemberApi {
    private RestTemplate restTemplate;

    private String rootUrl;

    public RestMemberApi_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ZsMappingJackson2HttpMessageConverter());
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
    public CpMemberWidthMemberSub getMemberInfoWithMemberSub() {
        // The path has no placeholders, so no variable map is passed, and the request has no body.
        StringBuilder url_ = new StringBuilder(rootUrl);
        url_.append("/member/info/memberSub");
        String url = url_.toString();
        HttpEntity<?> requestEntity = null;
        // With RestTemplate's default error handler, an error status makes exchange throw rather
        // than return. Otherwise the decoded body is returned as is and may be null.
        ResponseEntity<CpMemberWidthMemberSub> response = restTemplate.exchange(url, HttpMethod.GET, requestEntity, CpMemberWidthMemberSub.class);
        CpMemberWidthMemberSub result_ = response.getBody();
        return result_;
    }
}
