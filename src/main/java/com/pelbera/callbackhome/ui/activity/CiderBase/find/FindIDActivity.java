/*
 * Screen where a user enters a phone number and an email to look up their member ID. Each input
 * group reports its text and error state through a listener, which stores both and calls
 * enableBtn, so the button is enabled only once both inputs report no error. Pressing the button
 * sends the stored phone and email to cpMemberSv.findID. A successful result opens
 * FindSuccessIDActivity_ with the returned ID; otherwise a toast shows either the server message
 * or a fixed failure text.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.EditTextViewGroup;
import com.pelbera.callbackhome.Model.CiderPayBase.CpMemberSv;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.ApiOneDataResult;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.OneData;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

@EActivity(R.layout.activity_find_id)
public class FindIDActivity extends BaseJWActivity {
    @ViewById
    CommonTitleBar commonTitleBar;
    @ViewById
    EditTextViewGroup phoneNumberEtg;
    @ViewById
    EditTextViewGroup emailEtg;
    @ViewById
    Button findIdBtn;

    /**
     * Assigned in onCreate, which the subclass runs before it sets the layout and triggers init,
     * so the listeners and enableBtn see a non-null value.
     */
    Context context;

    @Bean(CpMemberSvImp.class)
    CpMemberSv cpMemberSv;

    /**
     * Both flags start true, so the button stays disabled until each input has reported a valid
     * value. They are unboxed in enableBtn, so a listener must not pass null for isError.
     */
    Boolean isPhoneError = true;
    Boolean isEmailError = true;

    /**
     * These hold the last text reported by each input. Each is null until its listener first
     * fires, and it is sent unchanged to findID.
     */
    String phoneStr;
    String emailStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @AfterViews
    public void init() {
        commonTitleBar.initTitleBar(this);

        // Each callback overwrites the stored text and flag for its own field before re-evaluating
        // the button, so the button always reflects the latest state of both fields.
        phoneNumberEtg.setInit(context, EditTextViewGroup.KeyInputType.PHONE, new EditTextViewGroup.IEventListener() {
            @Override
            public void getText(String str, Boolean isError) {
                isPhoneError = isError;
                phoneStr = str;
                enableBtn();
            }
        });
        emailEtg.setInit(context, EditTextViewGroup.KeyInputType.EMAIL, new EditTextViewGroup.IEventListener() {
            @Override
            public void getText(String str, Boolean isError) {
                isEmailError = isError;
                emailStr = str;
                enableBtn();
            }
        });
        // Applies the disabled look before either listener has fired, since both flags are still
        // at their initial true.
        enableBtn();
    }

    // Theme color indices: 58 for the enabled button text, 48 for the disabled one
    void enableBtn() {
        // The button is disabled if either flag is set. For example, a valid phone number with an
        // erroneous email keeps it disabled.
        if (isPhoneError || isEmailError) {
            findIdBtn.setEnabled(false);
            findIdBtn.setTextColor(themeCont.getColor(48));
            findIdBtn.setBackground(context.getDrawable(R.drawable.background_bgsection_radius));
        } else {
            findIdBtn.setEnabled(true);
            findIdBtn.setTextColor(themeCont.getColor(58));
            findIdBtn.setBackground(context.getDrawable(R.drawable.cider_drawable_selector_pressed));
        }
    }

    @Click
    public void findIdBtn() {
        // The email is wrapped in OneData, while the phone number goes as a plain string.
        cpMemberSv.findID(context
                , phoneStr
                , new OneData(emailStr)
                , new ResultHandler<ApiOneDataResult<String>>() {
                    @Override
                    public void success(ApiOneDataResult<String> result) {
                        // A response whose isSuccess is false still arrives through success, so
                        // its server message is shown from here.
                        if (result.isSuccess()) {
                            Intent intent = new Intent(context, FindSuccessIDActivity_.class);
                            // The next screen reads the found ID from the "memberID" extra.
                            intent.putExtra("memberID", result.getData());
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(ApiOneDataResult<String> errorResult) {

                    }
                }, new RestfulErrorHandler() {
                    @Override
                    public void error(RestClientException restError) {
                        // Transport failures raised as RestClientException get a fixed message
                        // instead of a server message.
                        Toast.makeText(context, "아이디 찾기를 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
