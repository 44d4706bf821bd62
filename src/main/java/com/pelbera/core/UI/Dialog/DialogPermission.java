/*
 * Shows a permission notice with one confirm button through BaseJWDialog. Pressing the registered
 * confirm title reports true to the inherited listener, and every button press closes the dialog.
 */
package com.pelbera.core.UI.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;

import java.util.Arrays;

public class DialogPermission extends BaseJWDialog {
    public DialogPermission(Context context, ThemeController themeController, IEventListener listener) {
        super(context, themeController, Arrays.asList(new BtnData("확인")), listener);
        View v = registCustomBody(R.layout.dialog_permission);
        TextView confirmBtn = v.findViewById(R.id.tvConfirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onButtonClick(String strBtnTitle) {
        // Any other title skips the listener but still reaches dismiss.
        if (strBtnTitle.equals("확인"))
            listener.isRefresh(true);
        dismiss();
    }
}
