/*
 * Offers a choice between gallery and camera in an untitled dialog with a transparent window, and
 * reports the choice as an int code. onClick maps each tapped layout to BTN_GALLERY or BTN_CAMERA,
 * calls the listener and then dismisses. The confirm view dismisses without reporting.
 */
package com.pelbera.core.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelbera.core.R;

public class DialogGalleryCamera extends Dialog implements View.OnClickListener {

    /**
     * These are the codes passed to IEventListener.EventListener, and callers compare against them
     * rather than against view ids.
     */
    public static final int BTN_GALLERY = 0;
    public static final int BTN_CAMERA = 1;

    private Context mContext;

    private IEventListener mListener;

    private TextView mTvGuide;


    public DialogGalleryCamera(Context context, IEventListener listener){
        super(context);
        mContext = context;
        mListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_gallery_camera);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.ll_gallery).setOnClickListener(this);
        findViewById(R.id.ll_camera).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_gallery){
            mListener.EventListener(BTN_GALLERY);
            dismiss();
        }else if (id == R.id.ll_camera){
            mListener.EventListener(BTN_CAMERA);
            dismiss();
        }else if (id == R.id.tv_confirm){
            // Closing through this view calls no listener, so the caller gets no callback when the
            // user backs out.
            dismiss();
        }
    }

    public interface IEventListener{
        void EventListener(int type);
    }

}
