/*
 * Shows the device's incoming and missed calls in a checkable list and returns the checked ones to
 * the caller. The parent list activity pulls rows through getPageData, which reads the call log
 * through the content resolver, and getBaseJWAdapter hands those rows to the injected adapter.
 * saveBtn copies each checked row into a CallData and, after the user confirms in a dialog, sends
 * the list back as the CALLLOG extra with RESULT_OK.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu.subMenu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.PhoneNumberListAdatper;
import com.pelbera.core.DB.Database.Data.CallData;
import com.pelbera.core.DB.Database.Data.CallListAdapterData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.Lib.DateLib;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;
import com.pelbera.core.UI.Dialog.DialogText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_call_list)
public class CallListActivity extends BaseJWListViewActivity<CallListAdapterData> {
    @ViewById
    LinearLayout noData;
    @ViewById
    TitleBarLayout titleBar;

    @Bean
    PhoneNumberListAdatper phoneNumberListAdatper;

    /**
     * Set when the activity object is constructed, so it refers to this activity. It is used as
     * the Context inside the anonymous dialog listener, where this would mean the listener
     * instead.
     */
    Context context = this;

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume rather than once in onCreate, the list is requested
        // again each time the screen comes back to the front.
        getFirstData();
    }

    List<CallListAdapterData> getCallLog(Integer currentPage) {
        int maxCnt = (int)(currentPage * 10.0);

        // The selection keeps rows whose TYPE equals either bound argument, incoming or missed, so
        // outgoing calls never appear. The provider's default sort order puts the newest calls
        // first.
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                CallLog.Calls.TYPE + "= ? or " + CallLog.Calls.TYPE + "= ?", new String[] {
                        String.valueOf(CallLog.Calls.INCOMING_TYPE),
                        String.valueOf(CallLog.Calls.MISSED_TYPE)}, CallLog.Calls.DEFAULT_SORT_ORDER);

        List<CallListAdapterData> callListAdapterData = new ArrayList<>();

        while(cursor.moveToNext()) {
            CallListAdapterData calls = new CallListAdapterData();

            calls.setName(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
            calls.setPhoneNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            // DATE holds epoch milliseconds, which new Date turns into an instant that is then
            // formatted as year-month-day hour:minute:second text. The row keeps only this string,
            // not the raw number.
            calls.setDate(DateLib.formatToString("yyyy-MM-dd HH:mm:ss", new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)))));

            callListAdapterData.add(calls);
        }
        cursor.close();

        return callListAdapterData;
    }


    @Override
    public void afterViews(){
        titleBar.setTitle("통화목록");
        titleBar.setListener(this, c_eventListener);
    }

    @Override
    public void getPageData(){
        // The parent list activity calls this hook. It passes the current page number to
        // getCallLog and appends the rows that come back to the list data.
        addListData(getCallLog(getCurrentPage()));
    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<CallListAdapterData> data)  {
        phoneNumberListAdatper.setItems(data.getContent());

        return phoneNumberListAdatper;
    }

    @Override
    public LinearLayout getNoDataView() { return noData; }

    TitleBarLayout.IEventListener c_eventListener = new TitleBarLayout.IEventListener() {
        @Override
        public void EventListener(final int index) {

        }
    };

    @Click
    public void closeBtn() {
        finish();
    }

    @Click
    public void saveBtn() {
        List<CallData> callDatas = new ArrayList<>();

        // Walks the whole list data, not just the visible rows, and copies only the rows whose
        // check flag is set.
        for(int i = 0; i < getListData().size(); i++) {
            CallListAdapterData callListAdapterData = getListData().get(i);

            if(callListAdapterData.getIsCheck()) {
                CallData callData = new CallData();

                callData.setName(callListAdapterData.getName());
                callData.setPhoneNumber(callListAdapterData.getPhoneNumber());
                callData.setDate(callListAdapterData.getDate());

                callDatas.add(callData);
            }
        }

        // With nothing checked, a toast asks the user to pick numbers and no dialog opens.
        // Otherwise a confirm dialog asks whether to add the numbers to the block list.
        if(callDatas.size() == 0) {
            CustomToast.customToast(context, "추가 할 전화번호를 선택해주세요.");
            return;
        } else {
            DialogText dialog = new DialogText(context, themeCont, "알림", "선택하신 번호를 차단리스트에 추가하시겠습니까?",
                    Arrays.asList(new BaseJWDialog.BtnData[]{
                            new BaseJWDialog.BtnData("취소"),
                            new BaseJWDialog.BtnData("확인")
                    }), new BaseJWDialog.IEventListener() {
                @Override
                public void isRefresh(boolean isSave) {
                    if (isSave) {
                        Intent intent = new Intent();
                        // The cast to Serializable holds because callDatas is an ArrayList. The
                        // caller reads the list back under the CALLLOG key.
                        intent.putExtra("CALLLOG", (Serializable) callDatas);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            dialog.show();
        }
    }

}
