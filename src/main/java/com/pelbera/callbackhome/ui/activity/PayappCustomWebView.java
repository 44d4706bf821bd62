package com.pelbera.callbackhome.ui.activity;

import com.pelbera.callbackhome.R;

import java.nio.charset.StandardCharsets;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Web page of the "url" extra under a title bar with the "title" extra. With a "postData" extra
 * the page is requested by POST with that form body, otherwise by GET.
 */
@EActivity(R.layout.activity_web)
public class PayappCustomWebView extends NormalWebActivity {

    @Extra
    String postData;

    @Override
    void load() {
        if (postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            super.load();
        }
    }
}
