/*
 * Binds CallListActivity to its layout and launches it, using the AndroidAnnotations view API.
 * onCreate makes this instance's notifier current and lets init_ register the activity as a
 * listener and obtain the theme controller and the phone number adapter. It then runs the parent
 * onCreate, restores the old notifier and sets the call list layout. That layout change fires
 * onViewChanged, which fills listView, titleBar and noData, wires the close and save buttons to
 * closeBtn and saveBtn, and then calls init(). IntentBuilder_ can start the screen for a result,
 * so the caller receives the calls chosen in saveBtn.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu.subMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.PhoneNumberListAdatper_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class CallListActivity_
    extends CallListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits the static registration in init_ to this instance's notifier. The
        // previous notifier is restored once the parent onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so themeCont and phoneNumberListAdatper exist
        // for any parent code that runs during creation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged through the override below. Until then
        // listView, titleBar and noData are null.
        setContentView(R.layout.activity_call_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        // The adapter comes from its own getInstance_ factory with this activity as context.
        // getBaseJWAdapter later fills it with the page content.
        phoneNumberListAdatper = PhoneNumberListAdatper_.getInstance_(this);
    }

    /**
     * Each overload notifies after installing the content, so views are looked up in the new
     * hierarchy and listeners are attached again.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    public static CallListActivity_.IntentBuilder_ intent(Context context) {
        return new CallListActivity_.IntentBuilder_(context);
    }

    public static CallListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CallListActivity_.IntentBuilder_(fragment);
    }

    public static CallListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CallListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is a parent-class field, bound here as a CommonListView. An id missing from the
        // layout leaves its field null, and a missing button is simply left without a listener.
        listView = ((CommonListView) hasViews.internalFindViewById(R.id.listView));
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        noData = ((LinearLayout) hasViews.internalFindViewById(R.id.noData));
        View view_closeBtn = hasViews.internalFindViewById(R.id.closeBtn);
        View view_saveBtn = hasViews.internalFindViewById(R.id.saveBtn);
        {
            if (view_closeBtn!= null) {
                view_closeBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        closeBtn();
                    }

                });
            }
        }
        {
            if (view_saveBtn!= null) {
                view_saveBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        saveBtn();
                    }

                });
            }
        }
        // init() runs only after the views and button listeners are in place, so the parent's
        // setup can use listView and titleBar.
        init();
    }

    @SuppressWarnings("unchecked")
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CallListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CallListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CallListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CallListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context, so the
         * result reaches whichever object built the intent. A plain Context starts the screen
         * without any result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
