/*
 * Builds the input view. The constructor registers the instance for view-change callbacks and
 * fetches the theme controller. onFinishInflate inflates the layout and triggers onViewChanged,
 * which looks up each child by id, attaches the side-button click and the text watcher, and only
 * then calls init. The views and themeCont are therefore ready before any base-class method uses
 * them.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWMultiEditText_
    extends JWMultiEditText
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when build has already run onFinishInflate and
     * the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWMultiEditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creating the view in code, where no inflater calls onFinishInflate; calling it here
     * means the views exist when build returns.
     */
    public static JWMultiEditText build(Context context, AttributeSet attrs) {
        JWMultiEditText_ instance = new JWMultiEditText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.jw_view_group_multi_edit_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier stands in for the class-wide one while registering and is then
        // replaced by the previous one, so the registration lands only on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before inflation, because init and isErrorUiUpdate read their colors from it.
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editTextLl = ((LinearLayout) hasViews.internalFindViewById(R.id.editTextLl));
        sideLlBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.sideLlBtn));
        textEt = ((EditText) hasViews.internalFindViewById(R.id.textEt));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.titleTv));
        wonTv = ((TextView) hasViews.internalFindViewById(R.id.wonTv));
        errorTv = ((TextView) hasViews.internalFindViewById(R.id.errorTv));
        sideBtnTv = ((TextView) hasViews.internalFindViewById(R.id.sideBtnTv));
        verLineView = ((View) hasViews.internalFindViewById(R.id.verLineView));
        {
            View view = hasViews.internalFindViewById(R.id.sideLlBtn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        sideLlBtn();
                    }

                }
                );
            }
        }
        {
            final TextView view = (TextView) hasViews.internalFindViewById(R.id.textEt);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The arguments follow textEt's own parameter order, with before ahead of
                        // start.
                        textEt(s, view, before, start, count);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                    }

                }
                );
            }
        }
        // Comes last, so the title, hint and length filter go onto views that are already bound
        // and watched.
        init();
    }

}
