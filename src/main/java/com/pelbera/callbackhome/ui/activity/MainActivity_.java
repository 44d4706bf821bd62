/*
 * Launch and set-up path for MainActivity. onCreate injects appPref, themeCont and accountInfo
 * before the parent's onCreate, and installs this activity's notifier only for that span. It then
 * sets R.layout.activity_main. Setting the layout fires onViewChanged, which stores the icons,
 * counters, pager and join button in fields. It also attaches click listeners that call the
 * parent's methods of the same name, and finally calls init(). IntentBuilder_ starts MainActivity_
 * from a context, a platform fragment or an AndroidX fragment.
 */
package com.pelbera.callbackhome.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.JWObject.CustomObj.JWObjects.JWAutoPager;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated companion of MainActivity. It injects the preferences and beans, binds the views and
 * click handlers of R.layout.activity_main, and then calls init().
 */
public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Every setContentView overload fires it, which reruns the binding and
     * init() for each new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the previous one, so
        // the registration in init_ reaches this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate can already use appPref, themeCont
        // and accountInfo.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations go where they went before this
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only here, after the parent's onCreate. This call fires the notifier
        // and therefore the binding and init().
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No cast is needed. findViewById's own generic return takes the caller's T, and a type
        // mismatch fails at the caller's cast or assignment.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Each creation builds a new AppPref_ bound to this activity.
        appPref = new AppPref_(this);
        // Attaches to the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // themeCont and accountInfo both come from getInstance_ with this activity as the context.
        themeCont = ThemeController_.getInstance_(this);
        accountInfo = AccountInfo_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super.setContentView runs first, so the lookups in onViewChanged search the new view
        // hierarchy.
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
     * Builders target MainActivity_, so a launch through them gets the injection and binding.
     * Starting MainActivity directly skips both.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Eleven fields are bound with explicit casts. A layout view of a different class fails
        // here with ClassCastException, and a missing id leaves its field null.
        ivAlarm = ((ImageView) hasViews.internalFindViewById(R.id.ivAlarm));
        makeSmsMenuIv = ((ImageView) hasViews.internalFindViewById(R.id.makeSmsMenuIv));
        sendSmsMenuIv = ((ImageView) hasViews.internalFindViewById(R.id.sendSmsMenuIv));
        smsListMenuIv = ((ImageView) hasViews.internalFindViewById(R.id.smsListMenuIv));
        linkAppIv = ((ImageView) hasViews.internalFindViewById(R.id.linkAppIv));
        settingMenuIv = ((ImageView) hasViews.internalFindViewById(R.id.settingMenuIv));
        payAppJoinInfoTv = ((TextView) hasViews.internalFindViewById(R.id.payAppJoinInfoTv));
        todayCntTv = ((TextView) hasViews.internalFindViewById(R.id.todayCntTv));
        thisMonthCntTv = ((TextView) hasViews.internalFindViewById(R.id.thisMonthCntTv));
        jwAutoPager = ((JWAutoPager) hasViews.internalFindViewById(R.id.jwAutoPager));
        payappJoinBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.payappJoinBtn));
        // These eleven views are looked up only to attach listeners and are not kept in fields.
        View view_settingRl = hasViews.internalFindViewById(R.id.settingRl);
        View view_makeSmsMenuLl = hasViews.internalFindViewById(R.id.makeSmsMenuLl);
        View view_smsSendLl = hasViews.internalFindViewById(R.id.smsSendLl);
        View view_smsListLl = hasViews.internalFindViewById(R.id.smsListLl);
        View view_smsHistoryLl = hasViews.internalFindViewById(R.id.smsHistoryLl);
        View view_smsHistoryIv = hasViews.internalFindViewById(R.id.smsHistoryIv);
        View view_blockLl = hasViews.internalFindViewById(R.id.blockLl);
        View view_smsSettingLl = hasViews.internalFindViewById(R.id.smsSettingLl);
        View view_guideLl = hasViews.internalFindViewById(R.id.guideLl);
        View view_payappLl = hasViews.internalFindViewById(R.id.payappLl);
        View view_kakaoLlBtn = hasViews.internalFindViewById(R.id.kakaoLlBtn);
        // A view missing from the layout gets no handler instead of failing.
        if (view_settingRl!= null) {
            view_settingRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every listener below forwards to the parent's method of the same name and
                    // adds nothing around it.
                    settingRl();
                }
            });
        }
        if (view_makeSmsMenuLl!= null) {
            view_makeSmsMenuLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // makeSmsMenuLl() is the parent's handler, reached only when that view exists
                    // in the layout.
                    makeSmsMenuLl();
                }
            });
        }
        if (view_smsSendLl!= null) {
            view_smsSendLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // smsSendLl() handles taps on the send row.
                    smsSendLl();
                }
            });
        }
        if (view_smsListLl!= null) {
            view_smsListLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // smsListLl() handles taps on the list row.
                    smsListLl();
                }
            });
        }
        // Both history views open the same screen.
        if (view_smsHistoryLl!= null) {
            view_smsHistoryLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row and the icon listeners make the same call, so a change to
                    // smsHistoryLl() affects both taps.
                    smsHistoryLl();
                }
            });
        }
        if (view_smsHistoryIv!= null) {
            view_smsHistoryIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    smsHistoryLl();
                }
            });
        }
        if (view_blockLl!= null) {
            view_blockLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // blockLl() handles taps on the block row.
                    blockLl();
                }
            });
        }
        if (view_smsSettingLl!= null) {
            view_smsSettingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // smsSettingLl() handles taps on the settings row.
                    smsSettingLl();
                }
            });
        }
        if (view_guideLl!= null) {
            view_guideLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // guideLl() handles taps on the guide row.
                    guideLl();
                }
            });
        }
        if (view_payappLl!= null) {
            view_payappLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // payappLl() is the handler. It is separate from payappJoinBtn(), which the
                    // join button calls.
                    payappLl();
                }
            });
        }
        if (view_kakaoLlBtn!= null) {
            view_kakaoLlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // kakaoLlBtn() handles taps on that view.
                    kakaoLlBtn();
                }
            });
        }
        // payappJoinBtn is the only view here that is both kept in a field and given a listener.
        // The null check guards against a layout without it.
        if (payappJoinBtn!= null) {
            payappJoinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payappJoinBtn();
                }
            });
        }
        // Runs last, because init() uses the bound views.
        init();
    }

    /**
     * Builder for intents aimed at MainActivity_. It keeps at most one of the two fragment kinds,
     * depending on which constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, and the fragment is kept so that a
         * started-for-result launch goes through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: AndroidX fragment, then platform fragment, then the context.
            // The AndroidX call passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context receives the result for requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so this is a plain start.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
