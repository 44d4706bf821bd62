/*
 * Shows a screen whose buttons open the ID-recovery and password-recovery web pages, close the
 * screen, or ask before dialing the customer center number. The click handlers here are bound to
 * their views by the PayappFindIDPwActivity_ subclass, which is the class that actually gets
 * launched.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.UI.Dialog.DialogText;

import java.util.Arrays;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_payapp_find_idpw)
public class PayappFindIDPwActivity extends BaseJWActivity {
    /**
     * Holds the activity itself so the anonymous dialog listener below can hand it to SystemLib.
     */
    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android accepts requestWindowFeature only before content is set. The layout is set after
        // this onCreate returns, so the no-title request takes effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    private LinearLayout mLlCustomerCenter;

    @Click
    public void findIdBtn(){
        SystemLib.openWebPage(context, context.getString(R.string.find_id_url));
    }

    @Click
    public void findPwBtn(){
        SystemLib.openWebPage(context, context.getString(R.string.find_pw_url));
    }

    @Click
    public void backLl() {

        finish();
    }

    @Click
    public void  callCustomerCenterLl(){
        new DialogText(context, themeCont,"알림","페이앱 고객센터 전화연결 하시겠습니까?",
                Arrays.asList(new BaseJWDialog.BtnData("취소"), new BaseJWDialog.BtnData("확인")),
                new BaseJWDialog.IEventListener() {
                    @Override
                    public void isRefresh(boolean isRefresh) {
                        // Dials only when the dialog reports true; any other answer does nothing.
                        if(isRefresh)
                            SystemLib.goCallPhoneNumber(context, context.getString(R.string.payapp_call_center_number));
                    }
                }).show();
    }

}
