/*
 * Shows a message with cancel and confirm views in an untitled dialog with a transparent window,
 * and passes the id of the tapped view to an IEventListener. The constructor stores the captions
 * and onCreate applies them; a null or empty caption keeps the text set in the layout. Both views
 * share one onClick, so the caller tells them apart by comparing the id with R.id.tv_cancel and
 * R.id.tv_confirm.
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

public class DialogTextTwoButton extends Dialog implements View.OnClickListener{

    Context mContext;

    private String mStrMessage, mStrCancelTitle, mStrConfirmTitle;
    private IEventListener mListener;

    private TextView mTvCancel, mTvConfirm;

    public DialogTextTwoButton(Context context, String strMessage, String strCancelTitle, String strConfirmTitle, IEventListener listener){
        super(context);
        mContext = context;
        mStrMessage = strMessage;
        mStrCancelTitle = strCancelTitle;
        mStrConfirmTitle = strConfirmTitle;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_two_button);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView)findViewById(R.id.tv_body)).setText(mStrMessage);


        mTvCancel = (TextView)findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

        // Only a non-empty caption replaces the layout's text; null and "" both keep the default.
        if (mStrCancelTitle != null && !mStrCancelTitle.isEmpty())
            mTvCancel.setText(mStrCancelTitle);

        mTvConfirm = (TextView)findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        if (mStrConfirmTitle != null && !mStrConfirmTitle.isEmpty())
            mTvConfirm.setText(mStrConfirmTitle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tap reports before closing, cancel included, so the listener runs for both
        // buttons.
        mListener.EventListener(id);

        dismiss();
    }

    public interface IEventListener{
        /**
         * buttonId is a view id, not a position or a code.
         */
        void EventListener(int buttonId);
    }
}
