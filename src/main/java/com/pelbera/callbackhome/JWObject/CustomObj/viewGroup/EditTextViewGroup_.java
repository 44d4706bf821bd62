/*
 * Concrete text-entry field that inflates view_group_edit_text into itself, binds every child
 * view, forwards clicks on the two side buttons and passes every text change to textEt. The
 * constructor sets the theme controller and registers this object on its own view-change notifier.
 * onFinishInflate then inflates once and notifies, and that notification binds the fields,
 * attaches the listeners and runs init. build makes an instance in code by calling onFinishInflate
 * itself.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.viewGroup;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public final class EditTextViewGroup_
    extends EditTextViewGroup
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from build and again
     * from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditTextViewGroup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances created in code; without the onFinishInflate call the views would stay
     * unbound.
     */
    public static EditTextViewGroup build(Context context, AttributeSet attrs) {
        EditTextViewGroup_ instance = new EditTextViewGroup_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_group_edit_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then restores the previous notifier so views built elsewhere are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here, before any binding, because isError reads theme colors as soon as setInit
        // runs.
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks the id; the listener hookups below check
        // before attaching.
        editTextLl = ((LinearLayout) hasViews.internalFindViewById(R.id.editTextLl));
        sideLlBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.sideLlBtn));
        textEt = ((EditText) hasViews.internalFindViewById(R.id.textEt));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.titleTv));
        wonTv = ((TextView) hasViews.internalFindViewById(R.id.wonTv));
        errorTv = ((TextView) hasViews.internalFindViewById(R.id.errorTv));
        sideBtnTv = ((TextView) hasViews.internalFindViewById(R.id.sideBtnTv));
        rightSideBtnTv = ((TextView) hasViews.internalFindViewById(R.id.rightSideBtnTv));
        verLineView = hasViews.internalFindViewById(R.id.verLineView);
        if (sideLlBtn!= null) {
            sideLlBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((EditTextViewGroup_) EditTextViewGroup_.this).sideLlBtn();
                }

            }
            );
        }

        if(rightSideBtnTv != null) {
            rightSideBtnTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((EditTextViewGroup_) EditTextViewGroup_.this).rightSideBtnTv();
                }

            }
            );
        }

        // Looks textEt up again as a TextView so the handler receives the view whose text changed.
        TextView view_text_et = (TextView) hasViews.internalFindViewById(R.id.textEt);
        if (view_text_et!= null) {
            view_text_et.addTextChangedListener(new TextWatcher() {

                // Fires on every change, including those made by setText, dataInit and the price
                // rewrite, so textEt also sees changes made in code.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((EditTextViewGroup_) EditTextViewGroup_.this).textEt(s, view_text_et, before, start, count);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            }
            );
        }
        // Runs after binding so init can set the hint and error text on views that exist.
        init();
    }

}
