/*
 * Checks the automatic messages sent when calls come in, are answered, are dialled and end. Phone
 * drives each call and reads back the history rows and the last recipient. Templates and settings
 * are written through Phone or the database helpers, calls are played out, and then the count,
 * order and content of the AUTO history rows and the toasts are checked. setUp and tearDown wrap
 * each test in Phone's own set-up and tear-down.
 */
package com.pelbera.callbackhome.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbera.callbackhome.AppHost;
import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberData;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBBlockPhoneNumberHelper;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.Lib.DateLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoSendTest {

    /**
     * Three mobile numbers, so each recipient can be told apart. The landline test uses its own 02
     * number.
     */
    static final String A = "01011112222", B = "01033334444", C = "01055556666";

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    @After
    public void tearDown() {
        Phone.tearDown();
    }

    @Test
    public void eachCallMomentSendsItsTemplatesToTheOtherParty() throws Exception {
        // One template per call moment, named after its enum constant so assertLast can turn the
        // name back into the timing.
        for (SendTimingType t : new SendTimingType[]{SendTimingType.RECEIVING, SendTimingType.RECEIVE_CALLING,
                SendTimingType.RECEIVE_CALL_OUT, SendTimingType.SENDDING, SendTimingType.CALL_END})
            Phone.save(Phone.template(t.name(), t));

        // Ring, answer, hang up: RECEIVING, then RECEIVE_CALLING, then CALL_END.
        Phone.ring(A);
        assertEquals("[RECEIVING]가 전송 요청 됨.", ShadowToast.getTextOfLatestToast());
        assertLast(1, "RECEIVING", A);
        Phone.answer();
        assertLast(2, "RECEIVE_CALLING", A);
        Phone.hangUp();
        assertLast(3, "CALL_END", A);

        // A ring hung up without answering ends with RECEIVE_CALL_OUT instead of CALL_END.
        Phone.ring(B);
        assertLast(4, "RECEIVING", B);
        Phone.hangUp();
        assertLast(5, "RECEIVE_CALL_OUT", B);

        // A dialled call sends SENDDING, then CALL_END when it ends.
        Phone.dial(C);
        assertLast(6, "SENDDING", C);
        Phone.hangUp();
        assertLast(7, "CALL_END", C);
    }

    @Test
    public void onlyInUseTemplatesOfTodaysWeekdayAndThisHourGo() throws Exception {
        Phone.save(Phone.template("go", SendTimingType.RECEIVING));
        SmsDBData unused = Phone.template("unused", SendTimingType.RECEIVING);
        unused.setUse(false);
        Phone.save(unused);
        SmsDBData notToday = Phone.template("notToday", SendTimingType.RECEIVING);
        // Turns today's weekday off for this template.
        Phone.today(notToday, false);
        Phone.save(notToday);
        SmsDBData night = Phone.template("night", SendTimingType.RECEIVING);
        night.setLimitStartTime("0:00");
        night.setLimitEndTime("6:00");
        Phone.save(night);
        // Only today's weekday is on, in a window from 11:00 to 13:00.
        SmsDBData onlyToday = Phone.template("onlyToday", SendTimingType.RECEIVING);
        onlyToday.setMonday(false); onlyToday.setTuesday(false); onlyToday.setWedensday(false); onlyToday.setThursday(false);
        onlyToday.setFriday(false); onlyToday.setSaturday(false); onlyToday.setSunday(false);
        Phone.today(onlyToday, true);
        onlyToday.setLimitStartTime("11:00");
        onlyToday.setLimitEndTime("13:00");
        Phone.save(onlyToday);

        Phone.ring(A);
        Phone.hangUp();

        List<SmsDBHistoryData> rows = Phone.sent();
        // Only "go" and "onlyToday" were sent, in the order they were saved, and nothing was sent
        // at the call end. This relies on Phone's clock falling on today's weekday, inside 11:00
        // to 13:00 and outside 0:00 to 6:00.
        assertEquals(2, rows.size());
        assertEquals("go", rows.get(0).getSmsName());
        assertEquals("onlyToday", rows.get(1).getSmsName());
    }

    @Test
    public void blockedLandlineAndLoggedOutCallsGetNothing() throws Exception {
        Phone.save(Phone.template("t", SendTimingType.RECEIVING));
        SmsDBBlockNumberData blocked = new SmsDBBlockNumberData();
        blocked.setName("차단");
        blocked.setPhoneNumber(A);
        // A is blocked for Phone.USER.
        new SMSDBBlockPhoneNumberHelper(AppHost.app(), null).insertSmsBlockPhoneNumber(Phone.USER, blocked);

        Phone.ring(A);
        Phone.hangUp();
        // A landline caller gets nothing.
        Phone.ring("0212345678");
        Phone.hangUp();
        // An empty user id means logged out, so B gets nothing either.
        AppHost.loggedIn("PAYAPP", "");
        Phone.ring(B);
        Phone.hangUp();

        assertTrue(Phone.sent().isEmpty());
        assertNull(Phone.lastTo());
        // Nothing was sent and no toast was shown in any of the three cases.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void dailyLimitPausePeriodAndOncePerNDaysHoldSendsBack() throws Exception {
        Phone.save(Phone.template("t", SendTimingType.RECEIVING));
        SmsDBSettingData s = Phone.settings();
        s.setDayLimitCnt(1);
        Phone.store(s);
        Phone.ring(A);
        Phone.hangUp();
        Phone.ring(B);
        Phone.hangUp();
        assertEquals(1, Phone.sent().size());
        // The daily limit of 1 lets A's message go and holds B's back with this toast.
        assertEquals("자동 문자 하루 발송량 1건을 모두 소진", ShadowToast.getTextOfLatestToast());

        String today = DateLib.formatToString("yyyy-MM-dd", new Date());
        // The limit is off, but a pause covering all of today still holds B back.
        s.setDayLimit(false);
        s.setAutoSendStop(true);
        s.setAutoSendStopStartTime(today + " 00:00:00");
        s.setAutoSendStopEndTime(today + " 23:59:59");
        Phone.store(s);
        Phone.ring(B);
        Phone.hangUp();
        assertEquals(1, Phone.sent().size());

        // the pause is over: B gets it; A, sent ten days ago, not again with "once only"
        s.setAutoSendStopStartTime("2020-01-01 00:00:00");
        s.setAutoSendStopEndTime("2020-01-31 23:59:59");
        Phone.store(s);
        // Moves every history row's sendDate to ten days before today, in yyyy-MM-dd HH:mm:ss
        // form.
        new SMSDBHistoryHelper(AppHost.app(), null).getWritableDatabase().execSQL("UPDATE SMSHistoryTable SET sendDate=?",
                new Object[]{DateLib.formatToString("yyyy-MM-dd HH:mm:ss", DateLib.plusMinusDate(today, -10))});
        Phone.ring(B);
        Phone.hangUp();
        Phone.ring(A);
        Phone.hangUp();
        // With the default period, A's earlier send blocks another one and shows this toast, while
        // B, never sent to, is sent.
        assertEquals("[t]발송 이력 있음.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Phone.sent().size());
        assertEquals(B, Phone.lastTo());

        // once in 7 days: A again (ten days ago), B not (today)
        s.setPeriodDay(7);
        Phone.store(s);
        Phone.ring(A);
        Phone.hangUp();
        Phone.ring(B);
        Phone.hangUp();
        List<SmsDBHistoryData> rows = Phone.sent();
        assertEquals(3, rows.size());
        assertEquals(A, Phone.lastTo());
    }

    static void assertLast(int count, String template, String to) throws Exception {
        // Checks the count, then the row at position count - 1, which is the newest send. It
        // checks that row's template name, the timing parsed from that name, the AUTO type and the
        // recipient, and that Phone's last recipient agrees.
        List<SmsDBHistoryData> rows = Phone.sent();
        assertEquals(count, rows.size());
        SmsDBHistoryData row = rows.get(count - 1);
        assertEquals(template, row.getSmsName());
        assertEquals(SendTimingType.valueOf(template), row.getSendTiming());
        assertEquals(SendType.AUTO, row.getSendType());
        assertEquals(to, row.getSmsSendPhoneData().get(0).getPhoneNumber());
        assertEquals(to, Phone.lastTo());
    }
}
