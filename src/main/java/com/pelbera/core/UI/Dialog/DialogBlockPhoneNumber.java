/*
 * Collects a name and a phone number in an untitled dialog with a transparent window, and hands
 * both to an IEventListener when confirm is pressed. onCreate binds the two text fields and the
 * confirm and cancel views, and onClick validates the input and reports it. setListener can
 * replace the receiver at any time before a click.
 */
package com.pelbera.core.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.pelbera.core.Lib.EtcLib;
import com.pelbera.core.R;
import com.pelbera.core.UI.Common.CustomToast;

public class DialogBlockPhoneNumber extends Dialog implements View.OnClickListener{


    private Context mContext;
    private IEventListener mListener;


    private EditText mEtPhoneNumber, mEtName;


    public DialogBlockPhoneNumber(Context context, IEventListener listener){
        super(context);
        mContext = context;
        mListener = listener;
    }
    public void setListener(IEventListener listener){
        mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because a window feature has to be
        // set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block_phone_number);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        mEtPhoneNumber = (EditText)findViewById(R.id.et_phone_number);
        mEtName = (EditText)findViewById(R.id.et_name);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm){

            // An empty name shows a toast and returns early, so the dialog stays open for another
            // try.
            if (mEtName.getText().length() == 0){
                CustomToast.customToast(mContext, "이름을 입력해주세요.");
                return;
            }

            // EtcLib.checkPhoneNumber validates the number. Only a number that passes reaches the
            // listener, and one that fails shows a toast instead.
            if (EtcLib.checkPhoneNumber(mEtPhoneNumber.getText().toString())){
                mListener.EventListener(mEtPhoneNumber.getText().toString(), mEtName.getText().toString());
            }
            else
                CustomToast.customToast(mContext, mContext.getString(R.string.str_please_input_correct_phone_number));



        }

        // Cancel, a reported confirm and a rejected number all reach this line, so the empty-name
        // case is the only one that keeps the dialog shown.
        dismiss();

    }

    public interface IEventListener{
        void EventListener(String strPhoneNumber, String strName);
    }

}
