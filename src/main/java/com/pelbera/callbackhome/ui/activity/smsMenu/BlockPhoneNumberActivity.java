/*
 * Shows the logged-in user's blocked phone numbers and lets them add, sort and delete entries, all
 * stored through SMSDBBlockPhoneNumberHelper under the user ID from AppPref_. The base list
 * activity drives loading: getFirstData leads to getPageData, which reads one page in the current
 * sortColumn/sortType order, wraps each row in a container and passes it to addPageData, while
 * getBaseJWAdapter feeds that content to the adapter. Numbers come from three sources: a
 * manual-entry dialog, a multi-select contact picker and the call-history screen, the last two
 * returning through onActivityResult. Each insert or delete is followed by getFirstData and
 * getTotalCnt so the list and the count match the database.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.smsMenu.subMenu.CallListActivity_;
import com.pelbera.callbackhome.ui.adapter.BlockNumberAdapter;
import com.pelbera.callbackhome.ui.dialog.ListCheckDialog;
import com.pelbera.core.DB.Database.Data.CallData;
import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberContainerData;
import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBBlockPhoneNumberHelper;
import com.pelbera.core.DB.Database.type.SortType;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Model.CheckListDialogData;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;
import com.pelbera.core.UI.Dialog.DialogBlockPhoneNumber;
import com.pelbera.core.UI.Dialog.DialogText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_block_phonenumber)
public class BlockPhoneNumberActivity extends BaseJWListViewActivity<SmsDBBlockNumberContainerData> {
    @ViewById
    TitleBarLayout titleBar;

    @ViewById
    TextView countTv;

    @ViewById
    TextView orderByTv;

    @ViewById
    LinearLayout noData;

    @Bean
    BlockNumberAdapter blockNumberAdapter;

    /**
     * Request codes given to startActivityForResult; onActivityResult tells the two returning
     * screens apart by them, so the two values must differ.
     */
    private final int CALL_LOG_RESULT = 1004;
    private final int MULTI_CONTRACT_BOOK = 2004;

    /**
     * Kept for listeners and dialogs, where this would refer to the anonymous class rather than
     * the activity.
     */
    private Context context = this;
    /**
     * Created at field initialization with the activity as context; every read, insert and delete
     * on this screen goes through this one helper.
     */
    SMSDBBlockPhoneNumberHelper smsdbBlockPhoneNumberHelper = new SMSDBBlockPhoneNumberHelper(this, null);

    /**
     * Current sort given to getPageData, descending by insertDate by default; sortInitValue is the
     * label the sort dialog preselects and is replaced by whatever label the user last confirmed.
     */
    String sortColumn = "insertDate";
    SortType sortType = SortType.DESC;
    String sortInitValue = "최신등록순";

    @Pref
    AppPref_ appPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the stored count of blocked entries for the logged-in user; called after each change
     * alongside getFirstData so the count and the list agree.
     */
    void getTotalCnt() {
        countTv.setText("총 " + smsdbBlockPhoneNumberHelper.getBlockListCnt(appPref.loginUserID().get()) + "건");
    }

    /**
     * Reloads from the first page and recounts every time the screen comes back into view, so
     * entries changed elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFirstData(); // 차단 번호 리스트 가져오기
        getTotalCnt();
    }

    @Override
    public void afterViews() {

        titleBar.setTitle(getString(R.string.str_block_phone_number_title));


        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int position) {
            }
        });


    }

    /**
     * Reads the page at getCurrentPage() in the current sort order and rebuilds it as a page of
     * containers, copying the page number, total pages and total elements unchanged; a result of
     * 25 elements over 3 pages keeps 25 and 3.
     */
    @Override
    public void getPageData() {
        Page<SmsDBBlockNumberData> smsDBBlockNumberDataPage = smsdbBlockPhoneNumberHelper.getPageSortSmsHistoryList(appPref.loginUserID().get(), getCurrentPage(), sortColumn, sortType);
        Page<SmsDBBlockNumberContainerData> sendData = new Page<>();
        List<SmsDBBlockNumberContainerData> sendDataList = new ArrayList<>();
        // Each row is wrapped one by one; the container is what the adapter and the delete
        // selection (getIsCheck, getIdx) work with.
        for(SmsDBBlockNumberData s : smsDBBlockNumberDataPage.getContent()) {
            sendDataList.add(new SmsDBBlockNumberContainerData(s));
        }
        sendData.setContent(sendDataList);
        sendData.setNumber(smsDBBlockNumberDataPage.getNumber());
        sendData.setTotalPages(smsDBBlockNumberDataPage.getTotalPages());
        sendData.setTotalElements(smsDBBlockNumberDataPage.getTotalElements());
        addPageData(sendData);
    }

    /**
     * Gives the adapter the content of the page passed in and returns the same injected adapter
     * instance on every call.
     */
    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsDBBlockNumberContainerData> pageListData) {
        blockNumberAdapter.setItems(pageListData.getContent());
        return blockNumberAdapter;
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
     * Opens the contact picker through an implicit action with the "phone-multi" extra; the
     * selection comes back to onActivityResult under MULTI_CONTRACT_BOOK.
     */
    @Click
    public void contractBtn() {
        Intent intent = new Intent("intent.action.INTERACTION_TOPMENU");
        intent.putExtra("additional", "phone-multi");
        startActivityForResult(intent, MULTI_CONTRACT_BOOK);
    }

    /**
     * Rebuilt on each call of getPhoneBookData; it holds the selection text of the most recent
     * lookup.
     */
    String query = "";
    /**
     * Resolves contact data row ids to name and number pairs with one ContentResolver query on
     * ContactsContract.Data, joining one "_id=?" term per id with OR; ids ["3","7"] give "_id=? OR
     * _id=?" with args {"3","7"}. Returns one entry per matching row, in cursor order.
     */
    List<SmsSendPhoneData> getPhoneBookData(List<String> dataList) {

        // No ids would leave an empty selection, which matches every data row.
        if(dataList.isEmpty()) {
            return new ArrayList<>();
        }
        query = "";
        // ids are passed as selection args so they never become part of the SQL text
        List<String> selectionArgs = new ArrayList<>();

        for(String str : dataList) {
            // The separator goes before every term except the first.
            if(!query.isEmpty()) {
                query += " OR ";
            }
            query += "_id=?";
            selectionArgs.add(str);
        }

        // The projection order fixes the column indexes read below: 0 is the display name, 1 the
        // phone number.
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        }, query, selectionArgs.toArray(new String[0]), null);

        List<SmsSendPhoneData> bookData = new ArrayList<>();

        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String prettyNumber = cursor.getString(1);
            SmsSendPhoneData smsSendPhoneData = new SmsSendPhoneData();
            smsSendPhoneData.setName(name);
            smsSendPhoneData.setPhoneNumber(prettyNumber);
            bookData.add(smsSendPhoneData);
        }
        // Closed once all rows are copied into bookData.
        cursor.close();

        return bookData;
    }

    /**
     * Opens the call list screen; its chosen entries return under CALL_LOG_RESULT as a
     * serializable "CALLLOG" extra.
     */
    @Click
    public void calHistoryBtn() {
        Intent intent = new Intent(context, CallListActivity_.class);
        startActivityForResult(intent, CALL_LOG_RESULT);
    }

    /**
     * The dialog hands back the typed number and name; each confirmed entry is inserted for the
     * logged-in user and the list and count reload at once.
     */
    @Click
    public void addBtn() {
        new DialogBlockPhoneNumber(context, new DialogBlockPhoneNumber.IEventListener() {
            @Override
            public void EventListener(String phoneNumber,String name) {
                SmsDBBlockNumberData smsDBBlockNumberData = new SmsDBBlockNumberData();
                smsDBBlockNumberData.setName(name);
                smsDBBlockNumberData.setPhoneNumber(phoneNumber);
                smsdbBlockPhoneNumberHelper.insertSmsBlockPhoneNumber(appPref.loginUserID().get(), smsDBBlockNumberData);
                getFirstData();
                getTotalCnt();
            }
        }).show();
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker or call list leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            if (requestCode == MULTI_CONTRACT_BOOK) {
                Bundle bundle = data.getExtras();

                if (bundle == null) {
                    return;
                }
                // Each result key carries the id before its first ";", so "12;abc" yields "12";
                // those ids are then looked up in the contacts data.
                ArrayList<String> keys = (ArrayList<String>) bundle.get("result");
                List<String> phoneList = new ArrayList<>();
                for (String key : keys) {
                    phoneList.add(key.split(";")[0]);
                }

                List<SmsSendPhoneData> phoneBookData = getPhoneBookData(phoneList);

                // Every returned contact row becomes one insert; the reload and recount run once
                // after the loop rather than per row.
                for(SmsSendPhoneData d : phoneBookData) {
                    SmsDBBlockNumberData smsDBBlockNumberData = new SmsDBBlockNumberData();
                    smsDBBlockNumberData.setName(d.getName());
                    smsDBBlockNumberData.setPhoneNumber(d.getPhoneNumber());
                    smsdbBlockPhoneNumberHelper.insertSmsBlockPhoneNumber(appPref.loginUserID().get(), smsDBBlockNumberData);
                }
                getFirstData();
                getTotalCnt();

            } else if (requestCode == CALL_LOG_RESULT) {
                // A missing intent ends handling here before the extra is read.
                if (data == null) return;
                List<CallData> callDataList = (List<CallData>) data.getSerializableExtra("CALLLOG");

                for(CallData c : callDataList) {
                    SmsDBBlockNumberData smsDBBlockNumberData = new SmsDBBlockNumberData();
                    // A call without a name is stored with an empty name rather than null.
                    smsDBBlockNumberData.setName(c.getName() == null ? "" : c.getName());
                    smsDBBlockNumberData.setPhoneNumber(c.getPhoneNumber());
                    smsdbBlockPhoneNumberHelper.insertSmsBlockPhoneNumber(appPref.loginUserID().get(), smsDBBlockNumberData);
                }
                getFirstData();
                getTotalCnt();
            }

        }
    }

    /**
     * Offers three sort labels with sortInitValue preselected. On a confirmed pick, the first two
     * branches compare against string resources and set insertDate with DESC or ASC; the third
     * compares the literal label and sorts by name ascending. orderByTv shows the choice and the
     * list reloads from the first page. A label that matches no branch keeps the previous sort,
     * with only sortInitValue changed.
     */
    @Click
    public void sortLl() {
        List<CheckListDialogData> checkListDialogData = Arrays.asList(
                new CheckListDialogData("최신등록순", "최신등록순"),
                new CheckListDialogData("오래된순", "오래된순"),
                new CheckListDialogData("이름순", "이름순"));

        new ListCheckDialog(this, themeCont, checkListDialogData, sortInitValue, new ListCheckDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh, Object object) {
                if (isRefresh) {
                    String value = (String) object;
                    sortInitValue = value;
                    if(value.equals(context.getString(R.string.str_ascending))) {
                        sortColumn = "insertDate";
                        sortType = SortType.DESC;
                        orderByTv.setText("등록순(최신등록순)");
                    } else if(value.equals(context.getString(R.string.str_desending))) {
                        sortColumn = "insertDate";
                        sortType = SortType.ASC;
                        orderByTv.setText("등록순(오래된순)");
                    } else if(value.equals("이름순")) {
                        sortColumn = "name";
                        sortType = SortType.ASC;
                        orderByTv.setText("이름순");
                    }
                    getFirstData();
                }

            }
        }).show();
    }

    @Click
    public void closeBtn() {
        finish();
    }

    /**
     * Gathers the idx of each checked item in the loaded list; with none checked it shows a toast
     * and stops, otherwise it asks for confirmation before deleting.
     */
    @Click
    public void deleteBtn() {
        List<Integer> deleteIdxList = new ArrayList<>();
        for(SmsDBBlockNumberContainerData s : getListData()) {
            if(s.getIsCheck()) {
                deleteIdxList.add(s.getIdx());
            }
        }

        if(deleteIdxList.size() == 0) {
            CustomToast.customToast(context, "삭제 할 전화번호를 선택해주세요.");
            return;
        }

        new DialogText(context, themeCont, "알림", "선택하신 번호를 삭제하시겠습니까?", Arrays.asList(new BaseJWDialog.BtnData("취소")
                , new BaseJWDialog.BtnData("확인")), new BaseJWDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh) {
                if(isRefresh) {
                    // deleteIdxList holds the checks as they were when the button was pressed, so
                    // toggling checks while the dialog is open does not change what is deleted.
                    for(Integer i : deleteIdxList) {
                        smsdbBlockPhoneNumberHelper.smsDBBlockNumberDataDelete(i);
                    }
                    CustomToast.customToast(context, "삭제되었습니다.");
                    // Reload and recount run once, after all deletions are done.
                    getFirstData();
                    getTotalCnt();
                }

            }
        }).show();
    }


}
