/*
 * Subclass of BlockPhoneNumberActivity that carries out the view and bean wiring its annotations
 * describe. onCreate makes its own OnViewChangedNotifier current, injects the preferences, theme
 * controller and adapter and registers itself as a listener. It then runs the parent onCreate,
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which looks up each view by id, binds the fields, attaches click listeners to the six buttons
 * and then calls init(). IntentBuilder_ starts this screen from a Context or from either kind of
 * Fragment.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.BlockNumberAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockPhoneNumberActivity_
    extends BlockPhoneNumberActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; the listener registered in init_ attaches to it because it
     * is the current notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that registerOnViewChangedListener lands on this
        // instance's notifier; afterwards the previous global notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after injection, so the view callback finds appPref, themeCont
        // and blockNumberAdapter already assigned.
        setContentView(R.layout.activity_block_phonenumber);
    }

    /**
     * Lookup used by onViewChanged; delegates to the activity's own findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Assigns the injected fields; the adapter and theme controller come from their getInstance_
     * factories with this activity as context.
     */
    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        blockNumberAdapter= BlockNumberAdapter_.getInstance_(this);
    }

    /**
     * Each setContentView overload notifies only after the content is set, so any new content view
     * rebinds all fields and listeners.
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

    /**
     * Entry points for building a launch intent from a Context, a platform Fragment or an AndroidX
     * Fragment.
     */
    public static BlockPhoneNumberActivity_.IntentBuilder_ intent(Context context) {
        return new BlockPhoneNumberActivity_.IntentBuilder_(context);
    }

    public static BlockPhoneNumberActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BlockPhoneNumberActivity_.IntentBuilder_(supportFragment);
    }

    public static BlockPhoneNumberActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new BlockPhoneNumberActivity_.IntentBuilder_(fragment);
    }

    /**
     * A view missing from the layout leaves its field null; the null checks guard only the
     * buttons, which then simply get no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((CommonListView) hasViews.internalFindViewById(R.id.listView));
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        countTv = ((TextView) hasViews.internalFindViewById(R.id.countTv));
        orderByTv = ((TextView) hasViews.internalFindViewById(R.id.orderByTv));
        noData = ((LinearLayout) hasViews.internalFindViewById(R.id.noData));
        View view_contractBtn = hasViews.internalFindViewById(R.id.contractBtn);
        View view_calHistoryBtn = hasViews.internalFindViewById(R.id.calHistoryBtn);
        View view_addBtn = hasViews.internalFindViewById(R.id.addBtn);
        View view_sortLl = hasViews.internalFindViewById(R.id.sortLl);
        View view_closeBtn = hasViews.internalFindViewById(R.id.closeBtn);
        View view_deleteBtn = hasViews.internalFindViewById(R.id.deleteBtn);
        if (view_contractBtn!= null) {
            view_contractBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.contractBtn();
                }
            });
        }
        if (view_calHistoryBtn!= null) {
            view_calHistoryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.calHistoryBtn();
                }
            });
        }
        if (view_addBtn!= null) {
            view_addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.addBtn();
                }
            });
        }
        if (view_sortLl!= null) {
            view_sortLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.sortLl();
                }
            });
        }
        if (view_closeBtn!= null) {
            view_closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.closeBtn();
                }
            });
        }
        if (view_deleteBtn!= null) {
            view_deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPhoneNumberActivity_.this.deleteBtn();
                }
            });
        }
        // Runs last, once every field and click listener is assigned.
        init();
    }

    /**
     * Each constructor takes its context from its argument; the fragment constructors also keep
     * the fragment so the result is delivered to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BlockPhoneNumberActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BlockPhoneNumberActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), BlockPhoneNumberActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BlockPhoneNumberActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts in priority order: AndroidX fragment, then platform fragment, then an Activity
         * context through ActivityCompat. A non-Activity context falls back to startActivity,
         * which drops the request code so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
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
