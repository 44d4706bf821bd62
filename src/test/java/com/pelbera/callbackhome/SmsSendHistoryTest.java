/*
 * Tests the send-history screen and the history helper's day and month counts. Each test writes
 * rows through SMSDBHistoryHelper, then rewrites their sendDate to today at a chosen time, which
 * fixes their order. It then opens the history screen from the main screen with AppHost.step. The
 * list is read through its adapter and paged with a simulated pull-up. The user and main-screen
 * start come from SmsSendTest.
 */
package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendHistoryActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsHistoryContainerData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.Lib.DateLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsSendHistoryTest {

    /**
     * Formatted once when the class loads. Every seeded row is stamped with it plus a time, e.g.
     * TODAY + " 00:00:05".
     */
    static final String TODAY = DateLib.formatToString("yyyy-MM-dd", new Date());

    @Test
    public void listsTheHistoryNewestFirstTenAPageAndShowsTheRecipientsOfTheTappedRow() {
        // Twelve rows with two recipients each, dated 00:00:01 to 00:00:12, so 문자12 is the newest.
        // For i = 12 the numbers are 01011110012 and 01022220012.
        for (int i = 1; i <= 12; i++)
            history(SmsSendTest.USER, "문자" + i, SendType.MANUAL, true, String.format(" 00:00:%02d", i),
                    "0101111" + String.format("%04d", i), "0102222" + String.format("%04d", i));
        Activity main = SmsSendTest.startMain();
        // The counts go by recipient: 12 rows × 2 numbers = 24.
        assertEquals(Arrays.asList("24건", "24건"), Arrays.asList(AppHost.text(main, "todayCntTv"), AppHost.text(main, "thisMonthCntTv")));

        Activity screen = AppHost.step(main, "tap:smsHistoryLl");
        assertEquals(SmsSendHistoryActivity_.class, screen.getClass());
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("오늘 24건", "이번달 24건")));
        CommonListView list = (CommonListView) AppHost.find(screen, "listView");
        // The first page holds ten rows, newest first, so 문자2 and 문자1 wait for the next page.
        assertEquals(names(list), Arrays.asList("문자12", "문자11", "문자10", "문자9", "문자8", "문자7", "문자6", "문자5", "문자4", "문자3"));

        AppHost.step(screen, "text:문자12");
        // Tapping a row shows its recipients; 01022220012 is the second number of 문자12.
        assertTrue(AppHost.screen(screen).contains("01022220012"));
        AppHost.step(screen, "text:문자11");
        assertTrue(AppHost.screen(screen).contains("01022220011"));
        // Only the tapped row's recipients show; the previous row's numbers go away.
        assertFalse(AppHost.screen(screen).contains("01022220012"));

        // The pull-up loads the second page, which appends the two oldest rows at positions 10 and
        // 11.
        pullUp(list);
        assertEquals(Arrays.asList("문자2", "문자1"), names(list).subList(10, 12));
        // Closed, the screen and its rows no longer listen for selections.
        AppHost.step(screen, "back");
        // Back must leave the shared subject with no observers, or later screens would still reach
        // these rows.
        assertFalse(BaseSingleton.getSubject().hasObservers());
    }

    @Test
    public void listAndCountsLeaveOutSelfSendsOtherUsersAndOtherDays() {
        // Seeds a mix: a manual send to two numbers, an auto send, an auto send with isHistory
        // false, a self send, another user's row, and a row that 276–277 move to last year.
        history(SmsSendTest.USER, "수동", SendType.MANUAL, true, " 09:00:00", "01011112222", "01033334444");
        history(SmsSendTest.USER, "자동", SendType.AUTO, true, " 10:00:00", "01011112222");
        history(SmsSendTest.USER, "기록 안 함", SendType.AUTO, false, " 11:00:00", "01011112222");
        history(SmsSendTest.USER, "셀프", SendType.SELF, true, " 12:00:00", "01099998888");
        history("other", "남의 것", SendType.MANUAL, true, " 12:00:00", "01011112222");
        history(SmsSendTest.USER, "작년", SendType.MANUAL, true, " 12:00:00", "01011112222");
        SMSDBHistoryHelper helper = new SMSDBHistoryHelper(AppHost.app(), null);
        // Same month and day one year earlier, e.g. TODAY with its year minus one, plus "
        // 12:00:00".
        String lastYear = (Integer.parseInt(TODAY.substring(0, 4)) - 1) + TODAY.substring(4) + " 12:00:00";
        helper.getWritableDatabase().execSQL("UPDATE SMSHistoryTable SET sendDate=? WHERE smsName='작년'", new Object[]{lastYear});

        // With the self send, the other user's row and last year's row left out, four recipients
        // remain: two from 수동, one from 자동 and one from 기록 안 함.
        assertEquals(Integer.valueOf(4), helper.getTodaySendCount(SmsSendTest.USER));
        assertEquals(Integer.valueOf(4), helper.getThisMonthSendCount(SmsSendTest.USER));
        List<String> names = new ArrayList<>();
        for (SmsDBHistoryData row : helper.getPageSmsHistoryList(SmsSendTest.USER, 0).getContent())
            names.add(row.getSmsName());
        // Newest first: 자동 at 10:00, then 수동 at 09:00, then last year's row. The isHistory-false
        // row is counted but not listed.
        assertEquals(Arrays.asList("자동", "수동", "작년"), names);
        helper.close();

        // One page only: a pull-up adds nothing.
        Activity screen = AppHost.step(SmsSendTest.startMain(), "tap:smsHistoryLl");
        // Three rows fit in one page of ten, so the pull-up must leave the list as the helper
        // returned it.
        CommonListView list = (CommonListView) AppHost.find(screen, "listView");
        pullUp(list);
        assertEquals(names, names(list));
    }

    /** A row as SmsSendManager writes it, then dated today at the given time. */
    static void history(String user, String name, SendType type, boolean isHistory, String time, String... numbers) {
        // The template only supplies the name and title that the history row copies.
        SmsDBData tpl = new SmsDBData();
        tpl.init();
        tpl.setIdx(1);
        tpl.setSmsName(name);
        tpl.setTitle("제목 " + name);
        List<SmsSendPhoneData> to = new ArrayList<>();
        for (String n : numbers)
            to.add(SmsSendTest.phone(n));
        SmsDBHistoryData row = new SmsDBHistoryData();
        // Builds the history row from the template, the recipients, the send type and the
        // isHistory flag.
        row.setHistoryData(tpl, to, type, isHistory);
        SMSDBHistoryHelper helper = new SMSDBHistoryHelper(AppHost.app(), null);
        helper.insertSmsHistory(user, row);
        // The row with the highest idx is the one just inserted. Its sendDate is overwritten so
        // that the test, not the clock, sets its day and order.
        helper.getWritableDatabase().execSQL("UPDATE SMSHistoryTable SET sendDate=? WHERE idx=(SELECT MAX(idx) FROM SMSHistoryTable)",
                new Object[]{TODAY + time});
        helper.close();
    }

    static List<String> names(CommonListView list) {
        List<String> names = new ArrayList<>();
        ListView lv = list.getRefreshableView();
        for (int i = 0; i < lv.getCount(); i++)
            names.add(((SmsHistoryContainerData) lv.getItemAtPosition(i)).getSmsDBHistoryData().getSmsName());
        return names;
    }

    /** Scrolls the list to its end, then drags it up, as a user pulls up for more. */
    static void pullUp(CommonListView list) {
        ListView lv = list.getRefreshableView();
        // Selecting the last item scrolls the list to its end, so the drag counts as a pull-up for
        // more rather than a pull-down.
        lv.setSelection(lv.getCount() - 1);
        // Idling lets the scroll and layout finish before the touch events arrive.
        AppHost.idle();
        long t = SystemClock.uptimeMillis();
        // The drag runs from 80% of the height up by 60%. For a 1000-pixel list it goes from y =
        // 800 to y = 200, 100 ms later.
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - list.getHeight() * 0.6f, 0));
        // Idling lets the next page load and reach the adapter before the list is read.
        AppHost.idle();
    }
}
