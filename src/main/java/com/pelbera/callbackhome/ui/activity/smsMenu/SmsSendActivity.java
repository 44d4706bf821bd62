/*
 * Builds an SMS send screen. The top list shows the logged-in user's saved messages, each wrapped
 * in SmsDBContainerData so it can carry a check flag. The bottom list shows recipients held in
 * smsSendPhoneDataList, which come from a contact picker started for result or from a typed
 * number. Every change to that list is followed by getFirstData, and getPageData feeds the whole
 * list to addListData. sendBtn passes the checked recipients and the checked message to
 * SmsSendManager after a confirmation dialog, and an Rx subscription made in onCreate is released
 * in onDestroy.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWListViewActivity;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSelectAdapter;
import com.pelbera.callbackhome.ui.adapter.SmsSendPhoneAdapter;
import com.pelbera.core.DB.Database.Data.SmsDBContainerData;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.Lib.ValidationLib;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.SmsSelectSingleton;
import com.pelbera.core.SmsTask.SmsSendManager;
import com.pelbera.core.UI.Common.CustomToast;
import com.pelbera.core.UI.Common.TitleBarLayout;
import com.pelbera.core.UI.Dialog.DialogText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscription;

@EActivity(R.layout.activity_sms_send)
public class SmsSendActivity extends BaseJWListViewActivity<SmsSendPhoneData> {
    /**
     * Request code that lets onActivityResult recognise the contact picker result started by
     * contractBtn.
     */
    private final int MULTI_CONTRACT_BOOK = 2004;
    private Context context = this;

    @Pref
    AppPref_ appPref;

    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    LinearLayout smsNoData;
    @ViewById
    LinearLayout noData;
    @Bean
    SmsSelectAdapter smsSelectAdapter;
    @Bean
    SmsSendPhoneAdapter smsSendPhoneAdapter;
    @ViewById
    EditText sendPhoneNumberEt;
    @ViewById
    CommonListView smsListView;

    @Bean(SmsSelectSingleton.class)
    SmsSelectSingleton smsSelectSingleton;
    Subscription subscription;
    /**
     * Selection string rebuilt by getPhoneBookData on each call; it holds only "=?" placeholders,
     * never the ids themselves.
     */
    String query = "";

    @ViewById
    TextView totalPhoneCntTv;

    /**
     * Recipients behind the lower list; each entry's check flag decides whether sendBtn sends to
     * it and whether deleteBtn removes it.
     */
    List<SmsSendPhoneData> smsSendPhoneDataList = new ArrayList<>();
    /**
     * Saved messages wrapped with a check flag; getSmsList rebuilds them from the database on
     * every resume, so checks made before leaving the screen are not kept.
     */
    List<SmsDBContainerData> smsDBContainerDataList = new ArrayList<>();

    /**
     * Created during field initialisation with the activity as its context, before onCreate runs.
     */
    SMSDBHelper smsdbHelper = new SMSDBHelper(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // smsSelectSingleton must already be assigned here, which is why the subclass sets it
        // before calling super.onCreate. Each emission redraws the recipient list and then
        // unchecks every saved message.
        subscription = smsSelectSingleton.getSubject().subscribe(o -> {
            getPageData();

            //리스트 체크 값 초기화
            for (int i = 0; i < smsDBContainerDataList.size(); i++) {
                smsDBContainerDataList.get(i).setCheck(false);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages are reloaded before recipients are redrawn, so a message created in
        // SmsMakeActivity_ appears when the user comes back.
        getSmsList();
        getFirstData();
    }

    protected void getSmsList() {

        List<SmsDBData> smsList = smsdbHelper.getSmsList(appPref.loginUserID().get(), true);
        // A new list replaces the old one, so the previous wrappers and their check flags are
        // dropped.
        smsDBContainerDataList = new ArrayList<>();

        for (SmsDBData data : smsList) {
            SmsDBContainerData smsDBContainerData = new SmsDBContainerData();
            smsDBContainerData.setSmsDBData(data);
            smsDBContainerDataList.add(smsDBContainerData);
        }

        // With no saved messages the placeholder replaces the list, and sendBtn can never find a
        // checked message.
        if (smsDBContainerDataList.size() == 0) {
            smsNoData.setVisibility(View.VISIBLE);
            smsListView.setVisibility(View.GONE);
        } else {
            smsNoData.setVisibility(View.GONE);
            smsListView.setVisibility(View.VISIBLE);
        }
        smsSelectAdapter.setItems(smsDBContainerDataList);
        smsSelectAdapter.notifyDataSetChanged();

    }

    @Override
    public void afterViews() {
        titleBar.setTitle("문자전송");
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int position) {

            }
        });

        // Only the message list is bound here; the recipient list gets its adapter through
        // getBaseJWAdapter.
        smsListView.setAdapter(smsSelectAdapter);
    }

    @Override
    public void getPageData() {
        // The count uses the whole list, checked or not: three recipients with one unchecked still
        // shows 3.
        totalPhoneCntTv.setText("총 " + smsSendPhoneDataList.size()+"명");
        addListData(smsSendPhoneDataList);
    }

    @Override
    public BaseJWAdapter getBaseJWAdapter(Page<SmsSendPhoneData> data) {
        // Gives the recipient adapter the page content, which getPageData builds from
        // smsSendPhoneDataList.
        smsSendPhoneAdapter.setItems(data.getContent());
        return smsSendPhoneAdapter;
    }

    @Override
    public LinearLayout getNoDataView() {
        return noData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored, and an intent without extras
        // returns without touching the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MULTI_CONTRACT_BOOK:
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    ArrayList<String> phoneList = (ArrayList<String>) bundle.get("result");

                    List<String> phoneNumbers = new ArrayList<>();
                    for (String phoneData : phoneList) {
                        // Only the text before the first ";" is kept, so "15;x" becomes "15";
                        // getPhoneBookData uses that value as a contact data-row id.
                        phoneNumbers.add(phoneData.split(";")[0]);
                    }
                    // The picked contacts replace the whole recipient list, so numbers added by
                    // hand or picked earlier are dropped.
                    smsSendPhoneDataList = getPhoneBookData(phoneNumbers);
                    getFirstData();
                    break;
            }
        }

    }

    /**
     * Looks up the display name and number for each given id in the contacts data table. It
     * returns one pre-checked recipient per row the query returns.
     */
    List<SmsSendPhoneData> getPhoneBookData(List<String> phoneNumbers) {

        // No ids would leave an empty selection, which matches every data row.
        if (phoneNumbers.isEmpty()) {
            return new ArrayList<>();
        }
        // Reset because the field still holds the previous call's selection.
        query = "";
        List<String> selectionArgs = new ArrayList<>();

        // ids are passed as bound arguments instead of being concatenated into the selection
        for (String phoneNumber : phoneNumbers) {

            // The separator goes only between terms: for ids ["12","40"] the selection becomes
            // "_id=? OR _id=?" with arguments {"12","40"}.
            if (!query.isEmpty()) {
                query += " OR ";
            }
            query += ContactsContract.CommonDataKinds.Phone._ID + "=?";
            selectionArgs.add(phoneNumber);
        }

        // Column order matters: getString(0) reads the name and getString(1) the number.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                , ContactsContract.CommonDataKinds.Phone.NUMBER};
        // No sort order is given, so rows come back in the provider's order, not in the picked
        // order.
        Cursor c = getContentResolver().query(ContactsContract.Data.CONTENT_URI
                , projection, query, selectionArgs.toArray(new String[0]), null);

        List<SmsSendPhoneData> reslutPhoneDataList = new ArrayList<>();

        while (c.moveToNext()) {
            String name = c.getString(0);
            String phoneNumber = c.getString(1);

            SmsSendPhoneData phoneData = new SmsSendPhoneData();
            // Picked contacts start checked, so sendBtn includes them until the user unchecks
            // them.
            phoneData.setIsCheck(true);
            phoneData.setName(name);
            phoneData.setPhoneNumber(phoneNumber);
            reslutPhoneDataList.add(phoneData);

        }
        c.close();

        return reslutPhoneDataList;

    }

    @Click
    public void smsMakeBtn() {
        // On return, onResume reloads the message list, so a newly made message shows up.
        startActivity(new Intent(context, SmsMakeActivity_.class));
    }

    @Click
    public void manualPhonNumberAddBtn() {

        // Validation runs on the raw text with hyphens, but the number is stored without them:
        // "010-1234-5678" is saved as "01012345678".
        if (ValidationLib.checkMobile((sendPhoneNumberEt.getText().toString()))) {
            SmsSendPhoneData smsSendPhoneData = new SmsSendPhoneData();
            smsSendPhoneData.setIsCheck(true);
            smsSendPhoneData.setPhoneNumber(sendPhoneNumberEt.getText().toString().replace("-", ""));
            // No name is set and the list is not searched for the number, so the same number can
            // be added twice.
            smsSendPhoneDataList.add(smsSendPhoneData);
            getFirstData();
            // The input is cleared only after a successful add; on failure the text stays for
            // correction.
            sendPhoneNumberEt.setText("");
        } else {
            CustomToast.customToast(context, "전화번호를 정확히 입력해주세요.");
        }
    }

    @Click
    public void contractBtn() {
        // The picker is reached through a custom intent action with "phone-multi" as the
        // "additional" extra. Its answer comes back to onActivityResult under MULTI_CONTRACT_BOOK.
        Intent intent = new Intent("intent.action.INTERACTION_TOPMENU");
        intent.putExtra("additional", "phone-multi");
        startActivityForResult(intent, MULTI_CONTRACT_BOOK);
    }

    @Click
    public void deleteAllBtn() {
        new DialogText(context, themeCont, "알림", "모든 수신자를 삭제하시겠습니까?", Arrays.asList(
                new BaseJWDialog.BtnData("취소")
                , new BaseJWDialog.BtnData("확인")
        ), new BaseJWDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh) {
                // The recipients are emptied only when the dialog reports true; otherwise the list
                // stays as it was.
                if (isRefresh) {
                    smsSendPhoneDataList = new ArrayList<>();
                    getFirstData();
                }
            }
        }).show();
    }

    @Click
    public void deleteBtn() {
        new DialogText(context, themeCont, "알림", "선택한 수신자를 삭제하시겠습니까?", Arrays.asList(
                new BaseJWDialog.BtnData("취소")
                , new BaseJWDialog.BtnData("확인")
        ), new BaseJWDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh) {
                if (isRefresh) {
                    // Keeps the unchecked entries, so the checked ones are removed: with A checked
                    // and B unchecked the list becomes [B].
                    List<SmsSendPhoneData> data = new ArrayList<>();
                    for (SmsSendPhoneData sendPhoneData : smsSendPhoneDataList) {
                        if (!sendPhoneData.getIsCheck()) {
                            data.add(sendPhoneData);
                        }
                    }
                    smsSendPhoneDataList = new ArrayList<>();
                    smsSendPhoneDataList.addAll(data);
                    getFirstData();
                }
            }
        }).show();
    }

    @Click
    public void closeBtn() {
        finish();
    }

    @Click
    public void sendBtn() {

        List<SmsSendPhoneData> selectPhoneList = new ArrayList<>();
        for (SmsSendPhoneData data : smsSendPhoneDataList) {
            if (data.getIsCheck()) {
                selectPhoneList.add(data);
            }
        }

        // Recipients are checked before the message, so when neither is selected only the
        // recipient warning appears.
        if (selectPhoneList.size() == 0) {
            CustomToast.customToast(context, "발송할 전화번호를 선택해주세요.");
            return;
        }

        SmsDBData smsDBData = null;

        // If several messages are checked the loop keeps overwriting, so the last checked one in
        // list order is sent.
        for (SmsDBContainerData data : smsDBContainerDataList) {

            if (data.isCheck()) {
                smsDBData = data.getSmsDBData();
            }
        }

        if (smsDBData == null) {
            CustomToast.customToast(context, "발송할 문자를 선택해주세요.");
            return;
        }

        // Copied into an effectively final local so the anonymous dialog listener can capture it.
        SmsDBData finalSmsDBData = smsDBData;
        new DialogText(context, themeCont, "알림", smsDBData.getSmsName() + "을 " + selectPhoneList.size() + "명에게 전송하시겠습니까?", Arrays.asList(
                new BaseJWDialog.BtnData("취소")
                , new BaseJWDialog.BtnData("확인")
        ), new BaseJWDialog.IEventListener() {
            @Override
            public void isRefresh(boolean isRefresh) {
                if (isRefresh) {

                    // The send is tagged SendType.MANUAL and takes the user ID, company name and
                    // company type from preferences.
                    new SmsSendManager().sendMessage(context, appPref.loginUserID().get(), appPref.compname().get(), FirebaseAnalytics.getInstance(context), appPref.loginCompanyType().get(), selectPhoneList, finalSmsDBData, SendType.MANUAL);
                    // The toast follows the call directly; no result from sendMessage is checked
                    // first.
                    CustomToast.customToast(context, "전송요청을 하였습니다.");
                }
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops singleton emissions from calling into this activity after it is destroyed.
        subscription.unsubscribe();
    }
}
