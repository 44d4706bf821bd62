/*
 * Row view for one SmsSendPhoneData. bind shows the phone number, the name and the selection flag,
 * and a tap on the row flips that flag on the data object itself, so the choice survives view
 * recycling.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_sms_send_phone)
public class SmsSendPhoneItemView extends BaseJWLinearLayout {
    SmsSendPhoneData smsSendPhoneData;

    Context context;

    @ViewById
    LinearLayout llBtn;

    @ViewById
    CheckBox checkbox;

    @ViewById
    TextView phoneTv;

    @ViewById
    TextView nameTv;

    public SmsSendPhoneItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(Object object) {
        smsSendPhoneData = (SmsSendPhoneData) object;

        // The checkbox is disabled so that it only mirrors the data; toggling goes through the
        // llBtn click instead, which keeps the flag and the box in step.
        checkbox.setEnabled(false);
        checkbox.setChecked(smsSendPhoneData.getIsCheck());


        phoneTv.setText(smsSendPhoneData.getPhoneNumber());
        nameTv.setText(smsSendPhoneData.getName());
    }

    @Click
    public void llBtn() {
        // Flips the flag on the bound item and then redraws the box from it, so bind must have run
        // first.
        smsSendPhoneData.setIsCheck(!smsSendPhoneData.getIsCheck());
        checkbox.setChecked(smsSendPhoneData.getIsCheck());

    }
}
