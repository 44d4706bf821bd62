/*
 * Drives the app's account screens under Robolectric through AppHost step strings, and checks the
 * screen class reached and the login state saved in shared preferences. Each test starts its own
 * HTTP server on a free port and points the app at it before anything launches; tearDown stops it.
 * The pref field reads the same preferences the app writes, so a login's outcome can be checked
 * after the screen changes. The helpers chain common steps: selection answers the first-run
 * dialogs, login picks an account type and types credentials without submitting, and toMain
 * submits and waits for the main screen.
 */
package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbera.callbackhome.ui.activity.LoginSelectActivity_;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.PayappCustomWebView_;
import com.pelbera.callbackhome.ui.activity.SettingsActivity_;
import com.pelbera.callbackhome.ui.activity.CiderBase.find.FindSuccessIDActivity_;
import com.pelbera.callbackhome.ui.activity.PayappLogin.PayappLoginActivity_;
import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;
import com.pelbera.core.SharedPref.AppPref_;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StubServer;

/** The three logins, auto-login, find ID / password, sign-up and logout, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * A new server for each test, so no state carries over between tests.
     */
    private HttpServer server;
    private AppPref_ pref;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        server = StubServer.start(0);
        AppHost.useServer("http://localhost:" + server.getAddress().getPort());
        pref = new AppPref_(AppHost.app());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void payappLoginOpensTheMainScreen() {
        // login only types; toMain below taps the button and waits for the server's answer.
        Activity screen = login("payappLoginLl", "etID=payshop1", "etPw=paypass123");

        assertEquals(MainActivity_.class, toMain(screen, "btnLogin").getClass());
        assertEquals("PAYAPP", pref.loginCompanyType().get());
        assertEquals("payshop1", pref.loginUserID().get());
    }

    @Test
    public void payappLoginRefusesShortInputAndWrongPasswordThenWorksAgain() {
        // "pay" has 3 characters, one short of the 4 the screen asks for, so the app shows a
        // dialog and does not call the server.
        Activity screen = AppHost.step(login("payappLoginLl", "etID=pay", "etPw=paypass123"), "tap:btnLogin");
        assertTrue(AppHost.screen(screen).contains("아이디를 4자 이상 입력해주세요."));
        // Tapping the 확인 label closes the dialog so the fields can be typed into again.
        screen = AppHost.step(AppHost.step(screen, "text:확인"), "type:etID=payshop1");
        // "paypass" has 7 characters, one short of the 8 required.
        screen = AppHost.step(AppHost.step(screen, "type:etPw=paypass"), "tap:btnLogin");
        assertTrue(AppHost.screen(screen).contains("비밀번호를 8자 이상 입력해주세요."));
        screen = AppHost.step(AppHost.step(screen, "text:확인"), "type:etPw=wrongpass1");

        // The server rejects the wrong password, so no user ID is saved and the pref keeps its
        // empty value.
        AppHost.step(AppHost.step(screen, "tap:btnLogin"), "wait:비밀번호가 일치하지 않습니다.");
        assertEquals("", pref.loginUserID().get());

        AppHost.step(screen, "type:etPw=paypass123");
        // A server out of reach ends the attempt too, so the next tap is sent.
        AppHost.useServer("http://localhost:1");
        // Port 1 refuses the connection, so this attempt fails without reaching the test server.
        AppHost.step(screen, "tap:btnLogin");
        // The test server is restored before the final, valid attempt.
        AppHost.useServer("http://localhost:" + server.getAddress().getPort());
        assertEquals(MainActivity_.class, toMain(screen, "btnLogin").getClass());
    }

    @Test
    public void loginChoicesAreKept() {
        // Taps the auto-login toggle once on each of the Cider and Lite login screens; after that,
        // both flags read false.
        AppHost.step(AppHost.step(selection(), "tap:ciderLoginLl"), "tap:autoLoginLlBtn");
        AppHost.step(AppHost.step(selection(), "tap:payappliteLoginLl"), "tap:autoLoginLlBtn");
        assertFalse(pref.isCiderAutoLogin().get());
        assertFalse(pref.isPayappliteAutoLogin().get());

        Activity screen = login("payappLoginLl", "etID=payshop1", "etPw=paypass123");
        // The auto-login box is tapped before submitting. After login, the flag is false and the
        // reopened screen shows it unchecked, while saving the ID stays on and refills etID.
        AppHost.step(screen, "tap:chkAutoLogin");
        toMain(screen, "btnLogin");
        assertFalse(pref.isPayappAutoLogin().get());
        screen = AppHost.launch(new Intent(AppHost.app(), PayappLoginActivity_.class));
        assertFalse(((CheckBox) AppHost.find(screen, "chkAutoLogin")).isChecked());
        assertTrue(((CheckBox) AppHost.find(screen, "chkSaveId")).isChecked());
        assertEquals("payshop1", ((EditText) AppHost.find(screen, "etID")).getText().toString());
    }

    @Test
    public void subAccountLoginListsTheSubIdsOfTheOwnNumber() {
        // The phone number is read from the telephony service, which needs these two permissions.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // The app turns this number into the national form that the loginUserID assert further
        // down expects: +82 10-5555-7777 becomes 01055557777.
        shadowOf((TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+82 10-5555-7777");
        Activity login = AppHost.step(selection(), "tap:payappLoginLl");
        // The list is opened, waited for until a row shows, and closed with back, before being
        // opened again for the real choice.
        AppHost.step(AppHost.step(AppHost.step(login, "tap:btnSubLogin"), "wait:파란빵집 역전점"), "back");
        // Closed, the list and its rows no longer listen for selections.
        assertFalse(BaseSingleton.getSubject().hasObservers());
        Activity screen = AppHost.step(AppHost.step(login, "tap:btnSubLogin"), "wait:파란빵집 역전점");

        // find returns the first shown clickLl, so the row chosen is the one whose sub number and
        // company name the asserts below expect.
        AppHost.step(screen, "tap:clickLl");
        assertEquals(MainActivity_.class, toMain(screen, "subIdLoginBtn").getClass());
        assertEquals("01055557777", pref.loginUserID().get());
        assertEquals("1001", pref.payappSubNo().get());
        assertEquals("파란빵집 시청점", pref.compname().get());
    }

    @Test
    public void ciderPayLoginOpensTheMainScreen() {
        // The Cider screen uses the field ids idEt and pwEt, where the Payapp screen uses etID and
        // etPw.
        Activity screen = login("ciderLoginLl", "idEt=cider01", "pwEt=ciderpass1");

        assertEquals(MainActivity_.class, toMain(screen, "login").getClass());
        assertEquals("CIDERPAY", pref.loginCompanyType().get());
        assertEquals("cider01", pref.loginUserID().get());
    }

    @Test
    public void liteLoginUsesItsOwnClientAndShowsTheMismatchDialog() {
        // The Cider account that logs in on the Cider screen is rejected on the Lite screen, so
        // the Lite login checks against its own accounts.
        Activity screen = AppHost.step(login("payappliteLoginLl", "idEt=cider01", "pwEt=ciderpass1"), "tap:login");
        AppHost.step(screen, "wait:아이디 또는 비밀번호가 일치하지 않습니다.");
        assertEquals("", pref.loginUserID().get());

        AppHost.step(screen, "text:확인");
        // Only the fields are retyped; toMain taps login again.
        AppHost.step(AppHost.step(screen, "type:idEt=lite01"), "type:pwEt=litepass1");
        assertEquals(MainActivity_.class, toMain(screen, "login").getClass());
        assertEquals("PAYAPPLITE", pref.loginCompanyType().get());
    }

    @Test
    public void launcherGoesToMainWithAutoLoginElseToLoginSelection() {
        // loggedIn writes only the type and ID, so the auto-login flags keep their stored values.
        AppHost.loggedIn("PAYAPP", "payshop1");
        assertEquals(MainActivity_.class, AppHost.start().getClass());

        pref.isPayappAutoLogin().put(false);
        assertEquals(LoginSelectActivity_.class, AppHost.start().getClass());

        // Switching to CIDERPAY reaches the main screen even though the Payapp flag was just
        // turned off.
        AppHost.loggedIn("CIDERPAY", "cider01");
        assertEquals(MainActivity_.class, AppHost.start().getClass());

        // each type reads its own auto-login flag
        pref.isCiderAutoLogin().put(false);
        assertEquals(LoginSelectActivity_.class, AppHost.start().getClass());
        AppHost.loggedIn("PAYAPPLITE", "lite01");
        assertEquals(MainActivity_.class, AppHost.start().getClass());
        pref.isPayappliteAutoLogin().put(false);
        assertEquals(LoginSelectActivity_.class, AppHost.start().getClass());
    }

    @Test
    public void findIdShowsTheMemberId() {
        // The path phoneNumberEtg/textEt picks the textEt inside the phoneNumberEtg parent,
        // because other fields on the screen contain a textEt too.
        Activity screen = AppHost.step(findIdScreen(), "type:phoneNumberEtg/textEt=01022223333");
        AppHost.step(screen, "type:emailEtg/textEt=cider01@mail.test");
        Activity found = AppHost.step(AppHost.step(screen, "tap:findIdBtn"), "wait:cider01");
        assertEquals(FindSuccessIDActivity_.class, found.getClass());
        assertEquals("cider01", ((TextView) AppHost.find(found, "memberIdTv")).getText().toString());
    }

    @Test
    public void findIdRefusesMalformedInputAndToastsTheServerMessage() {
        // A 7-digit phone number and an email without "@" keep the button disabled.
        Activity screen = AppHost.step(findIdScreen(), "type:phoneNumberEtg/textEt=0102222");
        AppHost.step(screen, "type:emailEtg/textEt=cider01.mail.test");
        assertFalse(AppHost.find(screen, "findIdBtn").isEnabled());
        AppHost.step(screen, "type:phoneNumberEtg/textEt=01022223333");
        // Fixing the phone number alone is not enough while the email is still malformed.
        assertFalse(AppHost.find(screen, "findIdBtn").isEnabled());

        AppHost.step(screen, "type:emailEtg/textEt=cider01@mail.test");
        AppHost.step(screen, "type:phoneNumberEtg/textEt=01099998888");
        // A server refusal shows only a toast, so the same activity is still on top.
        assertSame(screen, AppHost.step(AppHost.step(screen, "tap:findIdBtn"), "wait:등록된 휴대폰 번호가 없습니다."));
    }

    @Test
    public void findPasswordShowsTheResultDialogOrTheServerMessage() {
        // Opens the Lite login screen, then its find screen, then the password tab.
        Activity screen = AppHost.step(AppHost.step(AppHost.step(selection(), "tap:payappliteLoginLl"), "tap:findIDBtn"), "tap:pwFindLl");
        AppHost.step(screen, "type:idEtg/textEt=lite01");
        AppHost.step(screen, "type:phoneNumberEtg/textEt=01000000000");
        AppHost.step(AppHost.step(screen, "tap:findPwBtn"), "wait:아이디와 휴대폰 번호가 일치하는 회원이 없습니다.");

        AppHost.step(screen, "type:phoneNumberEtg/textEt=01044445555");
        // The second number gets a different server answer, shown as a dialog this time.
        AppHost.step(AppHost.step(screen, "tap:findPwBtn"), "wait:등록된 휴대폰 번호와 일치하는 정보가 없습니다. 고객센터로 문의해주세요.");
    }

    @Test
    public void payappLinksOpenTheBrowserTheDialerAndTheSignUpPage() {
        Activity login = AppHost.step(selection(), "tap:payappLoginLl");
        // Clears the record of outside intents so that only links from this test are counted.
        AppHost.outside.clear();
        AppHost.step(AppHost.step(AppHost.step(login, "tap:btnFindIdPw"), "tap:findIdBtn"), "tap:findPwBtn");
        AppHost.step(login, "tap:tvCallCustomerCenter");
        // Three taps give only two entries: the customer-center tap first opens a confirm dialog,
        // and the call is sent only after 확인.
        assertEquals(2, AppHost.outside.size());
        AppHost.step(login, "text:확인");
        assertEquals(Arrays.asList(Intent.ACTION_VIEW + " https://service-a.example/find_id",
                Intent.ACTION_VIEW + " https://service-a.example/find_pw", Intent.ACTION_CALL + " tel:1588-0000"), AppHost.outside);

        Activity join = AppHost.step(login, "tap:tvJoin");
        assertEquals(PayappCustomWebView_.class, join.getClass());
        // The join page receives its POST body and URL as intent extras.
        assertEquals("os=Android", join.getIntent().getStringExtra("postData"));
        assertEquals("https://service-a.example/seller/regist", join.getIntent().getStringExtra("url"));
    }

    @Test
    public void logoutFromSettingsReturnsToLoginSelection() {
        AppHost.loggedIn("PAYAPP", "payshop1");
        Activity settings = AppHost.step(AppHost.start(), "tap:settingRl");
        assertEquals(SettingsActivity_.class, settings.getClass());

        assertEquals(LoginSelectActivity_.class, AppHost.step(settings, "tap:logoutBtn").getClass());
        // Logging out blanks both the account type and the ID to empty strings.
        assertEquals("", pref.loginCompanyType().get());
        assertEquals("", pref.loginUserID().get());

        // Repeats the logout for a CIDERPAY account, which the app handles on its own path.
        AppHost.loggedIn("CIDERPAY", "cider01");
        AppHost.step(AppHost.step(AppHost.start(), "tap:settingRl"), "tap:logoutBtn");
        assertEquals("", pref.loginUserID().get());
    }

    /** The login selection screen, with its first-run permission and battery dialogs answered. */
    private static Activity selection() {
        Activity screen = AppHost.start();
        // Static, so it reads a fresh AppPref_ instead of the field; once the call-log check is
        // saved, its dialog no longer shows.
        if (!new AppPref_(AppHost.app()).isCheckReadCallLog().get())
            screen = AppHost.step(screen, "text:확인");
        // The 아니오 button answers the battery dialog that follows.
        return AppHost.step(screen, "text:아니오");
    }

    /** Chooses the account type on the selection screen and types ID and password. */
    private static Activity login(String choice, String id, String password) {
        // The tap returns the login screen for the chosen type, where the fields are typed.
        Activity screen = AppHost.step(selection(), "tap:" + choice);
        AppHost.step(AppHost.step(screen, "type:" + id), "type:" + password);
        return screen;
    }

    /** Taps the view and waits for the main screen it leads to, as a login's server answer takes a while. */
    private static Activity toMain(Activity screen, String id) {
        // The wait step also follows newly started activities, so the activity returned is the
        // main screen once its text shows.
        return AppHost.step(AppHost.step(screen, "tap:" + id), "wait:오늘 발송");
    }

    private static Activity findIdScreen() {
        // Opens the Cider login screen, then its find screen, then the ID tab.
        return AppHost.step(AppHost.step(AppHost.step(selection(), "tap:ciderLoginLl"), "tap:findIDBtn"), "tap:idFindLl");
    }
}
