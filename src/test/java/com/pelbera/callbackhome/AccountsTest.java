package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbera.callbackhome.ui.activity.LoginSelectActivity_;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.PayappCustomWebView_;
import com.pelbera.callbackhome.ui.activity.SettingsActivity_;
import com.pelbera.callbackhome.ui.activity.CiderBase.find.FindSuccessIDActivity_;
import com.pelbera.callbackhome.ui.activity.PayappLogin.PayappLoginActivity_;
import com.pelbera.core.SharedPref.AppPref_;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The three logins, auto-login, find ID / password, sign-up and logout, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private HttpServer server;
    private AppPref_ pref;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppHost.useServer("http://localhost:" + server.getAddress().getPort());
        pref = new AppPref_(AppHost.app());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void payappLoginOpensTheMainScreen() {
        Activity screen = login("payappLoginLl", "etID=payshop1", "etPw=paypass123");

        assertEquals(MainActivity_.class, tapAndAwait(screen, "btnLogin").getClass());
        assertEquals("PAYAPP", pref.loginCompanyType().get());
        assertEquals("payshop1", pref.loginUserID().get());
    }

    @Test
    public void payappLoginRefusesShortInputAndWrongPasswordThenWorksAgain() {
        Activity screen = AppHost.step(login("payappLoginLl", "etID=pay", "etPw=paypass123"), "tap:btnLogin");
        assertTrue(AppHost.screen(screen).contains("아이디를 4자 이상 입력해주세요."));
        screen = AppHost.step(AppHost.step(screen, "text:확인"), "type:etID=payshop1");
        screen = AppHost.step(AppHost.step(screen, "type:etPw=paypass"), "tap:btnLogin");
        assertTrue(AppHost.screen(screen).contains("비밀번호를 8자 이상 입력해주세요."));
        screen = AppHost.step(AppHost.step(screen, "text:확인"), "type:etPw=wrongpass1");

        AppHost.step(screen, "tap:btnLogin");
        until(() -> "비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pref.loginUserID().get());

        AppHost.step(screen, "type:etPw=paypass123");
        assertEquals(MainActivity_.class, tapAndAwait(screen, "btnLogin").getClass());
    }

    @Test
    public void loginChoicesAreKept() {
        AppHost.step(AppHost.step(selection(), "tap:ciderLoginLl"), "tap:autoLoginLlBtn");
        AppHost.step(AppHost.step(selection(), "tap:payappliteLoginLl"), "tap:autoLoginLlBtn");
        assertFalse(pref.isCiderAutoLogin().get());
        assertFalse(pref.isPayappliteAutoLogin().get());

        Activity screen = login("payappLoginLl", "etID=payshop1", "etPw=paypass123");
        AppHost.step(screen, "tap:chkAutoLogin");
        tapAndAwait(screen, "btnLogin");
        assertFalse(pref.isPayappAutoLogin().get());
        screen = AppHost.launch(new Intent(AppHost.app(), PayappLoginActivity_.class));
        assertFalse(((CheckBox) AppHost.find(screen, "chkAutoLogin")).isChecked());
        assertTrue(((CheckBox) AppHost.find(screen, "chkSaveId")).isChecked());
        assertEquals("payshop1", ((EditText) AppHost.find(screen, "etID")).getText().toString());
    }

    @Test
    public void subAccountLoginListsTheSubIdsOfTheOwnNumber() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+82 10-5555-7777");
        Activity screen = AppHost.step(AppHost.step(selection(), "tap:payappLoginLl"), "tap:btnSubLogin");
        Activity list = screen;
        until(() -> AppHost.screen(list).contains("파란빵집 역전점"));

        AppHost.step(screen, "tap:clickLl");
        assertEquals(MainActivity_.class, tapAndAwait(screen, "subIdLoginBtn").getClass());
        assertEquals("01055557777", pref.loginUserID().get());
        assertEquals("1001", pref.payappSubNo().get());
        assertEquals("파란빵집 시청점", pref.compname().get());
    }

    @Test
    public void ciderPayLoginOpensTheMainScreen() {
        Activity screen = login("ciderLoginLl", "idEt=cider01", "pwEt=ciderpass1");

        assertEquals(MainActivity_.class, tapAndAwait(screen, "login").getClass());
        assertEquals("CIDERPAY", pref.loginCompanyType().get());
        assertEquals("cider01", pref.loginUserID().get());
    }

    @Test
    public void liteLoginUsesItsOwnClientAndShowsTheMismatchDialog() {
        Activity screen = AppHost.step(login("payappliteLoginLl", "idEt=cider01", "pwEt=ciderpass1"), "tap:login");
        until(() -> AppHost.screen(screen).contains("아이디 또는 비밀번호가 일치하지 않습니다."));
        assertEquals("", pref.loginUserID().get());

        AppHost.step(screen, "text:확인");
        AppHost.step(AppHost.step(screen, "type:idEt=lite01"), "type:pwEt=litepass1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertEquals(MainActivity_.class, tapAndAwait(screen, "login").getClass());
        assertEquals("PAYAPPLITE", pref.loginCompanyType().get());
    }

    @Test
    public void launcherGoesToMainWithAutoLoginElseToLoginSelection() {
        AppHost.loggedIn("PAYAPP", "payshop1");
        assertEquals(MainActivity_.class, AppHost.start().getClass());

        pref.isPayappAutoLogin().put(false);
        assertEquals(LoginSelectActivity_.class, AppHost.start().getClass());

        AppHost.loggedIn("CIDERPAY", "cider01");
        assertEquals(MainActivity_.class, AppHost.start().getClass());
    }

    @Test
    public void findIdShowsTheMemberId() {
        Activity screen = findIdScreen();
        type(screen, "phoneNumberEtg", "01022223333");
        type(screen, "emailEtg", "cider01@mail.test");
        Activity found = tapAndAwait(screen, "findIdBtn");
        assertEquals(FindSuccessIDActivity_.class, found.getClass());
        assertEquals("cider01", ((TextView) AppHost.find(found, "memberIdTv")).getText().toString());
    }

    @Test
    public void findIdRefusesMalformedInputAndToastsTheServerMessage() {
        Activity screen = findIdScreen();
        type(screen, "phoneNumberEtg", "0102222");
        type(screen, "emailEtg", "cider01.mail.test");
        assertFalse(AppHost.find(screen, "findIdBtn").isEnabled());
        type(screen, "phoneNumberEtg", "01022223333");
        assertFalse(AppHost.find(screen, "findIdBtn").isEnabled());

        type(screen, "emailEtg", "cider01@mail.test");
        type(screen, "phoneNumberEtg", "01099998888");
        AppHost.step(screen, "tap:findIdBtn");
        until(() -> "등록된 휴대폰 번호가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void findPasswordShowsTheResultDialogOrTheServerMessage() {
        Activity screen = AppHost.step(AppHost.step(AppHost.step(selection(), "tap:payappliteLoginLl"), "tap:findIDBtn"), "tap:pwFindLl");
        type(screen, "idEtg", "lite01");
        type(screen, "phoneNumberEtg", "01000000000");
        AppHost.step(screen, "tap:findPwBtn");
        until(() -> "아이디와 휴대폰 번호가 일치하는 회원이 없습니다.".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, "phoneNumberEtg", "01044445555");
        AppHost.step(screen, "tap:findPwBtn");
        until(() -> AppHost.screen(screen).contains("등록된 휴대폰 번호와 일치하는 정보가 없습니다. 고객센터로 문의해주세요."));
    }

    @Test
    public void payappLinksOpenTheBrowserTheDialerAndTheSignUpPage() {
        Activity login = AppHost.step(selection(), "tap:payappLoginLl");
        Activity find = AppHost.step(login, "tap:btnFindIdPw");
        assertEquals("https://service-a.example/find_id", tap(find, "findIdBtn").getDataString());
        assertEquals("https://service-a.example/find_pw", tap(find, "findPwBtn").getDataString());

        AppHost.find(login, "tvCallCustomerCenter").performClick();
        AppHost.idle();
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        Intent call = tapText("확인");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1588-0000", call.getDataString());

        Activity join = AppHost.step(login, "tap:tvJoin");
        assertEquals(PayappCustomWebView_.class, join.getClass());
        assertEquals("os=Android", join.getIntent().getStringExtra("postData"));
        assertEquals("https://service-a.example/seller/regist", join.getIntent().getStringExtra("url"));
    }

    @Test
    public void logoutFromSettingsReturnsToLoginSelection() {
        AppHost.loggedIn("PAYAPP", "payshop1");
        Activity settings = AppHost.step(AppHost.start(), "tap:settingRl");
        assertEquals(SettingsActivity_.class, settings.getClass());

        assertEquals(LoginSelectActivity_.class, AppHost.step(settings, "tap:logoutBtn").getClass());
        assertEquals("", pref.loginCompanyType().get());
        assertEquals("", pref.loginUserID().get());

        AppHost.loggedIn("CIDERPAY", "cider01");
        AppHost.step(AppHost.step(AppHost.start(), "tap:settingRl"), "tap:logoutBtn");
        assertEquals("", pref.loginUserID().get());
    }

    /** The login selection screen, with its first-run permission and battery dialogs answered. */
    private static Activity selection() {
        Activity screen = AppHost.start();
        if (!new AppPref_(AppHost.app()).isCheckReadCallLog().get())
            screen = AppHost.step(screen, "text:확인");
        return AppHost.step(screen, "text:아니오");
    }

    /** Chooses the account type on the selection screen and types ID and password. */
    private static Activity login(String choice, String id, String password) {
        Activity screen = AppHost.step(selection(), "tap:" + choice);
        AppHost.step(AppHost.step(screen, "type:" + id), "type:" + password);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the token logins drop taps within 1 s of boot
        return screen;
    }

    private static Activity findIdScreen() {
        return AppHost.step(AppHost.step(AppHost.step(selection(), "tap:ciderLoginLl"), "tap:findIDBtn"), "tap:idFindLl");
    }

    private static void type(Activity screen, String group, String text) {
        ((EditText) AppHost.find(screen, group).findViewById(R.id.textEt)).setText(text);
        AppHost.idle();
    }

    /** Taps a view whose action leaves the app and returns the intent it started. */
    private static Intent tap(Activity screen, String id) {
        AppHost.find(screen, id).performClick();
        AppHost.idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** Taps the open dialog's button with that label and returns the intent it started. */
    private static Intent tapText(String label) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = withText(dialog.getWindow().getDecorView(), label);
            if (dialog.isShowing() && view != null) {
                view.performClick();
                AppHost.idle();
                return shadowOf(AppHost.app()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no " + label);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (withText(((ViewGroup) view).getChildAt(i), text) != null)
                return withText(((ViewGroup) view).getChildAt(i), text);
        return null;
    }

    /** Taps the view and waits (idling the main looper) until the app starts one of its screens; shows it. */
    private static Activity tapAndAwait(Activity screen, String id) {
        AppHost.find(screen, id).performClick();
        Intent[] next = {null};
        until(() -> {
            for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(AppHost.app().getPackageName()))
                    return (next[0] = i) != null;
            return false;
        });
        return AppHost.follow(AppHost.launch(next[0]));
    }

    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
