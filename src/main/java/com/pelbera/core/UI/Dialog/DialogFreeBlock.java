/*
 * Shows a fixed informational body with a single confirm button through BaseJWDialog.
 */
package com.pelbera.core.UI.Dialog;

import android.content.Context;

import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;

import java.util.Arrays;

public class DialogFreeBlock extends BaseJWDialog {


    private Context mContext;
    public DialogFreeBlock(Context context, ThemeController themeController, IEventListener listener){
        super(context, themeController, Arrays.asList(new BtnData("확인")), listener);
        registCustomBody(R.layout.dialog_free_block);
    }


    @Override
    protected void onButtonClick(String strBtnTitle) {
        // The confirm title closes the dialog without calling the listener.
        if (strBtnTitle.equals("확인")){
            dismiss();
        }
    }
}
