/*
 * Subclass of FindIDActivity that carries out the wiring its annotations request: it injects the
 * theme controller and the member service, binds the view fields, attaches the button's click
 * listener and then calls init. onCreate makes this activity's own OnViewChangedNotifier current
 * while init_ registers the activity as its listener, restores the previous notifier, and only
 * then sets the layout. Every setContentView overload fires the notifier, which runs
 * onViewChanged. The nested IntentBuilder_ starts this screen from a context, a platform fragment
 * or a support fragment.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.EditTextViewGroup;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp_;
import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindIDActivity_
        extends FindIDActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's notifier has to be current while init_ registers the listener. Afterwards
        // the previous notifier is put back, so later registrations go to it rather than to this
        // activity.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so themeCont and cpMemberSv are already set when
        // FindIDActivity.onCreate and init use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set last, after FindIDActivity.onCreate has assigned context, so
        // onViewChanged and init see it non-null.
        setContentView(R.layout.activity_find_id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        cpMemberSv = CpMemberSvImp_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later layout change reruns onViewChanged, which rebinds the fields, attaches a fresh
        // click listener and calls init again.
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

    public static FindIDActivity_.IntentBuilder_ intent(Context context) {
        return new FindIDActivity_.IntentBuilder_(context);
    }

    public static FindIDActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindIDActivity_.IntentBuilder_(fragment);
    }

    public static FindIDActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FindIDActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to whatever view type the caller assigns it to. It yields null
        // when the id is absent from the current layout.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = hasViews.internalFindViewById(R.id.commonTitleBar);
        phoneNumberEtg = hasViews.internalFindViewById(R.id.phoneNumberEtg);
        emailEtg = hasViews.internalFindViewById(R.id.emailEtg);
        findIdBtn = hasViews.internalFindViewById(R.id.findIdBtn);
        // The button is looked up again for the click binding. If the layout lacks it, no listener
        // is attached and clicks never reach findIdBtn().
        View view_findIdBtn = hasViews.internalFindViewById(R.id.findIdBtn);
        if (view_findIdBtn != null) {
            view_findIdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findIdBtn();
                }
            });
        }
        // init is called only after all four fields are bound, which FindIDActivity.init relies on
        // when it dereferences them.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindIDActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindIDActivity_.class);
        }

        /**
         * A fragment's host activity serves as the builder's context, and the fragment is kept so
         * a result can be delivered back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindIDActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FindIDActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // an Activity context with the requestCode. A non-Activity context starts the screen
            // plainly and drops the requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);

                }

            }
            // The returned starter wraps the builder's context, which for fragments is their host
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
