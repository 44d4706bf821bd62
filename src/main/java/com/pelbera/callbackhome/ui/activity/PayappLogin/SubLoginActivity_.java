/*
 * Subclass of SubLoginActivity that does the annotation wiring at runtime. It first injects the
 * preferences and beans, then runs the parent's onCreate and then sets the layout. Setting the
 * layout fires onViewChanged, which binds the view fields and click handlers and then calls
 * init(). IntentBuilder_ starts this screen from a Context, a platform fragment or a support
 * fragment.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp_;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.callbackhome.ui.adapter.SubIdListAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.NotiSingleton_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubLoginActivity_
    extends SubLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView variant fires it so onViewChanged runs against
     * the new content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the listener registered in init_ lands on it; the
        // previous notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection must come before super.onCreate, whose code already uses the beans and
        // base-class state.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so view fields are still
        // null during the parent's onCreate.
        setContentView(R.layout.activity_sub_id_login_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup onViewChanged uses through HasViews.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Assigns the inherited annotated fields, including themeCont from the base class, with
        // each bean taken from its getInstance_ factory.
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        notiSingleton = NotiSingleton_.getInstance_(this);
        accountInfo = AccountInfo_.getInstance_(this);
        payappLoginSv = PayappLoginSvImp_.getInstance_(this);
        subIdListAdapter = SubIdListAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds all view fields and click listeners to the
        // views now shown.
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

    /**
     * Entry points for building an intent to this screen from each kind of caller.
     */
    public static SubLoginActivity_.IntentBuilder_ intent(Context context) {
        return new SubLoginActivity_.IntentBuilder_(context);
    }

    public static SubLoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SubLoginActivity_.IntentBuilder_(fragment);
    }

    public static SubLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SubLoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id; an id absent from the layout leaves its field null.
        listView = ((CommonListView) hasViews.internalFindViewById(R.id.listView));
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        noData = ((LinearLayout) hasViews.internalFindViewById(R.id.noData));
        View view_cancelBtn = hasViews.internalFindViewById(R.id.cancelBtn);
        View view_subIdLoginBtn = hasViews.internalFindViewById(R.id.subIdLoginBtn);
        // A listener is attached only when the button exists in the layout, and it forwards the
        // click to the parent's handler.
        if (view_cancelBtn!= null) {
            view_cancelBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SubLoginActivity_.this.cancelBtn();
                }

            });
        }
        if (view_subIdLoginBtn!= null) {
            view_subIdLoginBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SubLoginActivity_.this.subIdLoginBtn();
                }

            });
        }
        // Runs the base class's init only after every view field has been bound.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SubLoginActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, chosen by the constructor used.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SubLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), SubLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SubLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence, then the platform fragment, then an Activity
            // context; any other context falls back to startActivity, which drops the request
            // code.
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
            // The returned starter is bound to the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
