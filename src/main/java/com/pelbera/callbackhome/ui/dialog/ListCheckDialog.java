/*
 * Shows a list of CheckListDialogData rows in a dialog with no buttons. The incoming selectType is
 * handed to the adapter along with the list. When the adapter reports a row, the picked value is
 * stored, passed to the listener, and the dialog closes.
 */
package com.pelbera.callbackhome.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.ListCheckDialogAdapter;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.JWObject.Model.CheckListDialogData;
import com.pelbera.core.Lib.Utility;

import java.util.List;

public class ListCheckDialog extends BaseJWDialog {
	/**
	 * Replaced by the constructor argument, so the empty-string start value is only seen if that
	 * argument is itself empty.
	 */
	Object selectType = "";

	protected IEventListener listener;

	private ListView listView;

	public ListCheckDialog(Context context, ThemeController themeController, List<CheckListDialogData> list, Object selectType, IEventListener listener) {
		super(context, themeController, null, null);
		View v = registCustomBody(R.layout.dialog_check_list);

		this.selectType = selectType;
		this.listener   = listener;

		listView = (ListView) v.findViewById(R.id.listView);


		listView.setAdapter(new ListCheckDialogAdapter(
				context,
				list,
				this.selectType,
				new ListCheckDialogAdapter.IEventListener() {
					@Override
					public void onProcess(Object obj) {
						// Stored before the callback so isSelectType already returns the new value
						// if the listener reads it; the callback uses the constructor's listener
						// argument, not the field.
						ListCheckDialog.this.selectType = obj;
						listener.isRefresh(true, ListCheckDialog.this.selectType);
						dismiss();
					}
				}));

		Utility.setListViewHeightBasedOnChildren(listView);
	}

	public Object isSelectType() { return selectType; }

	public interface IEventListener {
		void isRefresh(boolean isRefresh, Object selectType);
	}
}
