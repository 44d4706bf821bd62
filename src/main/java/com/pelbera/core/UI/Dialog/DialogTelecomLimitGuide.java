/*
 * Shows a fixed guide body with one confirm button through BaseJWDialog; the confirm title closes
 * it without calling the listener.
 */
package com.pelbera.core.UI.Dialog;

import android.content.Context;

import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;

import java.util.Arrays;

public class DialogTelecomLimitGuide extends BaseJWDialog {


    private Context mContext;


    public DialogTelecomLimitGuide(Context context, ThemeController themeController, IEventListener listener) {
        super(context, themeController, Arrays.asList(new BtnData("확인")), listener);

        registCustomBody(R.layout.dialog_telecom_limit_guide);


    }


    @Override
    protected void onButtonClick(String strBtnTitle) {
        // Any title other than the registered one leaves the dialog open.
        if (strBtnTitle.equals("확인")){
            dismiss();
        }

    }
}
