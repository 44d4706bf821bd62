/*
 * Exercises the block-number screen reached from the main screen. It adds numbers by hand, from
 * the call log and from a contact pick, then sorts, pages and deletes them. The results are
 * checked both on screen and through SMSDBBlockPhoneNumberHelper. openBlockList() logs in and
 * navigates there. add() waits a second before each entry, because the list's order depends on
 * insert times kept to the second. rows() reads only the row views currently laid out. pullUp()
 * scrolls to the end and drags up to load the next page.
 */
package com.pelbera.callbackhome.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbera.callbackhome.AppHost;
import com.pelbera.callbackhome.PhoneData;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.BlockPhoneNumberActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.subMenu.CallListActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberData;
import com.pelbera.core.DB.Database.SMSDBBlockPhoneNumberHelper;
import com.pelbera.core.JWObject.Object.CommonListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 19: the block list, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    /**
     * The login id, and the owner key for every block-list query here.
     */
    private static final String USER = "user01";

    @Test
    public void addByHandAndTheSendingRuleSeesIt() {
        Activity block = openBlockList();
        // Dashes typed by hand are dropped, so the row shows 01012345678.
        block = add(block, "홍길동", "010-1234-5678");

        assertEquals(Arrays.asList("홍길동 01012345678"), rows(block));
        assertEquals("총 1건", AppHost.text(block, "countTv"));
        // the query IncomingCallBroadcastReceiver makes for a call, in the forms a call brings
        assertTrue(db().existSmsBlockPhoneNumber(USER, "+821012345678"));
        assertTrue(db().existSmsBlockPhoneNumber(USER, "01012345678"));
        assertFalse(db().existSmsBlockPhoneNumber(USER, "01099998888"));
        assertFalse(db().existSmsBlockPhoneNumber("other", "01012345678"));
    }

    @Test
    public void handEntryRefusalsAndRepeats() {
        Activity block = openBlockList();
        block = AppHost.step(block, "tap:addBtn");
        AppHost.step(block, "type:et_phone_number=01012345678");
        AppHost.step(block, "tap:tv_confirm");
        assertEquals("이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // The refused entry keeps its dialog open, so the fields can be fixed in place.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppHost.step(block, "type:et_name=사무실");
        AppHost.step(block, "type:et_phone_number=0212345678");
        AppHost.step(block, "tap:tv_confirm");
        // A 02 landline number is refused, and nothing has been stored so far.
        assertEquals("전화번호를 정확히 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) db().getBlockListCnt(USER));

        block = add(block, "홍길동", "01012345678");
        // The same number entered again, with dashes and a different name, adds nothing. The first
        // name is kept.
        block = add(block, "다른이름", "010-1234-5678");
        assertEquals(Arrays.asList("홍길동 01012345678"), rows(block));
        assertEquals("총 1건", AppHost.text(block, "countTv"));
    }

    @Test
    public void addFromCallList() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Installs PhoneData as the call-log provider with four calls. One of them is outgoing,
        // and 01011112222 is called twice.
        Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
        PhoneData.call("01011112222", "김철수", CallLog.Calls.INCOMING_TYPE, 1000);
        PhoneData.call("01033334444", null, CallLog.Calls.MISSED_TYPE, 2000);
        PhoneData.call("01055556666", "나간전화", CallLog.Calls.OUTGOING_TYPE, 3000);
        PhoneData.call("01011112222", "김철수", CallLog.Calls.MISSED_TYPE, 4000);
        Activity block = openBlockList();

        Activity calls = AppHost.step(block, "tap:calHistoryBtn");
        assertEquals(CallListActivity_.class, calls.getClass());
        // The outgoing call is left out. The call with a null name shows "이름없음", and the two calls
        // from one number are two rows.
        assertEquals(Arrays.asList("김철수 01011112222", "이름없음 01033334444", "김철수 01011112222"), rows(calls));
        AppHost.step(calls, "tap:saveBtn");
        // Saving with nothing checked only shows a toast.
        assertEquals("추가 할 전화번호를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++)
            check(calls, i);
        AppHost.step(calls, "tap:saveBtn");
        AppHost.step(calls, "text:확인");
        // Confirming the save closes the call list.
        assertTrue(calls.isFinishing());

        // The repeated number is stored once, and the nameless call is stored with an empty name,
        // hence the leading space. The rows are sorted because the test checks only which rows
        // exist.
        assertEquals(Arrays.asList(" 01033334444", "김철수 01011112222"), sortedRows(block));
        assertEquals("총 2건", AppHost.text(block, "countTv"));
    }

    @Test
    public void addFromContactsPick() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Installs PhoneData as the contacts provider with three contacts.
        Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        PhoneData.contact("김철수", "010-3333-4444");
        PhoneData.contact("이영희", "010-5555-6666");
        PhoneData.contact("박민수", "010-7777-8888");
        Activity block = AppHost.step(openBlockList(), "tap:contractBtn");

        ShadowActivity.IntentForResult pick = shadowOf(block).getNextStartedActivityForResult();
        // The contact button starts this picker action for a result.
        assertEquals("intent.action.INTERACTION_TOPMENU", pick.intent.getAction());
        // Each result item is two fields split by ';'. The rows come out named after the contacts
        // with those numbers, with the dashes removed.
        Intent picked = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("1;010-3333-4444", "3;010-7777-8888")));
        shadowOf(block).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        AppHost.idle();

        assertEquals(Arrays.asList("김철수 01033334444", "박민수 01077778888"), sortedRows(block));
        assertEquals("총 2건", AppHost.text(block, "countTv"));

        // a pick of no one blocks no one
        shadowOf(block).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>()));
        AppHost.idle();
        assertEquals("총 2건", AppHost.text(block, "countTv"));
    }

    @Test
    public void sortNewestOldestByName() {
        Activity block = openBlockList();
        block = add(block, "나", "01000000001");
        block = add(block, "다", "01000000002");
        block = add(block, "가", "01000000003");
        // The default order is newest first, so 가, added last, comes first.
        assertEquals(Arrays.asList("가 01000000003", "다 01000000002", "나 01000000001"), rows(block));

        block = sort(block, "오래된순");
        assertEquals("등록순(오래된순)", AppHost.text(block, "orderByTv"));
        // Oldest first lists the numbers in the order they were added.
        assertEquals(Arrays.asList("나 01000000001", "다 01000000002", "가 01000000003"), rows(block));

        block = sort(block, "이름순");
        // Name order ignores the insert time.
        assertEquals(Arrays.asList("가 01000000003", "나 01000000001", "다 01000000002"), rows(block));

        block = sort(block, "최신등록순");
        assertEquals("등록순(최신등록순)", AppHost.text(block, "orderByTv"));
        assertEquals(Arrays.asList("가 01000000003", "다 01000000002", "나 01000000001"), rows(block));
    }

    @Test
    public void tenToAPageNextOnPullUp() {
        AppHost.loggedIn("PAYAPP", USER);
        // 23 rows are written straight to the table. For example, "0100000%04d" with i = 7 gives
        // 01000000007.
        for (int i = 0; i < 23; i++) {
            SmsDBBlockNumberData number = new SmsDBBlockNumberData();
            number.setName("n" + i);
            number.setPhoneNumber(String.format("0100000%04d", i));
            db().insertSmsBlockPhoneNumber(USER, number);
        }
        Activity block = openBlockList();
        assertEquals("총 23건", AppHost.text(block, "countTv"));
        // The first page holds 10 rows, while the count shows all 23.
        assertEquals(10, list(block).getCount());

        pullUp(block);
        assertEquals(20, list(block).getCount());
        pullUp(block);
        // The third page adds only the remaining 3. A further pull adds nothing.
        assertEquals(23, list(block).getCount());
        pullUp(block);
        assertEquals(23, list(block).getCount());
    }

    @Test
    public void deleteCheckedAfterConfirm() {
        Activity block = openBlockList();
        block = add(block, "가", "01000000001");
        block = add(block, "나", "01000000002");
        block = add(block, "다", "01000000003");

        AppHost.step(block, "tap:deleteBtn");
        // Deleting with nothing checked only shows a toast.
        assertEquals("삭제 할 전화번호를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // Newest first, the rows are 다, 나, 가. Checking rows 0 and 2 picks 다 and 가.
        check(block, 0);
        check(block, 2);
        AppHost.step(block, "tap:deleteBtn");
        AppHost.step(block, "text:취소");
        // Cancelling the confirmation deletes nothing.
        assertEquals(3, (int) db().getBlockListCnt(USER));

        AppHost.step(block, "tap:deleteBtn");
        AppHost.step(block, "text:확인");
        assertEquals("삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        // Only 나 is left, and 가's number is gone from the table.
        assertEquals(Arrays.asList("나 01000000002"), rows(block));
        assertEquals("총 1건", AppHost.text(block, "countTv"));
        assertFalse(db().existSmsBlockPhoneNumber(USER, "01000000001"));
    }

    // --- helpers ---

    private static Activity openBlockList() {
        // Logs in first, because the main screen's block menu is reached only after login.
        AppHost.loggedIn("PAYAPP", USER);
        Activity main = AppHost.start();
        assertEquals(MainActivity_.class, main.getClass());
        Activity block = AppHost.step(main, "tap:blockLl");
        assertEquals(BlockPhoneNumberActivity_.class, block.getClass());
        return block;
    }

    /** Adds by hand a second after the last one: the list's dates are the wall clock's, to the second. */
    private static Activity add(Activity block, String name, String number) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Rethrown as unchecked, so the helper needs no throws clause.
            throw new IllegalStateException(e);
        }
        block = AppHost.step(block, "tap:addBtn");
        AppHost.step(block, "type:et_name=" + name);
        AppHost.step(block, "type:et_phone_number=" + number);
        return AppHost.step(block, "tap:tv_confirm");
    }

    private static Activity sort(Activity block, String label) {
        block = AppHost.step(block, "tap:sortLl");
        return AppHost.step(block, "text:" + label);
    }

    private static ListView list(Activity activity) {
        // CommonListView wraps the real ListView, which getRefreshableView returns.
        return ((CommonListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The rows shown, "name number" each. */
    private static List<String> rows(Activity activity) {
        // Reads only the child views laid out right now. On a long list that is what is on screen,
        // not every item, which is why the paging test uses getCount.
        List<String> rows = new ArrayList<>();
        ListView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.nameNumerTv)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.phoneNumberTv)).getText());
        return rows;
    }

    private static List<String> sortedRows(Activity activity) {
        List<String> rows = rows(activity);
        // A null comparator sorts by natural String order.
        rows.sort(null);
        return rows;
    }

    private static void check(Activity activity, int row) {
        // The row is checked by clicking its checkLl view. idle() then lets the click's effects
        // run.
        list(activity).getChildAt(row).findViewById(R.id.checkLl).performClick();
        AppHost.idle();
    }

    /** Scrolls to the list's end and drags up there, as a user pulls up for the next page. */
    private static void pullUp(Activity activity) {
        CommonListView holder = activity.findViewById(R.id.listView);
        // Selecting the last item puts the list at its end, where a pull up asks for the next
        // page.
        list(activity).setSelection(list(activity).getCount() - 1);
        AppHost.idle();
        // 40 dp turned into pixels; at density 1.0 the drag is 40 px.
        float up = 40 * activity.getResources().getDisplayMetrics().density;
        // Down at y = 200 and up 10 ms later at 200 minus the drag, so the finger moves upward.
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 200 - up, 0));
        AppHost.idle();
    }

    private static SMSDBBlockPhoneNumberHelper db() {
        // A new helper on each call, opened on the application context.
        return new SMSDBBlockPhoneNumberHelper(AppHost.app(), null);
    }

}
