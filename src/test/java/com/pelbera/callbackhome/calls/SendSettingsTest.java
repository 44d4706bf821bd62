/*
 * Tests the send-settings screen through AppHost.step, which applies a scripted step (tap:, text:,
 * type:) to a screen and returns the screen that follows. The first test turns on every option
 * from the main screen and reads the saved settings row back through Phone.settings. The second
 * walks the screen's refusals: overlay permission denied, only half a pause period, and a missing
 * block number while an advertising template exists. After a successful save, it rings twice to
 * show the stored history and daily-limit values governing the automatic sends.
 */
package com.pelbera.callbackhome.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.pelbera.callbackhome.AppHost;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSettingActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.Lib.DateLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Grants the phone permissions, logs in the test user and moves the local clock to noon,
        // so the picker's today and the daily count fall well inside one day.
        Phone.setUp();
    }

    @After
    public void tearDown() {
        Phone.tearDown();
    }

    @Test
    public void savesTheSendingSettingsOpenedFromTheMainScreen() {
        Activity screen = AppHost.step(AppHost.start(), "tap:smsSettingLl");
        assertEquals(SmsSettingActivity_.class, screen.getClass());

        // the popup asks for the overlay permission first
        AppHost.step(screen, "tap:manualPopupSch");
        // Tapping the popup switch starts the overlay-permission screen for a result instead of
        // turning on, and the switch stays off until that result arrives.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertFalse(checked(screen, "manualPopupSch"));
        // The overlay setting must already allow drawing when the result is delivered, because
        // only then does the switch turn on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        AppHost.idle();
        assertTrue(checked(screen, "manualPopupSch"));

        AppHost.step(screen, "tap:closeManualPopupSch");
        AppHost.step(screen, "tap:autoSendStopSch");
        AppHost.step(AppHost.step(screen, "tap:startDateTv"), "text:OK"); // the date it offers: today
        AppHost.step(AppHost.step(screen, "tap:endDateTv"), "text:OK");
        AppHost.step(screen, "tap:historySch");
        // A type: step fills the named edit text with the text after the equals sign.
        AppHost.step(screen, "type:limitCntEt=3");
        AppHost.step(screen, "tap:dayLlBtn");
        // Choosing this entry from the day list is what sets the period to 7 days.
        AppHost.step(screen, "text:7일 1회발송");
        AppHost.step(screen, "type:advertisionBlockNumberEt=0801234567");
        AppHost.step(screen, "tap:saveTv");

        assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        SmsDBSettingData s = Phone.settings();
        String today = DateLib.formatToString("yyyy-MM-dd", new Date());
        assertTrue(s.isManualPopupUse());
        assertFalse(s.isManualPopupEnd());
        assertTrue(s.isAutoSendStop());
        // One picked day becomes a whole-day range: it starts at 00:00:00 and ends at 23:59:59.
        assertEquals(today + " 00:00:00", s.getAutoSendStopStartTime());
        assertEquals(today + " 23:59:59", s.getAutoSendStopEndTime());
        // A single tap turned history off, so the switch started on.
        assertFalse(s.isHistory());
        assertTrue(s.isDayLimit());
        assertEquals(Integer.valueOf(3), s.getDayLimitCnt());
        assertEquals(Integer.valueOf(7), s.getPeriodDay());
        assertEquals("0801234567", s.getAdvertisingBlockPhonuNumber());
    }

    @Test
    public void refusedSavesThenTheSavedValuesDriveTheCalls() throws Exception {
        // A receiving-time template that the calls at the end send automatically, and an
        // advertising template that makes the block number mandatory on save.
        Phone.save(Phone.template("t", SendTimingType.RECEIVING));
        SmsDBData ad = Phone.template("광고", SendTimingType.MANUAL);
        ad.setAdvertising(true);
        Phone.save(ad);
        Activity screen = AppHost.launch(new Intent(AppHost.app(), SmsSettingActivity_.class));

        AppHost.step(screen, "tap:manualPopupSch");
        // The result is cancelled while overlays are still not allowed, so the toast explains the
        // requirement and the switch stays off.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("\"다른 앱 위에 표시되는 앱\"을 설정해야만 사용 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(screen, "manualPopupSch"));

        AppHost.step(screen, "tap:autoSendStopSch");
        // Only the start date is picked, so the save must refuse.
        AppHost.step(AppHost.step(screen, "tap:startDateTv"), "text:OK");
        AppHost.step(screen, "tap:saveTv");
        assertEquals("자동 발송 중지 기간을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppHost.text(screen, "startDateTv")); // the half period is cleared on screen too
        // Turning the pause off removes that check; the next save then fails on the advertising
        // rule, and the screen stays open.
        AppHost.step(screen, "tap:autoSendStopSch");
        AppHost.step(screen, "tap:saveTv");
        assertEquals("광고 표시 기능을 사용하는 문자가 있습니다. 수신거부 번호를 등록해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        AppHost.step(screen, "type:advertisionBlockNumberEt=0801234567");
        AppHost.step(screen, "tap:historySch");
        // History off and a limit of 1 per day: two calls must produce exactly one send.
        AppHost.step(screen, "type:limitCntEt=1");
        AppHost.step(screen, "tap:saveTv");
        assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());

        // Each hang-up waits for its sends, so the second call already sees the first call's row
        // when it counts the daily limit.
        Phone.ring("01011112222");
        Phone.hangUp();
        Phone.ring("01033334444");
        Phone.hangUp();
        List<SmsDBHistoryData> rows = Phone.sent();
        assertEquals(1, rows.size());
        // The row is stored with isHistory false, and the paged history list leaves it out: the
        // first page is empty although one row exists.
        assertFalse(rows.get(0).getIsHistory());
        assertTrue(new SMSDBHistoryHelper(AppHost.app(), null).getPageSmsHistoryList(Phone.USER, 0).getContent().isEmpty());
        // The second call's send is refused with the daily-limit toast.
        assertEquals("자동 문자 하루 발송량 1건을 모두 소진", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the view by its id name; the view must be a CompoundButton for the cast.
     */
    static boolean checked(Activity screen, String id) {
        return ((CompoundButton) AppHost.find(screen, id)).isChecked();
    }
}
