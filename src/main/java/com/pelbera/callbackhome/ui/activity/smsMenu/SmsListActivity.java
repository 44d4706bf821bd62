/*
 * Lists the logged-in user's stored SMS records from SMSDBHelper, ordered by one SortType, with a
 * total count and a two-option sort dialog. Unlike the block list, getPageData loads the whole
 * sorted list at once through addListData rather than page by page. onResume reloads both the list
 * and the count; changing the sort reloads only the list, since the count query takes no order.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsAdapter;
import com.pelbera.callbackhome.ui.dialog.ListCheckDialog;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.type.SortType;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.CheckListDialogData;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_sms_list)
public class SmsListActivity extends BaseJWListViewActivity<SmsDBData> {
    @ViewById
    TitleBarLayout titleBar;

    @ViewById
    TextView countTv;

    @ViewById
    TextView orderByTv;

    @ViewById
    LinearLayout noData;

    @Bean
    SmsAdapter smsAdapter;

    Context context = this;
    @Pref
    AppPref_ appPref;

    /**
     * One helper per activity, created at field initialization, serves both the list and the
     * count.
     */
    SMSDBHelper smsdbHelper = new SMSDBHelper(this, null);

    /**
     * DESC by default, matching the first dialog option; it is both the query order and the value
     * the dialog preselects.
     */
    SortType sortType = SortType.DESC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every return to the screen, so records added elsewhere appear with an updated count.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFirstData();
        countTv.setText("총 " + smsdbHelper.getSmsListCnt(appPref.loginUserID().get()) + "건");
    }

    @Override
    public void afterViews() {
        titleBar.setTitle(getString(R.string.str_contents_cabinet_title));
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int position) {
            }
        });


    }

    /**
     * getAllSortmsList returns the user's records in sortType order, and that whole result goes to
     * addListData, with no per-page query.
     */
    @Override
    public void getPageData() {
        addListData(smsdbHelper.getAllSortmsList(appPref.loginUserID().get(), sortType));
    }

    /**
     * Gives the adapter the content of the page passed in and returns the same injected adapter
     * each time.
     */
    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsDBData> pageListData) {
        smsAdapter.setItems(pageListData.getContent());
        return smsAdapter;
    }

    @Override
    public LinearLayout getNoDataView() {
        return noData;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dialog values are SortType constants, so the picked object is cast straight back to
     * SortType; orderByTv is updated to match and the list reloads from the start.
     */
    @Click
    public void sortLl() {
        List<CheckListDialogData> checkListDialogData = Arrays.asList(
                new CheckListDialogData("최신등록순", SortType.DESC),
                new CheckListDialogData("오래된순", SortType.ASC));

        new ListCheckDialog(this, themeCont, checkListDialogData,sortType, new ListCheckDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh, Object object) {
                if (isRefresh) {
                    sortType = (SortType) object;
                    if(sortType == SortType.DESC) {
                        orderByTv.setText("등록순(최신등록순)");
                    } else if(sortType == SortType.ASC){
                        orderByTv.setText("등록순(오래된순)");
                    }
                    getFirstData();
                }

            }
        }).show();
    }

}
