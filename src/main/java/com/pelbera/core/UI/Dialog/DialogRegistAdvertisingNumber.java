/*
 * Lets the user enter an advertising block number and stores it for userID through
 * SMSDBSettingHelper. The two registered titles lead different ways in onButtonClick. Confirm
 * validates the field, writes the number, reports true and shows a toast. Cancel reports false.
 */
package com.pelbera.core.UI.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;
import com.pelbera.core.UI.Common.CustomToast;

import java.util.Arrays;

public class DialogRegistAdvertisingNumber extends BaseJWDialog {

    private EditText advertisionBlockNumberEt;

    /**
     * The key under which the number is written through the settings helper.
     */
    String userID;

    Context context;

    public DialogRegistAdvertisingNumber(Context context, ThemeController themeController, String UserID, IEventListener listener){
        super(context, themeController, Arrays.asList(new BtnData("취소"), new BtnData("확인")), listener);
        this.context = context;
        this.userID = UserID;
        View v = registCustomBody(R.layout.dialog_regist_advertising_number);
        advertisionBlockNumberEt = v.findViewById(R.id.advertisionBlockNumberEt);
    }

    @Override
    protected void onButtonClick(String strBtnTitle) {
        if(strBtnTitle.equals("확인")){
            SMSDBSettingHelper helper = new SMSDBSettingHelper(context, null);
            helper.getSmsSetting(userID);
            // Empty input shows a toast, stores nothing and keeps the dialog open, so the
            // advertising switch is never left on without a number.
            if(advertisionBlockNumberEt.getText() ==null || advertisionBlockNumberEt.getText().length() == 0){
                CustomToast.customToast(context, "전화번호를 입력해 주세요.");
                return;
            } else{
                // The text is stored as typed, with no format check, and then the listener is told
                // to refresh.
                helper.advertisingNumberUpdate(userID, advertisionBlockNumberEt.getText().toString());
                listener.isRefresh(true);
                CustomToast.customToast(context, "등록되었습니다.");
            }
        }else if (strBtnTitle.equals("취소")){
            // Cancel reports false and then falls through to dismiss.
            listener.isRefresh(false);
        }

        // Closes after a registration or a cancel.
        dismiss();

    }
}
