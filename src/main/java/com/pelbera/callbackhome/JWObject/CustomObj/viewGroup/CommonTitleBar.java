/*
 * A title bar with a title text, a back button and a close button. The title is read from the
 * CommonAttr XML attributes at construction, before any views exist, and is applied by init once
 * the views are bound. A back tap calls the back listener when useBackListener is set and
 * otherwise finishes the Activity given to initTitleBar, so initTitleBar must be called before the
 * first back tap. A close tap calls the close listener.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.viewGroup;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.common_titlebar)
public class CommonTitleBar extends BaseJWLinearLayout {


    @ViewById
    TextView titleTv;

    @ViewById
    LinearLayout backLlBtn;

    @ViewById
    LinearLayout closeLlBtn;

    Boolean useBackListener = false;

    private IEventBackListener backListener;
    private IEventCloseListener closeListener;
    
    Context context;

    String title;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        // Views are not bound yet, so the value is held in the field until init applies it.
        title = array.getString(12);
        // The TypedArray must not be used after recycle, so every attribute is read first.
        array.recycle();
    }

    public void initTitleBar(Context context) {
        this.context = context;
    }

    @AfterViews
    protected void init(){
        setTitle(title);
    }

    public void setTitle(String text) {
        titleTv.setText(text);
    }

    public interface IEventBackListener {
        void onProcess();
    }

    public interface IEventCloseListener {
        void onProcess();
    }


    @Click
    public void backLlBtn() {
        // useBackListener starts false, so a back tap finishes the Activity from initTitleBar
        // unless the flag has been set.
        if (useBackListener){
            backListener.onProcess();
        } else {
            ((Activity) context).finish();
        }
    }

    @Click
    public void closeLlBtn() {
        closeListener.onProcess();
    }
}
