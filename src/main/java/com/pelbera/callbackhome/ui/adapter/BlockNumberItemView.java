/*
 * Shows one blocked number as a row with a checkbox, a name, the number and its insert date, and
 * flips the item's check flag when the row is tapped.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberContainerData;
import com.pelbera.core.Lib.DateLib;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_phone_number_list)
public class BlockNumberItemView extends BaseJWLinearLayout {
    @ViewById
    CheckBox checkbox;
    @ViewById
    TextView nameNumerTv;
    @ViewById
    TextView phoneNumberTv;
    @ViewById
    TextView dateTv;

    Context context;
    SmsDBBlockNumberContainerData smsDBBlockNumberContainerData;

    public BlockNumberItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The argument is cast to SmsDBBlockNumberContainerData, so any other type throws
     * ClassCastException; the child views must already be found, which BlockNumberItemView_.build
     * ensures.
     */
    public void bind(Object data) {
        this.smsDBBlockNumberContainerData = (SmsDBBlockNumberContainerData) data;

        // The checkbox itself is disabled, so only a tap on checkLl changes the flag, keeping the
        // data and the box in step.
        checkbox.setEnabled(false);
        checkbox.setChecked(smsDBBlockNumberContainerData.getIsCheck());

        // A null name shows a fixed placeholder label instead.
        String name = smsDBBlockNumberContainerData.getName() != null ? smsDBBlockNumberContainerData.getName() : "이름없음";
        nameNumerTv.setText(name);

        phoneNumberTv.setText(smsDBBlockNumberContainerData.getPhoneNumber());
        // The insert date shows as year, month and day separated by dots.
        dateTv.setText((DateLib.format("yyyy.MM.dd", smsDBBlockNumberContainerData.getInsertDate())));
    }

    @Click
    void checkLl() {
        smsDBBlockNumberContainerData.setIsCheck(!smsDBBlockNumberContainerData.getIsCheck());
        checkbox.setChecked(smsDBBlockNumberContainerData.getIsCheck());
    }
}
