/*
 * Lists the PayApp sub-accounts registered under this device's phone number and signs in as the
 * one the user checks. getPageData requests the sub-IDs and wraps each one in a container with a
 * check flag. It hands them to the base list through addListData, and getBaseJWAdapter binds each
 * page's content to the shared adapter. subIdLoginBtn reads those check flags, calls
 * subSellerSignIn, writes the login details into preferences and opens the main screen. Any event
 * on NotiSingleton's subject clears every check flag. The subscription made in onCreate is
 * released in onDestroy.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.Model.PayApp.Data.PayappLoginResult;
import com.pelbera.callbackhome.Model.PayApp.Data.SellerSubIdContainerData;
import com.pelbera.callbackhome.Model.PayApp.Data.SellerSubIdResult;
import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp;
import com.pelbera.callbackhome.Model.PayApp.PayappLoginSv;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.adapter.SubIdListAdapter;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.Lib.AESCrypt;
import com.pelbera.core.Lib.SystemLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.NotiSingleton;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.web.client.RestClientException;

import rx.Subscription;

@EActivity(R.layout.activity_sub_id_login_list)
public class SubLoginActivity extends BaseJWListViewActivity<SellerSubIdContainerData>{
    /**
     * The activity itself, kept as a field so the anonymous callbacks can use it for toasts,
     * phone-number lookups and intents.
     */
    private Context context = this;

    @ViewById
    LinearLayout noData;

    @ViewById
    TitleBarLayout titleBar;

    @Pref
    AppPref_ appPref;

    @Bean
    AccountInfo accountInfo;

    @Bean(NotiSingleton.class)
    NotiSingleton notiSingleton;

    /**
     * Set in onCreate and unsubscribed in onDestroy; its listener reads this activity's list data.
     */
    Subscription subscription;

    @Bean(PayappLoginSvImp.class)
    PayappLoginSv payappLoginSv;

    @Bean
    SubIdListAdapter subIdListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clear every selection whenever a notification is published
        subscription = NotiSingleton.getSubject().subscribe(o -> {
            for (int i = 0; i < getListData().size(); i++) {
                getListData().get(i).setCheck(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list through the base class's first-page load every time the screen comes
        // back to the foreground.
        getFirstData();
    }

    @Override
    public void afterViews() {
        // Records in preferences that the main PayApp ID is not the active login while this screen
        // is shown.
        appPref.isPayappMainID().put(false);
        titleBar.setTitle(getString(R.string.subAccountsList));
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int resIdx) {
                // Only title-bar event index 0 closes the screen; any other index is ignored.
                if (resIdx == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void getPageData() {
        // With no phone number there is no key to query by, so no request is sent and the current
        // list stays as it is.
        if (SystemLib.getMyPhoneNumber(context) == null) return;
        payappLoginSv.sellerSubid(SystemLib.getMyPhoneNumber(context), "", new ResultHandler<AppResult>() {
            @Override
            public void success(AppResult result) {
                if (result.isSuccess()) {
                    try {
                        // The response object's string form must be JSON that maps to
                        // SellerSubIdResult; any parse or other exception is caught below and only
                        // logged, leaving the list unchanged.
                        SellerSubIdResult data = new ObjectMapper().readValue(result.getObject().toString(), SellerSubIdResult.class);
                        List<SellerSubIdContainerData> sellerSubIdContainerDataList = new ArrayList<>();
                        // Each seller entry gets its own container, because the check flag that
                        // selection relies on lives on the container, not on the seller data.
                        for (int i = 0; i < data.getSeller_list().size(); i++) {
                            SellerSubIdContainerData containerData = new SellerSubIdContainerData();
                            containerData.setSellerSubIdData(data.getSeller_list().get(i));
                            sellerSubIdContainerDataList.add(containerData);
                        }
                        // Appends the new containers to the list data held by the base list
                        // activity.
                        addListData(sellerSubIdContainerDataList);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }else CustomToast.customToast(context, result.getMessage());
            }

            @Override
            public void fail(AppResult result) {

            }
        }, new RestfulErrorHandler() {
            @Override
            public void error(RestClientException e) {

            }
        });
    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SellerSubIdContainerData> page) {
        // The same injected adapter instance is returned on every call; only its items are
        // replaced with the page's content.
        subIdListAdapter.setItems(page.getContent());
        return subIdListAdapter;
    }

    @Override
    public LinearLayout getNoDataView() {
        return noData;
    }

    @Click
    public void cancelBtn(){
        finish();
    }

    @Click
    public void subIdLoginBtn(){
        // Scans the whole list, so if several items are checked the last one wins, e.g. items 1
        // and 3 checked selects item 3.
        SellerSubIdContainerData selectedData = null;
        for (int i = 0; i < getListData().size(); i++) {
            if(getListData().get(i).isCheck())
                selectedData = getListData().get(i);
        }
        // With nothing checked the user gets a prompt and no sign-in request is made.
        if (selectedData == null) {
            CustomToast.customToast(context, "로그인 할 계정을 선택해주세요.");
            return;
        }

        // Captured before the call so the success callback can store the same sub number in
        // preferences.
        String subNo = selectedData.getSellerSubIdData().getSubno();

        payappLoginSv.subSellerSignIn(selectedData.getSellerSubIdData().getUserid(), subNo, new ResultHandler<AppResult>() {
            @Override
            public void success(AppResult result) {
                if (result.isSuccess()) {
                    try {
                        PayappLoginResult payappLoginResult = new ObjectMapper().readValue(result.getObject().toString(), PayappLoginResult.class);
                        // The returned hash goes through AESCrypt.encrypt before the preferences
                        // record the PayApp login type, sub number, device phone number and
                        // company name.
                        AESCrypt.encrypt(context, payappLoginResult.getHash());
                        appPref.loginCompanyType().put(LoginCompanyType.PAYAPP.getType());
                        appPref.payappSubNo().put(subNo);
                        appPref.loginUserID().put(SystemLib.getMyPhoneNumber(context));
                        appPref.compname().put(payappLoginResult.getCompname());
                        // The main screen starts only after the preferences are written; this
                        // activity is not finished here.
                        Intent intent = new Intent(context, MainActivity_.class);
                        startActivity(intent);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }else CustomToast.customToast(context, result.getMessage());
            }

            @Override
            public void fail(AppResult result) {

            }
        }, new RestfulErrorHandler() {
            @Override
            public void error(RestClientException e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the subject from calling into this activity's list after it is destroyed.
        subscription.unsubscribe();
    }
}
