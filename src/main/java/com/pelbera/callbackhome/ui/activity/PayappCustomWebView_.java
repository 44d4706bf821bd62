/*
 * Fills the web screen's fields, binds its views and builds intents that open it. onCreate sets
 * the theme controller and reads the extras, runs the parent onCreate with this instance's
 * notifier in place, and then sets the layout. Setting the layout tells the notifier, whose
 * callback onViewChanged looks up the title bar and web view and calls init(). setIntent reads the
 * extras again, so a later intent can overwrite url, postData and title. The nested builder puts
 * the three extras into an intent and chooses how to start it from a context or either kind of
 * fragment.
 */
package com.pelbera.callbackhome.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated companion of PayappCustomWebView. It injects the "url", "postData" and "title"
 * extras, binds the views of R.layout.activity_web, and then calls init().
 */
public final class PayappCustomWebView_ extends PayappCustomWebView
    implements HasViews, OnViewChangedListener
{

    public static final String URL_EXTRA = "url";
    public static final String POST_DATA_EXTRA = "postData";
    public static final String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // instance's notifier must be in place before init_ runs and the old one restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so themeCont and the extras are set when init() runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call runs onViewChanged and so init(); it comes last, after the extras are read and
        // the notifier is restored.
        setContentView(R.layout.activity_web);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has set the content, so the lookups in
        // onViewChanged see the new layout; a second setContentView binds the views again and runs
        // init() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayappCustomWebView_.IntentBuilder_ intent(Context context) {
        return new PayappCustomWebView_.IntentBuilder_(context);
    }

    public static PayappCustomWebView_.IntentBuilder_ intent(Fragment fragment) {
        return new PayappCustomWebView_.IntentBuilder_(fragment);
    }

    public static PayappCustomWebView_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PayappCustomWebView_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks that id, and init() still runs.
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        init();
    }

    private void injectExtras_() {
        // getExtras() is null for an intent without extras, and then all three fields keep their
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves the field as it was.
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(POST_DATA_EXTRA)) {
                postData = extras_.getString(POST_DATA_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super goes first so getIntent() inside injectExtras_ returns the new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayappCustomWebView_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the constructor used; with both null the start goes
         * through the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayappCustomWebView_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PayappCustomWebView_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PayappCustomWebView_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, so the result returns to that
            // fragment rather than to its host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so this is a plain start.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is bound to the same context, so a call on it can follow the start.
            return new PostActivityStarter(context);
        }

        public PayappCustomWebView_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        /**
         * Stores the value under the key injectExtras_ reads; a null passed here still makes the
         * key present, so postData becomes null and load() falls back to the parent's load().
         */
        public PayappCustomWebView_.IntentBuilder_ postData(String postData) {
            return super.extra(POST_DATA_EXTRA, postData);
        }

        public PayappCustomWebView_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
