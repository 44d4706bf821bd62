package com.pelbera.callbackhome.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbera.callbackhome.R;
import com.pelbera.core.UI.Common.TitleBarLayout;

import java.nio.charset.StandardCharsets;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Web page of the "url" extra under a title bar with the "title" extra. With a "postData" extra
 * the page is requested by POST with that form body, otherwise by GET.
 */
@EActivity(R.layout.activity_web)
public class PayappCustomWebView extends BaseJWActivity {

    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    WebView webView;

    @Extra
    String url;
    @Extra
    String postData;
    @Extra
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        titleBar.setTitle(title);
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int eventType) {
            }
        });

        // Links and form posts from the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        if (postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }
}
