/*
 * Screen where a user enters a member ID and a phone number to request password recovery. Each
 * input's listener stores its text and error flag and calls enableBtn, so the button is enabled
 * only when both inputs report no error. Pressing it sends both values to cpMemberSv.findPw. A
 * successful result shows a one-button dialog whose refresh callback dials the call-center number;
 * an unsuccessful result shows the server message in a toast, and a REST failure shows a fixed
 * toast.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.EditTextViewGroup;
import com.pelbera.callbackhome.Model.CiderPayBase.CpMemberSv;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.UI.Dialog.DialogText;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

@EActivity(R.layout.activity_cider_find_pw)
public class FindPwActivity extends BaseJWActivity {
    /**
     * Set when the instance is constructed and refers to this activity. It is therefore already
     * available in init and in the callbacks without being assigned in onCreate.
     */
    Context context = this;
    @ViewById
    CommonTitleBar commonTitleBar;
    @ViewById
    EditTextViewGroup idEtg;
    @ViewById
    EditTextViewGroup phoneNumberEtg;
    @ViewById
    Button findPwBtn;

    @Bean(CpMemberSvImp.class)
    CpMemberSv cpMemberSv;

    /**
     * Each holds the last text reported by its input. It stays null until that listener fires, and
     * it is passed unchanged to findPw.
     */
    String memberIDStr;
    String phoneStr;

    /**
     * Both flags start true, so the button stays disabled until each input has reported a valid
     * value. They are unboxed in enableBtn, so isError must not arrive as null.
     */
    Boolean isIdError = true;
    Boolean isPhoneError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        commonTitleBar.initTitleBar(this);

        // The ID field uses the TEXT input type and the phone field uses PHONE. Each callback
        // updates only its own pair of fields before re-evaluating the button.
        idEtg.setInit(context, EditTextViewGroup.KeyInputType.TEXT, new EditTextViewGroup.IEventListener() {
            @Override
            public void getText(String str, Boolean isError) {
                memberIDStr = str;
                isIdError = isError;
                enableBtn();
            }
        });
        phoneNumberEtg.setInit(context, EditTextViewGroup.KeyInputType.PHONE, new EditTextViewGroup.IEventListener() {
            @Override
            public void getText(String str, Boolean isError) {
                phoneStr = str;
                isPhoneError = isError;
                enableBtn();
            }
        });
        // Applies the disabled appearance before either listener has fired.
        enableBtn();
    }

    // Theme color indices: 58 for the enabled button text, 48 for the disabled one
    void enableBtn() {
        // The button is disabled if either flag is true. For example, a valid ID with an erroneous
        // phone number leaves it disabled.
        if (isIdError || isPhoneError) {
            findPwBtn.setEnabled(false);
            findPwBtn.setTextColor(themeCont.getColor(48));
            findPwBtn.setBackground(context.getDrawable(R.drawable.background_bgsection_radius));
        } else {
            findPwBtn.setEnabled(true);
            findPwBtn.setTextColor(themeCont.getColor(58));
            findPwBtn.setBackground(context.getDrawable(R.drawable.cider_drawable_selector_pressed));
        }
    }

    @Click
    public void findPwBtn() {

        // The member ID comes first and the phone number second, both as plain strings.
        cpMemberSv.findPw(context, memberIDStr, phoneStr,
                new ResultHandler<AppResult>() {
                    @Override
                    public void success(AppResult result) {
                        // A response with isSuccess false still arrives through success, so its
                        // server message is shown in the else branch.
                        if (result.isSuccess()) {
                            // The dialog body comes from the notExistPhone string resource and
                            // offers a single button.
                            new DialogText(context
                                    , themeCont
                                    , "알림"
                                    , context.getString(R.string.notExistPhone)
                                    , Arrays.asList(new BaseJWDialog.BtnData("확인"))
                                    , new BaseJWDialog.IEventListener() {
                                @Override
                                public void isRefresh(boolean isRefresh) {
                                    // Only a true isRefresh from the dialog dials the number read
                                    // from the payapp_call_center_number resource.
                                    if (isRefresh) {
                                        SystemLib.goCallPhoneNumber(context, context.getString(R.string.payapp_call_center_number));
                                    }
                                }
                            }).show();
                        } else {
                            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(AppResult errorResult) {

                    }
                }, new RestfulErrorHandler() {
                    @Override
                    public void error(RestClientException restError) {
                        // RestClientException failures show a fixed message rather than a server
                        // message.
                        Toast.makeText(context, "비밀번호 찾기를 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
