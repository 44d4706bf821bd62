/*
 * Drives the message-template editor and the template list through the real screens under
 * Robolectric, then checks what SMSDBHelper stores for one user and what the screens show. The
 * tests chain small helpers. main() logs in and starts the app, and maker() opens the editor from
 * the main screen. galleryPick() and the camera steps hand picture results back through the shadow
 * activity. stored() writes rows straight into the table with a fixed insert date, so the list's
 * order is known in advance. AppHost.step takes a command of the form "tap:id", "type:id=text" or
 * "text:label" and returns the activity the test carries on with. The row counts asserted assume
 * each test starts with no templates for USER.
 */
package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.Switch;

import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsListActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsMakeActivity_;
import com.pelbera.callbackhome.ui.common.ImageManageLayout;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.SMSDBSettingHelper;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.Lib.ImageLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 4: message templates, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * The login id given to AppHost.loggedIn. It is also the key every helper query here filters
     * on, so rows saved through the UI and rows written by stored() are read back together.
     */
    private static final String USER = "user01";

    /**
     * Opened on the application context with a null second argument. The tests read and write the
     * same template table as the screens through it.
     */
    private final SMSDBHelper templates = new SMSDBHelper(AppHost.app(), null);

    /**
     * Logs in before starting, because the start screen depends on it. The class check fails the
     * test at once if the first activity is anything other than MainActivity_.
     */
    private static Activity main() {
        AppHost.loggedIn("PAYAPP", USER);
        Activity main = AppHost.start();
        assertEquals(MainActivity_.class, main.getClass());
        return main;
    }

    private static Activity maker() {
        // The make-template menu on the main screen must open SmsMakeActivity_. Every editor test
        // starts from the form this returns.
        Activity make = AppHost.step(main(), "tap:makeSmsMenuLl");
        assertEquals(SmsMakeActivity_.class, make.getClass());
        return make;
    }

    /** A picture file of the given width, as the gallery or the camera leaves it. */
    private static void picture(OutputStream out, int width) throws Exception {
        // Writes a PNG that is `width` wide and 40 high. try-with-resources closes the caller's
        // stream, so the file is complete before the app decodes it. Later checks compare only the
        // width.
        try (OutputStream o = out) {
            ImageIO.write(new BufferedImage(width, 40, BufferedImage.TYPE_INT_RGB), "png", o);
        }
    }

    /** Taps a free picture slot, picks the gallery and returns a picture of this width. */
    private static void galleryPick(Activity make, int slot, int width) throws Exception {
        // The flow is: tap the empty slot, choose the gallery, and expect an ACTION_PICK started
        // for a result. Then a file Uri is returned as RESULT_OK data, as a gallery would. idle()
        // runs the posted work, so the bitmap is in the slot before the next step.
        AppHost.step(make, "tap:iv_no_img_" + slot);
        AppHost.step(make, "tap:ll_gallery");
        // getNextStartedActivityForResult takes the recorded start off the queue, so each later
        // pick sees its own intent.
        Intent pick = shadowOf(make).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("pick", ".png");
        picture(new FileOutputStream(file), width);
        shadowOf(make).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.idle();
    }

    /** The cache file behind a content Uri of the app's FileProvider (its cache-path root). */
    private static File served(Uri uri) {
        // Holds only for files written directly in the cache directory root. For example, a Uri
        // whose last segment is "x.png" maps to cacheDir/x.png.
        return new File(AppHost.app().getCacheDir(), uri.getLastPathSegment());
    }

    private static Bitmap[] pictures(Activity make) {
        // One Bitmap per slot, in slot order. A null element is an empty slot.
        return ((ImageManageLayout) AppHost.find(make, "imageManage")).getImages();
    }

    private static void pickTime(Activity make, String id, int hour, int minute) {
        // Tapping the time field opens a TimePickerDialog. updateTime sets the hour and minute,
        // and pressing OK writes them back to the field.
        AppHost.step(make, "tap:" + id);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        AppHost.step(make, "text:OK");
    }

    @Test
    public void writesANewTemplateWithPicturesTimingDaysAndWindow() throws Exception {
        Activity make = maker();
        AppHost.step(make, "type:messageNameEt=Welcome");
        AppHost.step(make, "type:messageTitleEt=Hello");
        AppHost.step(make, "type:messageBodyEt=Thanks for calling");
        // Slot 1 gets a 60-wide picture, so later it can be told apart from the 70-wide camera
        // picture in slot 2.
        galleryPick(make, 1, 60);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a handler for ACTION_IMAGE_CAPTURE, so the capture intent sent by the camera
        // option resolves in the package manager.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppHost.step(make, "tap:iv_no_img_2");
        AppHost.step(make, "tap:ll_camera");
        Intent shot = shadowOf(make).getNextStartedActivityForResult().intent;
        // The camera result carries no data. The app reads the file behind its EXTRA_OUTPUT Uri,
        // so the 70-wide picture is written to that cache file and the result is returned with
        // null data.
        picture(new FileOutputStream(served((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))), 70);
        shadowOf(make).receiveResult(shot, Activity.RESULT_OK, null);
        AppHost.idle();

        // One tap on the use switch gives a saved row with use off but auto-send on, as the checks
        // below expect.
        AppHost.step(make, "tap:useSch");
        AppHost.step(make, "tap:callEndRb");
        // Tapping the day label "일" leaves Saturday on and Sunday off in the saved row.
        AppHost.step(make, "text:일");
        pickTime(make, "startTimeTv", 9, 30);
        pickTime(make, "endTimeTv", 18, 5);
        AppHost.step(make, "tap:saveTv");

        List<SmsDBData> rows = templates.getAllSmsList(USER);
        assertEquals(1, rows.size());
        SmsDBData row = rows.get(0);
        assertEquals("Welcome", row.getSmsName());
        assertEquals("Hello", row.getTitle());
        assertEquals("Thanks for calling", row.getContent());
        assertFalse(row.isUse());
        assertTrue(row.isAutoSend());
        assertEquals(SendTimingType.CALL_END, row.getSendTiming());
        assertTrue(row.isSaturday());
        assertFalse(row.isSunday());
        // The stored times pad the hour to two characters with a space and the minute with a zero.
        // So 9:30 becomes " 9:30" and 18:5 becomes "18:05".
        assertEquals(" 9:30", row.getLimitStartTime());
        assertEquals("18:05", row.getLimitEndTime());
        // Pictures are saved as bytes. Decoding them and comparing widths shows which pick went to
        // which slot. Slot 3 never got a picture, so img3 stays null.
        assertEquals(60, ImageLib.byteArrayToBitmap(row.getImg1()).getWidth());
        assertEquals(70, ImageLib.byteArrayToBitmap(row.getImg2()).getWidth());
        assertNull(row.getImg3());

        // The notice's confirm resets the form for the next one; all day sets the whole day.
        AppHost.step(make, "text:확인");
        assertEquals("", AppHost.text(make, "messageNameEt"));
        assertNull(pictures(make)[0]);
        pickTime(make, "startTimeTv", 9, 30);
        // All day overrides the 9:30 start just picked.
        AppHost.step(make, "tap:allDayTv");
        assertEquals("0:00", AppHost.text(make, "startTimeTv"));
        assertEquals("23:59", AppHost.text(make, "endTimeTv"));
    }

    @Test
    public void anEmptyNameTitleOrBodyIsRefusedWithItsMessage() {
        Activity make = maker();
        // Validation runs in the order name, title, body. Each empty field stops the save with its
        // own toast.
        AppHost.step(make, "tap:saveTv");
        assertEquals("문자 이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        AppHost.step(make, "type:messageNameEt=n");
        AppHost.step(make, "tap:saveTv");
        assertEquals("제목을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        AppHost.step(make, "type:messageTitleEt=t");
        // The send-to-me button runs the same checks, so the body message shows up here without a
        // save.
        AppHost.step(make, "tap:sendToMeBtn");
        assertEquals("문자 내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts wrote a row.
        assertTrue(templates.getAllSmsList(USER).isEmpty());
    }

    @Test
    public void advertisingAsksForTheOptOutNumberOnceAndKeepsIt() {
        Activity make = maker();
        // Turning advertising on opens a dialog for the opt-out number. Cancelling leaves the
        // switch off.
        AppHost.step(make, "tap:advertisingSch");
        AppHost.step(make, "text:취소");
        assertFalse(((Switch) AppHost.find(make, "advertisingSch")).isChecked());

        AppHost.step(make, "tap:advertisingSch");
        AppHost.step(make, "text:확인");
        // An empty number is refused with a toast while the dialog stays open, so the next confirm
        // still works.
        assertEquals("전화번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        AppHost.step(make, "type:advertisionBlockNumberEt=0801234567");
        AppHost.step(make, "text:확인");
        // The number is saved in USER's settings row, not in the template, and is also shown on
        // the form.
        assertEquals("0801234567", new SMSDBSettingHelper(make, null).getSmsSetting(USER).getAdvertisingBlockPhonuNumber());
        assertEquals("0801234567", AppHost.text(make, "advertisionBlockReceivedTv"));
        assertTrue(AppHost.text(make, "advertisingTv").startsWith("(광고) "));

        AppHost.step(make, "type:messageNameEt=ad");
        AppHost.step(make, "type:messageTitleEt=sale");
        AppHost.step(make, "type:messageBodyEt=50% off");
        AppHost.step(make, "tap:saveTv");
        // The template saved while the switch is on is marked as advertising.
        assertTrue(templates.getAllSmsList(USER).get(0).isAdvertising());
    }

    private SmsDBData stored(String name, String date) throws Exception {
        // init() fills the defaults before the three text fields are set.
        SmsDBData data = new SmsDBData();
        data.init();
        data.setSmsName(name);
        data.setTitle(name + " title");
        data.setContent(name + " body");
        // The inserted row is found again by name to get its idx. Names must be unique among
        // USER's rows, or the first match is the one updated.
        templates.insertSmsDBData(USER, data);
        for (SmsDBData row : templates.getAllSmsList(USER))
            if (row.getSmsName().equals(name)) {
                // The insert date is replaced after the insert. A ParseException from a badly
                // formed date string propagates.
                row.setInserDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
                templates.updateSmsDBData(row);
                return row;
            }
        // Reached only if no row with this name was read back.
        throw new AssertionError(name);
    }

    private static List<String> names(Activity list) {
        List<String> shown = new ArrayList<>();
        for (String t : AppHost.screen(list))
            if (t.matches("tpl[A-Za-z]+"))
                shown.add(t);
        return shown;
    }

    @Test
    public void theListShowsCountsSortsAndOpensTheEditorWhichSavesAndDeletes() throws Exception {
        stored("tplOld", "2024-01-01 10:00:00");
        SmsDBData newer = stored("tplNew", "2024-05-01 10:00:00");
        Activity list = AppHost.step(main(), "tap:smsListLl");
        assertEquals(SmsListActivity_.class, list.getClass());
        // The list shows the count as "총 N건", and by default puts the most recent insert date
        // first.
        assertEquals("총 2건", AppHost.text(list, "countTv"));
        assertEquals(Arrays.asList("tplNew", "tplOld"), names(list));

        AppHost.step(list, "tap:sortLl");
        // Choosing oldest-first reverses the order. The second sort switches back, so later rows
        // are again newest first.
        AppHost.step(list, "text:오래된순");
        assertEquals(Arrays.asList("tplOld", "tplNew"), names(list));
        AppHost.step(list, "tap:sortLl");
        AppHost.step(list, "text:최신등록순");

        // Tapping the row's name opens the editor filled with that template.
        Activity edit = AppHost.step(list, "text:tplNew");
        assertEquals(SmsMakeActivity_.class, edit.getClass());
        assertEquals("tplNew title", AppHost.text(edit, "messageTitleEt"));
        AppHost.step(edit, "type:messageTitleEt=changed");
        AppHost.step(edit, "tap:saveTv");
        assertEquals("문자가 수정 되었습니다.", ShadowToast.getTextOfLatestToast());
        // The edit rewrote the same idx rather than adding a row.
        assertEquals("changed", templates.getOneSmsDBData(USER, newer.getIdx()).getTitle());

        // A reset form is still this template: its next save rewrites the same row.
        AppHost.step(edit, "tap:initTv");
        AppHost.step(edit, "text:확인");
        assertEquals("", AppHost.text(edit, "messageTitleEt"));
        AppHost.step(edit, "type:messageNameEt=tplRenamed");
        AppHost.step(edit, "type:messageTitleEt=t");
        AppHost.step(edit, "type:messageBodyEt=b");
        AppHost.step(edit, "tap:saveTv");
        assertEquals("tplRenamed", templates.getOneSmsDBData(USER, newer.getIdx()).getSmsName());
        // Still two rows, so the save after the reset did not insert a new one.
        assertEquals(2, templates.getAllSmsList(USER).size());

        AppHost.step(edit, "tap:deleteTv");
        // Cancelling the delete dialog keeps the row.
        AppHost.step(edit, "text:취소");
        assertNotNull(templates.getOneSmsDBData(USER, newer.getIdx()));
        AppHost.step(edit, "tap:deleteTv");
        Activity back = AppHost.step(edit, "text:확인");
        assertNull(templates.getOneSmsDBData(USER, newer.getIdx()));
        // The confirm returns to the same list activity, which by then shows the new count and
        // names.
        assertEquals(list, back);
        assertEquals("총 1건", AppHost.text(list, "countTv"));
        assertEquals(Arrays.asList("tplOld"), names(list));
    }

    @Test
    public void aListRowReusedWhileScrollingShowsNoScheduleOfAnUnusedTemplate() throws Exception {
        // One template in use, with the init() defaults, and the newest date so it sorts first.
        stored("tplAuto", "2024-05-01 10:00:00");
        for (int i = 1; i <= 12; i++) {
            // Twelve unused templates, named tplOffb to tplOffm ('a' + 1 to 'a' + 12), dated day
            // 11 to day 22 of one month so they all sort after tplAuto.
            SmsDBData unused = stored("tplOff" + (char) ('a' + i), "2024-01-" + (10 + i) + " 10:00:00");
            unused.setUse(false);
            templates.updateSmsDBData(unused);
        }
        Activity list = AppHost.step(main(), "tap:smsListLl");
        // The schedule text of a template in use with every weekday and the whole day.
        String schedule = "월, 화, 수, 목, 금, 토, 일 (0:00 ~ 23:59)";
        assertTrue(AppHost.screen(list).contains(schedule));

        ListView rows = ((CommonListView) AppHost.find(list, "listView")).getRefreshableView();
        // Twelve scrolls of a quarter height each move the list about three screen heights, taking
        // tplAuto's row off the screen so its view can be shown for unused templates.
        for (int i = 0; i < 12; i++)
            rows.scrollListBy(rows.getHeight() / 4);
        AppHost.idle();
        // After the scroll, no visible row may still show the in-use schedule.
        assertFalse(AppHost.screen(list).contains(schedule));
    }

    @Test
    public void deletingAPictureMovesTheLaterOnesUpAndResetClearsTheForm() throws Exception {
        Activity make = maker();
        galleryPick(make, 1, 10);
        galleryPick(make, 2, 20);
        // The three slots hold pictures 10, 20 and 30 wide.
        galleryPick(make, 3, 30);
        AppHost.step(make, "tap:iv_delete1");
        AppHost.step(make, "tap:tv_confirm");
        Bitmap[] left = pictures(make);
        // Deleting slot 1 moves the rest up: 20 and 30 are now first and second, and the third
        // slot is empty again.
        assertEquals(20, left[0].getWidth());
        assertEquals(30, left[1].getWidth());
        assertNull(left[2]);
        // The empty-slot placeholder for slot 3 is visible once more.
        assertTrue(AppHost.find(make, "iv_no_img_3").isShown());

        AppHost.step(make, "type:messageNameEt=x");
        // The reset asks for a confirmation first. After it, the text and the pictures are
        // cleared.
        AppHost.step(make, "tap:initTv");
        AppHost.step(make, "text:확인");
        assertEquals("", AppHost.text(make, "messageNameEt"));
        assertNull(pictures(make)[0]);
    }

    @Test
    public void theAutoSendCheckNamesAndCountsEachFailingRule() {
        SMSDBSettingHelper settings = new SMSDBSettingHelper(AppHost.app(), null);
        Activity make = maker();
        // With default settings and an empty form, five rules report no problem and only the
        // content rule fails.
        AppHost.step(make, "tap:sendPossibilityCheckBtn");
        for (String id : new String[]{"autoSendStopTv", "daySendLimitTv", "useSmsTv", "useAutoSmsTv", "autoSendWeekTv"})
            assertEquals("문제 없음", AppHost.text(make, id));
        assertEquals("문자 제목이나, 내용이 없음", AppHost.text(make, "smsContentsTv"));
        AppHost.step(make, "text:확인");

        SmsDBSettingData s = settings.getSmsSetting(USER);
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        s.setAutoSendStop(true);
        // The pause runs from yesterday 00:00:00 to tomorrow 23:59:59, so the present moment falls
        // inside it.
        s.setAutoSendStopStartTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - day)) + " 00:00:00");
        s.setAutoSendStopEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + day)) + " 23:59:59");
        // A daily limit of 0 is reported as 0 already used up.
        s.setDayLimitCnt(0);
        settings.smsSettingUpdate(s);
        for (String d : new String[]{"월", "화", "수", "목", "금", "토", "일"})
            AppHost.step(make, "text:" + d);
        pickTime(make, "startTimeTv", 0, 0);
        pickTime(make, "endTimeTv", 0, 1);
        AppHost.step(make, "tap:useSch");
        AppHost.step(make, "tap:autoSch");
        // All seven rules now fail: pause, daily limit, use, auto-send, weekdays, time and
        // content. The result line counts them as 7.
        AppHost.step(make, "tap:sendPossibilityCheckBtn");
        assertEquals("일시 중지 기간임", AppHost.text(make, "autoSendStopTv"));
        assertEquals("0건을 모두 소진", AppHost.text(make, "daySendLimitTv"));
        assertEquals("해당 문자 미사용", AppHost.text(make, "useSmsTv"));
        assertEquals("자동발송 미사용", AppHost.text(make, "useAutoSmsTv"));
        assertEquals("자동발송 요일 미설정", AppHost.text(make, "autoSendWeekTv"));
        assertEquals("현재시간이 자동발송 시간 아님", AppHost.text(make, "autoSendTimeTv"));
        assertEquals("7건의 설정으로 자동문자발송 못 함.", AppHost.text(make, "resultTv"));
    }

    @Test
    public void sendsTheFormToTheOwnNumberOnlyWhenThereIsOne() throws Exception {
        // Sending to self needs the phone state, phone number and SMS permissions, and a line-1
        // number to send to.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.SEND_SMS);
        TelephonyManager phone = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("+821012345678");
        Activity make = maker();
        AppHost.step(make, "type:messageNameEt=me");
        AppHost.step(make, "type:messageTitleEt=Test");
        AppHost.step(make, "type:messageBodyEt=to myself");
        AppHost.step(make, "tap:sendToMeBtn");
        AppHost.step(make, "text:확인");
        assertEquals("전송요청을 하였습니다.", ShadowToast.getTextOfLatestToast());

        SMSDBHistoryHelper history = new SMSDBHistoryHelper(make, null);
        SmsDBHistoryData row = history.getSmsHistory(USER, 1);
        assertEquals(SendType.SELF, row.getSendType());
        assertEquals("to myself", row.getContent());
        // The stored recipient drops the +82 prefix and adds a leading 0, so +821012345678 becomes
        // 01012345678.
        assertEquals("01012345678", row.getSmsSendPhoneData().get(0).getPhoneNumber());
        Uri pdu = shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams().getContentUri();
        // The MMS content sent sits in a cache file behind the content Uri. Reading it as
        // ISO-8859-1 maps each byte to one char, so the number shows up as plain text.
        assertTrue(new String(Files.readAllBytes(served(pdu).toPath()), "ISO-8859-1").contains("01012345678"));

        // Cleared so that a null below shows no new MMS went out.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams();
        // With an empty own number the send stops. No toast, no second history row and no MMS
        // follow.
        shadowOf(phone).setLine1Number("");
        AppHost.step(make, "tap:sendToMeBtn");
        AppHost.step(make, "text:확인");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(history.getSmsHistory(USER, 2));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams());
    }

    @Test
    public void theByteCountAndMessageTypeFollowTheBody() {
        Activity make = maker();
        StringBuilder body = new StringBuilder();
        // 40 Hangul characters are counted as 2 bytes each, which gives 80 of 80 and still SMS.
        for (int i = 0; i < 40; i++)
            body.append('가');
        AppHost.step(make, "type:messageBodyEt=" + body);
        assertEquals("80/80byte", AppHost.text(make, "totalByteTv"));
        assertEquals("SMS", AppHost.text(make, "messageTypeTv"));
        // One more ASCII character makes 81 bytes, which is over the limit, so the type becomes
        // MMS.
        AppHost.step(make, "type:messageBodyEt=" + body + "a");
        assertEquals("81/80byte", AppHost.text(make, "totalByteTv"));
        assertEquals("MMS", AppHost.text(make, "messageTypeTv"));
    }
}
