/*
 * Shows an information layout in a dialog with a single button that closes it.
 */
package com.pelbera.callbackhome.ui.dialog;

import android.content.Context;
import android.widget.ListView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import java.util.Arrays;

public class AutoMsgSendInfoDialog extends BaseJWDialog {

	private ListView listView;

	public AutoMsgSendInfoDialog(Context context, ThemeController themeController) {

		super(context, themeController, Arrays.asList(
				new BtnData("확인")
		), null);

		registCustomBody(R.layout.dialog_auto_msg_send_info);

	}

	@Override
	protected void onButtonClick(String tag) {
		// The tag is the same string given to BtnData above, so the two must stay identical for
		// the button to dismiss the dialog.
		if (tag.equals("확인")) {
			dismiss();
		}
	}
}
