/*
 * Shows a permission information layout in a dialog whose single button notifies the listener and
 * then closes it.
 */
package com.pelbera.callbackhome.ui.dialog;

import android.content.Context;
import android.widget.ListView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import java.util.Arrays;

public class PermissionCheckDialog extends BaseJWDialog {

	protected IEventListener listener;

	private ListView listView;

	public PermissionCheckDialog(Context context, ThemeController themeController, IEventListener listener) {
		super(context, themeController, Arrays.asList(
				new BtnData("확인")
		), null);

		registCustomBody(R.layout.dialog_permission_check);

		this.listener   = listener;

	}

	@Override
	protected void onButtonClick(String tag) {
		if (tag.equals("확인")) {
			// Always reports true; the listener passed to the constructor must not be null, or
			// this throws before the dialog is dismissed.
			listener.isRefresh(true);
			dismiss();
		}
	}

	public interface IEventListener {
		void isRefresh(boolean isRefresh);
	}
}
