/*
 * Inflates a phone-number row into this LinearLayout and fills its name and number once from the
 * SmsSendPhoneData passed to the constructor. It is marked as requiring API level N.
 */
package com.pelbera.callbackhome.ui.viewgroup;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PhoneItemViewGroup extends LinearLayout {

    public PhoneItemViewGroup(Context context, @Nullable AttributeSet attrs, SmsSendPhoneData smsSendPhoneData) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.view_group_phone_item, this);
        nameTv = view.findViewById(R.id.nameTv);
        phoneTv = view.findViewById(R.id.phoneTv);

        // Only a null name is replaced by the placeholder text; an empty name is shown as it is.
        nameTv.setText(smsSendPhoneData.getName() == null ? "이름 없음" : smsSendPhoneData.getName() );
        phoneTv.setText(smsSendPhoneData.getPhoneNumber() );

    }

    //frame
    TextView nameTv, phoneTv;

}
