package com.pelbera.callbackhome.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbera.callbackhome.R;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the web page of the "url" extra under a title bar with the "title" extra.
 */
@EActivity(R.layout.activity_web)
public class NormalWebActivity extends BaseJWActivity {

    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    WebView webView;

    @Extra
    String title;
    @Extra
    String url;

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

        // Links followed from the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        load();
    }

    void load() {
        webView.loadUrl(url);
    }
}
