/*
 * Concrete RestLoginApi client. The constructor builds a RestTemplate that uses
 * ZsMappingJackson2HttpMessageConverter and the shared AppRequestFactory_ instance, and the root
 * URL stays empty until setRootUrl is called.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import android.content.Context;

import com.pelbera.callbackhome.Model.PayApp.Imp.AppRequestFactory_;
import com.pelbera.core.Model.ZsMappingJackson2HttpMessageConverter;

import org.springframework.web.client.RestTemplate;

public final class RestLoginApi_ implements RestLoginApi {
    private RestTemplate restTemplate;

    private String rootUrl;

    public RestLoginApi_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // Clearing first drops RestTemplate's default converters, so only the one added next reads
        // and writes bodies.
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
}
