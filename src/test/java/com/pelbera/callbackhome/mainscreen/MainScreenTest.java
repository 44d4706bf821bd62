/*
 * Tests the main screen and everything it opens. It covers the today and this-month send counts
 * read from history, the banner pager turned by a timer, each menu item's target screen, the
 * outside links and the partner-app launch, the sign-up page's POST, the double back-press exit,
 * and the service link on the login selection. The PostRecordingWebView shadow is registered for
 * the whole class, so every WebView records what it posts. Screens are driven through AppHost
 * steps, and started activities are read back from the application shadow by next. The helper sent
 * inserts history rows directly and can move the newest row to another day.
 */
package com.pelbera.callbackhome.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.AppHost;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.MainActivity_;
import com.pelbera.callbackhome.ui.activity.NormalWebActivity_;
import com.pelbera.callbackhome.ui.activity.PayappCustomWebView_;
import com.pelbera.callbackhome.ui.activity.SettingsActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.BlockPhoneNumberActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsListActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsMakeActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendHistoryActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSettingActivity_;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.DB.Database.type.SendType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.PostRecordingWebView.class)
public class MainScreenTest {

    /** Robolectric's WebView keeps loadUrl but not postUrl: this one also keeps what was posted. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * The last URL and body passed to postUrl; both are null until the page posts, and each
         * call overwrites them.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Test
    public void mainShowsTodaysAndThisMonthsSendCountsAgainOnEachReturn() {
        SMSDBHistoryHelper history = new SMSDBHistoryHelper(AppHost.app(), null);
        LocalDate today = LocalDate.now();
        // The counts are by recipients, not by rows: this manual row adds 2 to both today and this
        // month.
        sent(history, "user01", SendType.MANUAL, 2, null);
        // The day is always another day of the current month, either the 1st or the 2nd when today
        // is the 1st, so the row counts for the month but not for today.
        sent(history, "user01", SendType.AUTO, 1, today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1) + " 09:00:00");
        sent(history, "user01", SendType.AUTO, 4, today.minusMonths(1) + " 09:00:00");
        sent(history, "user01", SendType.SELF, 1, null);
        sent(history, "other", SendType.MANUAL, 5, null);
        AppHost.loggedIn("PAYAPP", "user01");
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();

        // Today's 2 come from the manual row alone. The SELF row and the other user's 5 are not
        // counted, and the month's 3 add the auto row's 1 while last month's 4 stay out.
        assertEquals("2건", AppHost.text(main.get(), "todayCntTv"));
        assertEquals("3건", AppHost.text(main.get(), "thisMonthCntTv"));
        // For this login type the sign-up button is not shown.
        assertFalse("sign-up is for PayApp Lite only", main.get().findViewById(R.id.payappJoinBtn).isShown());

        sent(history, "user01", SendType.MANUAL, 3, null);
        // Pause and resume recompute both counts, so the 3 new recipients give 2+3=5 for today and
        // 3+3=6 for the month.
        main.pause().resume();
        assertEquals("5건", AppHost.text(main.get(), "todayCntTv"));
        assertEquals("6건", AppHost.text(main.get(), "thisMonthCntTv"));
    }

    @Test
    public void bannersTurnByThemselvesAndATapOpensTheirPage() throws Exception {
        AppHost.loggedIn("PAYAPP", "user01");
        Activity main = AppHost.start();
        ViewPager pager = (ViewPager) AppHost.find(main, "viewPager");
        // Three banners.
        assertEquals(3, pager.getAdapter().getCount());

        // page finds a page by its left edge, because the pager's child order need not follow page
        // positions.
        page(pager, 0).findViewById(R.id.bgImageView).performClick();
        // The first banner opens the web screen with a fixed title extra and the portal URL.
        assertWeb(next(), NormalWebActivity_.class, "https://sms-portal.example");

        // Waits in real time until the timer moves the pager to the second banner; the dot at
        // index 1 must then use the on drawable and the dot at index 0 the off one.
        waitFor(() -> pager.getCurrentItem() == 1);
        ViewGroup dots = (ViewGroup) AppHost.find(main, "indicaterLl");
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.jw_auto_page_indicater_on, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jw_auto_page_indicater_off, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        page(pager, 1).findViewById(R.id.bgImageView).performClick();
        // The second banner opens the settings screen rather than a web page, and the third opens
        // the same portal with a fragment.
        assertEquals(SmsSettingActivity_.class.getName(), next().getComponent().getClassName());
        page(pager, 2).findViewById(R.id.bgImageView).performClick();
        assertWeb(next(), NormalWebActivity_.class, "https://sms-portal.example#munja");

        // taken off the screen and shown again, the banners go on turning
        View banners = AppHost.find(main, "jwAutoPager");
        ViewGroup parent = (ViewGroup) banners.getParent();
        int at = parent.indexOfChild(banners);
        // Removing the view and adding it back at the same index detaches and reattaches the
        // banner view; the wait for page 2 shows the turning goes on after that.
        parent.removeView(banners);
        parent.addView(banners, at);
        waitFor(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        AppHost.loggedIn("CIDERPAY", "user01");
        Activity main = AppHost.start();
        // Map.of gives no fixed iteration order. Each step starts from the same main screen, so
        // the order does not matter, and two of the ids lead to the history screen.
        Map<String, Class<?>> menu = Map.of("settingRl", SettingsActivity_.class, "makeSmsMenuLl", SmsMakeActivity_.class,
                "smsSendLl", SmsSendActivity_.class, "smsListLl", SmsListActivity_.class,
                "smsHistoryLl", SmsSendHistoryActivity_.class, "smsHistoryIv", SmsSendHistoryActivity_.class,
                "blockLl", BlockPhoneNumberActivity_.class, "smsSettingLl", SmsSettingActivity_.class);
        for (Map.Entry<String, Class<?>> item : menu.entrySet()) {
            Activity screen = AppHost.step(main, "tap:" + item.getKey());
            // The id is the failure message, so a mismatch names the menu item.
            assertEquals(item.getKey(), item.getValue(), screen.getClass());
            assertFalse(item.getKey(), screen.isFinishing());
        }
    }

    @Test
    public void usageGuideOpensTheBrowser() {
        AppHost.loggedIn("PAYAPP", "user01");
        AppHost.step(AppHost.start(), "tap:guideLl");

        // Entries in AppHost.outside are checked as the action, a space, then the URL; here the
        // URL is the home link resource.
        assertTrue(AppHost.outside.contains(Intent.ACTION_VIEW + " " + AppHost.app().getString(R.string.cider_home_url)));
    }

    @Test
    public void partnerAppLinkLaunchesTheInstalledAppOrShowsTheInstallHint() {
        AppHost.loggedIn("PAYAPP", "user01");
        Activity main = AppHost.start();
        // Cleared so that only what the partner-app taps send is checked.
        AppHost.outside.clear();

        AppHost.step(main, "tap:payappLl");
        // With the package not installed, the tap shows the install hint and sends nothing
        // outside.
        assertEquals("페이앱 앱을 설치해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.outside.isEmpty());

        install("com.pelbera.payapp");
        AppHost.find(main, "payappLl").performClick();
        Intent launch = next();
        assertEquals("com.pelbera.payapp", launch.getComponent().getPackageName());
        // The launch must open in a new task.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void kakaoChatButtonShowsTheChatServicesMessage() {
        AppHost.loggedIn("PAYAPP", "user01");
        AppHost.step(AppHost.start(), "tap:kakaoLlBtn");

        assertEquals("Kakao chat is not available in this build (YOUR_PLUS_FRIEND_ID)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payappLiteUsersSeeTheSignUpButtonWhichPostsTheSignUpPage() {
        AppHost.loggedIn("PAYAPPLITE", "user01");
        Activity web = AppHost.step(AppHost.start(), "tap:payappJoinBtn");

        assertEquals(PayappCustomWebView_.class, web.getClass());
        assertTrue(AppHost.screen(web).contains("회원가입"));
        // Extracts the recording shadow: the page must have posted the sign-up link resource with
        // the UTF-8 body os=Android.
        PostRecordingWebView page = Shadow.extract(web.findViewById(R.id.webView));
        assertEquals(AppHost.app().getString(R.string.webLink_payappSellerRegist), page.postedUrl);
        assertEquals("os=Android", new String(page.postedData, StandardCharsets.UTF_8));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsTheFirstPressShowsTheHint() throws Exception {
        AppHost.loggedIn("PAYAPP", "user01");
        Activity main = AppHost.start();

        // The first press only shows the hint.
        AppHost.step(main, "back");
        assertEquals("뒤로 버튼을 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads the wall clock: a press after two seconds is a first press again
        AppHost.step(main, "back");
        assertEquals("뒤로 버튼을 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        try {
            // This third press comes within two seconds of the second, so it takes the exit path.
            AppHost.step(main, "back");
            fail("the second press did not exit");
        } catch (NoSuchMethodError e) {
            // appFinish: finishAffinity, then System.runFinalizersOnExit (Android's, absent from the
            // host's Java 17) and System.exit(0); the exit stops there instead of ending the test JVM.
            assertTrue(e.getMessage().contains("runFinalizersOnExit"));
        }
        // finishAffinity ran before the exit call threw, so the screen is already finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void serviceInfoLinkOnLoginSelectionOpensTheServicePage() {
        Activity screen = AppHost.start();
        // With no login set, the start answers two prompts by their button text and then taps the
        // service info link on the login selection.
        for (String step : new String[]{"text:확인", "text:아니오", "tap:useInfoTv"})
            screen = AppHost.step(screen, step);

        assertEquals(NormalWebActivity_.class, screen.getClass());
        assertTrue(AppHost.screen(screen).contains("오토메세지"));
        ShadowWebView page = Shadow.extract(screen.findViewById(R.id.webView));
        // ShadowWebView records loadUrl, so the loaded page can be read back without a network.
        assertEquals("https://service-info.example", page.getLastLoadedUrl());
    }

    /**
     * Inserts one history row for the user with the given number of recipients. The template has
     * idx 1, and the numbers run 01012340000, 01012340001 and so on.
     */
    private static void sent(SMSDBHistoryHelper history, String user, SendType type, int recipients, String sendDate) {
        SmsDBData template = new SmsDBData();
        template.init();
        template.setIdx(1);
        List<SmsSendPhoneData> to = new ArrayList<>();
        for (int i = 0; i < recipients; i++) {
            SmsSendPhoneData phone = new SmsSendPhoneData();
            phone.setPhoneNumber("0101234000" + i);
            to.add(phone);
        }
        SmsDBHistoryData row = new SmsDBHistoryData();
        row.setHistoryData(template, to, type, true);
        history.insertSmsHistory(user, row);
        if (sendDate != null) // rows are stamped now; move the latest one to another day
            history.getWritableDatabase().execSQL("UPDATE SMSHistoryTable SET sendDate=? WHERE idx=(SELECT MAX(idx) FROM SMSHistoryTable)",
                    new Object[]{sendDate});
    }

    private static Intent next() {
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    private static void assertWeb(Intent intent, Class<?> screen, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("문자 서비스", intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** The pager's page at that position (pages are laid out side by side, one pager width each). */
    private static View page(ViewPager pager, int position) {
        // The page at position p has its left edge at p times the pager width; with a width of
        // 1080, position 2 sits at 2160.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth())
                return pager.getChildAt(i);
        // No child sits at that offset, which means the pager has not made that page.
        throw new AssertionError("page " + position + " not made");
    }

    /** Idles the main looper until the condition holds; the banner timer runs on its own thread in real time. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15 s limit. Each round sleeps 20 ms and then runs the main-looper work, so a page change
        // posted by the timer is applied before the check.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            AppHost.idle();
        }
    }

    /** Installs an app with a launcher screen, as the phone has it. */
    private static void install(String packageName) {
        // Registers the package and then a launcher activity with a MAIN and LAUNCHER filter, so a
        // launch intent can be resolved for the package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(AppHost.app().getPackageManager()).installPackage(info);
        AppHost.app().getPackageManager().setInstallerPackageName(packageName, "com.android.vending");
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
