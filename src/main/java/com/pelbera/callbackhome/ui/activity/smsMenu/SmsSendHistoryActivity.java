/*
 * Shows the logged-in user's send history as a paged list, with today's and this month's send
 * counts. getPageData reads the page chosen by getCurrentPage from SMSDBHistoryHelper, wraps each
 * record in SmsHistoryContainerData and passes the page, with its paging totals, to addPageData.
 * onResume starts again from the first page through getFirstData. A NotiSingleton subscription
 * made in onCreate clears every loaded item's select flag on each emission and is released in
 * onDestroy.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSendHistoryAdapter;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsHistoryContainerData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.NotiSingleton;
import com.pelbera.core.UI.Common.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscription;

@EActivity(R.layout.activity_sms_send_history)
public class SmsSendHistoryActivity extends BaseJWListViewActivity<SmsHistoryContainerData> {

    Context context = this;

    @Pref
    AppPref_ appPref;
    @Bean
    SmsSendHistoryAdapter smsSendHistoryAdapter;
    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    LinearLayout noData;
    @ViewById
    TextView thisMonthCntTv, todayCntTv;

    @Bean(NotiSingleton.class)
    NotiSingleton notiSingleton;
    Subscription subscription;

    /**
     * Created with the activity as its context during field initialisation, before onCreate runs.
     */
    SMSDBHistoryHelper smsDBHistoryHelper = new SMSDBHistoryHelper(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // notiSingleton must already be assigned when this runs. Each emission touches only the
        // items loaded so far.
        subscription = notiSingleton.getSubject().subscribe(o -> {

            // 체크값 초기화
            for (SmsHistoryContainerData data : getListData()) {
                data.setSelect(false);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the history from the first page each time the screen returns.
        getFirstData();

    }

    @Override
    public void afterViews() {
        titleBar.setTitle("발송 내역");
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int position) {

            }
        });

        // Both counts are read once, when the views are ready, and are not refreshed in onResume.
        todayCntTv.setText("오늘 " + smsDBHistoryHelper.getTodaySendCount(appPref.loginUserID().get())+"건");
        thisMonthCntTv.setText("이번달 " + smsDBHistoryHelper.getThisMonthSendCount(appPref.loginUserID().get()) + "건");

    }

    @Override
    public void getPageData() {
        Page<SmsDBHistoryData> data = smsDBHistoryHelper.getPageSmsHistoryList(appPref.loginUserID().get(), getCurrentPage());
        Page<SmsHistoryContainerData> containerData = new Page<>();
        List<SmsHistoryContainerData> containerDataList = new ArrayList<>();

        // Only the content is converted, one wrapper per record: a page of 20 records yields 20
        // containers.
        for (SmsDBHistoryData historyData : data.getContent()) {
            containerDataList.add(new SmsHistoryContainerData(historyData));
        }

        containerData.setContent(containerDataList);
        // Paging metadata is copied unchanged, so the base list sees the same page number and
        // totals as the database page.
        containerData.setNumber(data.getNumber());
        containerData.setTotalPages(data.getTotalPages());
        containerData.setTotalElements(data.getTotalElements());

        addPageData(containerData);
    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsHistoryContainerData> data) {
        smsSendHistoryAdapter.setItems(data.getContent());
        return smsSendHistoryAdapter;
    }

    @Override
    public LinearLayout getNoDataView() {
        return noData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops notification emissions from reaching this activity after it is destroyed.
        subscription.unsubscribe();
    }
}
