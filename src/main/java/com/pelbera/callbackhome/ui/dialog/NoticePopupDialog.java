/*
 * Shows a notice's linked images in an auto-paging pager, with a close button and a radio button
 * for opting out of the notice. Tapping the radio flips isShow. On close, if isShow is false, the
 * notice's key is written to the showNotice preference before the dialog is dismissed.
 */
package com.pelbera.callbackhome.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.pelbera.callbackhome.JWObject.CustomObj.JWObjects.JWPopupAutoPager;
import com.pelbera.callbackhome.Model.firebase.NoticeData;
import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.SharedPref.AppPref_;

import java.util.Arrays;

public class NoticePopupDialog extends BaseJWDialog {

	NoticeData noticeData;
	JWPopupAutoPager jwAutoPager;
	AppPref_ appPref_;
	boolean isDone = false;
	RadioButton showNoticeIvRb;
	/**
	 * True while the notice should keep showing; the radio button shows the opposite, with checked
	 * meaning opted out.
	 */
	boolean isShow = true;


	public NoticePopupDialog(Context context,
							 ThemeController themeController,
							 NoticeData noticeData,
							 AppPref_ appPref) {
		super(
				context,
				themeController,
				Arrays.asList(
						new BtnData("닫기")
				),
				null
		);

		View v = registCustomBody(R.layout.dialog_notice_popup);

		this.noticeData = noticeData;
		this.appPref_ = appPref;

		jwAutoPager = (JWPopupAutoPager) v.findViewById(R.id.jwAutoPager);
		showNoticeIvRb = (RadioButton) v.findViewById(R.id.showNoticeIvRb);

		showNoticeIvRb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped and the check state set from it explicitly, so each tap
				// toggles the radio both ways instead of leaving it checked.
				isShow = !isShow;
				showNoticeIvRb.setChecked(!isShow);
			}
		});


		jwAutoPager.setData(noticeData.getLinkImageData());
	}

	public boolean isDone(){
		return isDone;
	}

	@Override
	protected void onButtonClick(String tag) {
		if(tag.equals("닫기")) {
			if (!isShow) {
				// Only the opt-out case writes the key; closing with the radio unchecked leaves
				// the preference untouched.
				appPref_.showNotice().put(noticeData.getKey());
			}
			dismiss();
		}
	}
	
}
