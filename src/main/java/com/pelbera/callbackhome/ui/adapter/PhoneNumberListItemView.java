/*
 * Shows one call-list entry as a row with a checkbox, a name, the number and a short timestamp,
 * and flips the item's check flag when the row is tapped.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.CallListAdapterData;
import com.pelbera.core.Lib.DateLib;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_phone_number_list)
public class PhoneNumberListItemView extends BaseJWLinearLayout {
    @ViewById
    CheckBox checkbox;
    @ViewById
    TextView nameNumerTv;
    @ViewById
    TextView phoneNumberTv;
    @ViewById
    TextView dateTv;

    Context context;
    CallListAdapterData callListAdapterData;

    public PhoneNumberListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The argument is cast to CallListAdapterData, so another type throws ClassCastException; the
     * child views must already be found, as build ensures.
     */
    public void bind(Object data) {
        this.callListAdapterData = (CallListAdapterData) data;

        // The box is disabled, so only a tap on checkLl changes the flag.
        checkbox.setEnabled(false);
        checkbox.setChecked(callListAdapterData.getIsCheck());

        // A null name shows a fixed placeholder label.
        String name = callListAdapterData.getName() != null ? callListAdapterData.getName() : "이름없음";
        nameNumerTv.setText(name);

        phoneNumberTv.setText(callListAdapterData.getPhoneNumber());
        // Shows month, day, hour and minute with no year.
        dateTv.setText((DateLib.format("MM-dd HH:mm", callListAdapterData.getDate())));
    }

    @Click
    void checkLl() {
        callListAdapterData.setIsCheck(!callListAdapterData.getIsCheck());
        checkbox.setChecked(callListAdapterData.getIsCheck());
    }
}
