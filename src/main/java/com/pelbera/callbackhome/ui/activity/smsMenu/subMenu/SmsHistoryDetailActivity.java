/*
 * Shows the phone numbers recorded for one stored SMS history entry, chosen by the idx extra.
 * afterViews loads that entry for the logged-in user through SMSDBHistoryHelper. Each resume asks
 * the parent list activity for the first page, and getPageData appends the entry's recipient list
 * for the adapter to display.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu.subMenu;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSendPhoneAdapter;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_sms_history_detail)
public class SmsHistoryDetailActivity extends BaseJWListViewActivity<SmsSendPhoneData> {
    @Extra
    Integer idx;
    @ViewById
    TextView messageTypeTv, messageTv;
    @ViewById
    ImageView img1Iv, img2Iv, img3Iv, noImg1Iv, noImg2Iv, noImg3Iv;

    // 리스트 관련 객체
    @Bean
    SmsSendPhoneAdapter smsSendPhoneAdapter;

    /* DB */
    @Pref
    AppPref_ appPref;
    /**
     * Created when the activity object is constructed, with this activity as context. afterViews
     * must set smsDBHistoryData before getPageData runs, or the call on it throws a
     * NullPointerException.
     */
    SMSDBHistoryHelper smsDBHistoryHelper = new SMSDBHistoryHelper(this, null);
    SmsDBHistoryData smsDBHistoryData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getFirstData();
    }

    @Override
    public void afterViews() {

        // The lookup is keyed by both the saved login user ID and idx.
        smsDBHistoryData = smsDBHistoryHelper.getSmsHistory(appPref.loginUserID().get(), idx);
    }

    @Override
    public void getPageData(){
        addListData(smsDBHistoryData.getSmsSendPhoneData());
    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsSendPhoneData> data)  {
        smsSendPhoneAdapter.setItems(data.getContent());

        return smsSendPhoneAdapter;
    }

    /**
     * Returning null means no empty-state view is supplied for this list.
     */
    @Override
    public LinearLayout getNoDataView() { return null; }
}
