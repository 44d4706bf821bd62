/*
 * Drives the send screen end to end. Templates are written with SMSDBHelper, the main screen is
 * started as a logged-in user, and numbers, templates and buttons are worked through AppHost.step.
 * Results are then checked through the toast text, the history rows, and the MMS PDU that
 * SmsManager received as a FileProvider Uri into the cache. The third test calls the message
 * library and SmsSendManager directly to show when text goes as one SMS, a multipart SMS, or one
 * group MMS. The helpers at the end are shared with SmsSendHistoryTest.
 */
package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.SendReq;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHelper;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;
import com.pelbera.core.Lib.ImageLib;
import com.pelbera.core.SmsTask.SmsSendManager;
import com.victor.android.send_message.Message;
import com.victor.android.send_message.Settings;
import com.victor.android.send_message.Transaction;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsSendTest {

    /**
     * The owner of every seeded template and history row. SmsSendHistoryTest checks rows under
     * another user against it.
     */
    static final String USER = "user01";

    @Test
    public void sendsThePickedTemplateToTheCheckedNumbersAsOneMmsAndOneManualHistoryRow() throws Exception {
        // The only template in this test, with the picture flag set, so the MMS carries an image
        // part.
        template("첫인사", "안녕하세요", "방문 감사합니다", true, true);
        Activity screen = AppHost.step(startMain(), "tap:smsSendLl");
        assertEquals(SmsSendActivity_.class, screen.getClass());

        AppHost.step(screen, "text:첫인사");
        for (String number : new String[]{"010-1234-5678", "01198765432", "01055556666"}) {
            // The first number is typed with dashes; the list shows it as 01012345678, which the
            // tap on 404 relies on.
            AppHost.step(screen, "type:sendPhoneNumberEt=" + number);
            AppHost.step(screen, "tap:manualPhonNumberAddBtn");
        }
        // Tapping an added number unchecks it, leaving two of the three checked. That is why the
        // prompt says 2명.
        AppHost.step(screen, "text:01012345678");
        AppHost.step(screen, "tap:sendBtn");
        assertTrue(AppHost.screen(screen).contains("첫인사을 2명에게 전송하시겠습니까?"));
        AppHost.step(screen, "text:확인");
        assertEquals("전송요청을 하였습니다.", ShadowToast.getTextOfLatestToast());

        SmsDBHistoryData row = history(1).get(0);
        SendReq mms = lastMms();
        // The MMS goes to the checked numbers in the order they were added.
        assertEquals(Arrays.asList("01198765432", "01055556666"), to(mms));
        assertEquals("안녕하세요", mms.getSubject().getString());
        // The template's content becomes a text part, and its 8×8 bitmap becomes a JPEG part after
        // it.
        assertEquals(Arrays.asList("text/plain:방문 감사합니다", "image/jpeg"), parts(mms.getBody()));
        assertEquals(SendType.MANUAL, row.getSendType());
        // One history row covers the whole send: a manual send with two recipients, stored in
        // order.
        assertEquals(Integer.valueOf(2), row.getSendCnt());
        assertEquals("01055556666", row.getSmsSendPhoneData().get(1).getPhoneNumber());
    }

    @Test
    public void refusesMissingOrWrongInputAndEditsTheRecipientList() {
        // Two usable templates and one with use false, which the send screen must not list.
        template("쓰는 문자", "제목1", "내용1", true, false);
        template("다른 문자", "제목2", "내용2", true, false);
        template("안 쓰는 문자", "제목3", "내용3", false, false);
        Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        PhoneData.contact("김철수", "010-3333-4444");
        PhoneData.contact("박민수", "010-5555-6666");
        PhoneData.contact("이영희", "010-7777-8888");
        Activity screen = AppHost.step(startMain(), "tap:smsSendLl");
        assertFalse(AppHost.screen(screen).contains("안 쓰는 문자"));

        AppHost.step(screen, "tap:sendBtn");
        // Sending with no number checked fails on the number before the template.
        assertEquals("발송할 전화번호를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // A 02 landline number is refused with a toast and is not added.
        AppHost.step(screen, "type:sendPhoneNumberEt=02-123-4567");
        AppHost.step(screen, "tap:manualPhonNumberAddBtn");
        assertEquals("전화번호를 정확히 입력해주세요.", ShadowToast.getTextOfLatestToast());
        AppHost.step(screen, "type:sendPhoneNumberEt=01012345678");
        AppHost.step(screen, "tap:manualPhonNumberAddBtn");
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("총 1명", "01012345678")));
        AppHost.step(screen, "tap:sendBtn");
        // Once a number is checked, a send with no template checked fails on the template.
        assertEquals("발송할 문자를 선택해주세요.", ShadowToast.getTextOfLatestToast());

        AppHost.step(screen, "text:쓰는 문자");
        // Template selection is single: checking a second template unchecks the first.
        AppHost.step(screen, "text:다른 문자");
        assertFalse(checkbox(screen, "쓰는 문자").isChecked());
        assertTrue(checkbox(screen, "다른 문자").isChecked());

        // The contacts pick replaces the list with the picked contacts, checked.
        AppHost.step(screen, "tap:contractBtn");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The pick result is "id;name" strings. Ids 1 and 3 are the first and third contacts
        // PhoneData stored, so their numbers show without dashes.
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("1;김철수", "3;이영희")));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, result);
        AppHost.idle();
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("총 2명", "김철수", "01033334444", "이영희", "01077778888")));
        // The earlier manual number is gone, so the pick replaced the list rather than adding to
        // it.
        assertFalse(AppHost.screen(screen).contains("01012345678"));

        // Tapping 이영희 unchecks it, so the delete removes only the still-checked 김철수.
        AppHost.step(screen, "text:이영희");
        AppHost.step(screen, "tap:deleteBtn");
        AppHost.step(screen, "text:확인");
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("총 1명", "이영희")));
        assertFalse(AppHost.screen(screen).contains("김철수"));
        AppHost.step(screen, "tap:deleteAllBtn");
        AppHost.step(screen, "text:확인");
        // Deleting all clears the list and shows the empty-list prompt.
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("총 0명", "받는 사람을 추가해주세요.")));

        // A pick of no one adds no one.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>()));
        AppHost.idle();
        assertTrue(AppHost.screen(screen).contains("총 0명"));
        // Closed, the screen and its rows no longer listen for selections.
        AppHost.step(screen, "back");
        assertFalse(BaseSingleton.getSubject().hasObservers());
    }

    @Test
    public void plainTextGoesAsSmsDividedWhenLongAndSeveralRecipientsGoAsOneGroupMms() throws Exception {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        Transaction transaction = new Transaction(AppHost.app(), new Settings(AppHost.app()));
        transaction.sendNewMessage(new Message("짧은 글", "01012345678"), 0L);
        assertEquals("01012345678", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("짧은 글", sms.getLastSentTextMessageParams().getText());

        // 150 '가' characters, too long for one SMS, so the library splits the text into parts.
        String longText = new String(new char[150]).replace('\0', '가');
        transaction.sendNewMessage(new Message(longText, "01098765432"), 0L);
        assertEquals("01098765432", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        // Joined back together, the parts give the original text, with nothing lost at the splits.
        assertEquals(longText, String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));
        assertNull(sms.getLastSentMultimediaMessageParams());

        // A template without pictures and with a blank title, to two numbers, as the send screen hands it over.
        SmsDBData tpl = new SmsDBData();
        tpl.init();
        tpl.setIdx(3);
        tpl.setTitle("  ");
        tpl.setContent("공지");
        new SmsSendManager().sendMessage(AppHost.app(), USER, "", FirebaseAnalytics.getInstance(AppHost.app()), "PAYAPP",
                Arrays.asList(phone("01011112222"), phone("01033334444")), tpl, SendType.MANUAL);
        // Waits for the background send and checks that it wrote exactly one history row.
        history(1);
        SendReq mms = lastMms();
        assertEquals(Arrays.asList("01011112222", "01033334444"), to(mms));
        // A title of spaces gives no subject.
        assertNull(mms.getSubject());
        assertEquals(Arrays.asList("text/plain:공지"), parts(mms.getBody()));
    }

    // ---- helpers

    static void template(String name, String title, String content, boolean use, boolean picture) {
        SmsDBData d = new SmsDBData();
        d.init();
        d.setSmsName(name);
        d.setTitle(title);
        d.setContent(content);
        d.setUse(use);
        // An 8×8 blank bitmap converted to bytes is stored as the template's first picture.
        if (picture)
            d.setImg1(ImageLib.convertBitmaptoByte(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        new SMSDBHelper(AppHost.app(), null).insertSmsDBData(USER, d);
    }

    static SmsSendPhoneData phone(String number) {
        // Only the number is set; the other recipient fields keep their defaults.
        SmsSendPhoneData p = new SmsSendPhoneData();
        p.setPhoneNumber(number);
        return p;
    }

    /** A logged-in user with the permissions granted opens the app: the main screen. */
    static Activity startMain() {
        // Granting the permissions first keeps permission prompts from stopping the start.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Marks a PAYAPP login for USER so the start lands on the main screen and not on login
        // selection.
        AppHost.loggedIn("PAYAPP", USER);
        Activity main = AppHost.start();
        assertEquals(MainActivity_.class, main.getClass());
        return main;
    }

    /** The list row showing this text (a template, recipient or history row). */
    static View row(Activity screen, String text) {
        // Starts from the view whose text matches.
        View v = AppHost.withText(screen, text);
        // Climbs the parents until it reaches a template or recipient row (clickItemLl) or a
        // history row (llBtn).
        while (v.getId() != R.id.clickItemLl && v.getId() != R.id.llBtn)
            v = (View) v.getParent();
        return v;
    }

    static CheckBox checkbox(Activity screen, String text) {
        return row(screen, text).findViewById(R.id.checkbox);
    }

    /** The history rows, once the background sends have ended. */
    static List<SmsDBHistoryData> history(int n) {
        // Sends run in the background, so settle waits for them before the database is read.
        AppHost.settle();
        List<SmsDBHistoryData> rows = new SMSDBHistoryHelper(AppHost.app(), null).getAllSmsHistoryList(USER);
        // Fails unless exactly n rows exist for USER.
        assertEquals(n, rows.size());
        return rows;
    }

    /** The M-Send.req behind the content Uri SmsManager got; the app's FileProvider serves its cache as "cache". */
    static SendReq lastMms() throws Exception {
        // The content Uri that the send passed to SmsManager.
        Uri uri = shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams().getContentUri();
        // The Uri must point into the app's FileProvider cache root. Its last segment is then the
        // file name in getCacheDir.
        assertEquals("content://com.pelbera.callbackhome/cache/" + uri.getLastPathSegment(), uri.toString());
        byte[] bytes = Files.readAllBytes(new File(AppHost.app().getCacheDir(), uri.getLastPathSegment()).toPath());
        // Parses the cached bytes as a PDU and expects an M-Send.req.
        return (SendReq) new PduParser(bytes, true).parse();
    }

    static List<String> to(SendReq mms) {
        List<String> to = new ArrayList<>();
        // Each To address as a string, in PDU order.
        for (EncodedStringValue v : mms.getTo())
            to.add(v.getString());
        return to;
    }

    /** Each part as its type, with the text of a text part. */
    static List<String> parts(PduBody body) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < body.getPartsNum(); i++) {
            // The content type bytes are read as ASCII.
            String type = new String(body.getPart(i).getContentType(), StandardCharsets.US_ASCII);
            // Text parts add their UTF-8 text after a colon, e.g. "text/plain:공지"; other parts
            // give only their type, e.g. "image/jpeg".
            parts.add(type.startsWith("text/") ? type + ":" + new String(body.getPart(i).getData(), StandardCharsets.UTF_8) : type);
        }
        return parts;
    }
}
