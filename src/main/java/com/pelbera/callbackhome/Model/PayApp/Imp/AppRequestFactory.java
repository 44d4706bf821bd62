/*
 * HTTP request factory bean whose read and connect timeouts are both set once injection completes.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 커넥션 팩토리 생성
 */
@EBean
public class AppRequestFactory extends SimpleClientHttpRequestFactory {
    @AfterInject
    void afterinject() {
        // Values are milliseconds, so 10 * 1000 gives ten seconds.
        setReadTimeout(10 * 1000);
        setConnectTimeout(10 * 1000);
    }

}
