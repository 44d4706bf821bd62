/*
 * Home screen after login, whose behaviour branches on the LoginCompanyType string stored in
 * AppPref_ by the login-select screen. On first layout it runs the inherited checkPermission,
 * renders the HTML join notice and fills the auto pager with three bundled banners. It also
 * adjusts the link icon and the join button for the stored type. Each onResume re-applies the
 * theme AppType from that stored type and refreshes today's and this month's send counts for the
 * stored user from SMSDBHistoryHelper. Click handlers open SMS screens, web pages, the provider's
 * payment app or a Kakao chat, and a downloaded banner list reaches jwAutoPager through
 * mBannerHandler.
 */
package com.pelbera.callbackhome.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.plusfriend.PlusFriendService;
import com.kakao.util.exception.KakaoException;
import com.pelbera.callbackhome.JWObject.CustomObj.JWObjects.JWAutoPager;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.smsMenu.BlockPhoneNumberActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsListActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsMakeActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSendHistoryActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSettingActivity_;
import com.pelbera.core.DB.Database.SMSDBHistoryHelper;
import com.pelbera.core.Define.Define;
import com.pelbera.core.JWObject.Model.AutoPagerData;
import com.pelbera.core.Lib.EtcLib;
import com.pelbera.core.Model.Data.BannerInfo;
import com.pelbera.core.Model.Type.AppType;
import com.pelbera.core.Network.DownloadFileTask;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseJWActivity {

    ///////////////////////////////////
    /// variable values
    ///////////////////////////////////
    private Context context = this;
    /**
     * Created at field initialization with this activity as context, and queried in onResume for
     * the send counts.
     */
    SMSDBHistoryHelper smsDBHistoryHelper = new SMSDBHistoryHelper(this, null);
    @Pref
    AppPref_ appPref;
    @Bean
    AccountInfo accountInfo;

    ///////////////////////////////////
    /// ui views
    ///////////////////////////////////
    @SuppressLint("HandlerLeak")
    Handler mBannerHandler = new Handler() {
        // BANNER_LIST_DOWNLOAD_END marks a finished banner download. msg.obj must be a
        // HashMap<String, BannerInfo>, or the cast below throws ClassCastException.
        @Override
        public void handleMessage(Message msg) {
            // 배너 다운로드 완료
            if (msg.what == Define.BANNER_LIST_DOWNLOAD_END) {
                HashMap<String, BannerInfo> map = (HashMap<String, BannerInfo>) msg.obj;

                // 아이템 만들기
                List<AutoPagerData> itemList = new ArrayList<>();
                // HashMap key order is unspecified, so downloaded banners may appear in any order
                // regardless of their keys.
                for (String key : map.keySet()) {
                    String bannerUrl = null;
                    String bannerTextUrl = null;
                    // Each URL is the provider's base-URL string resource followed by a file name
                    // from BannerInfo; for example, base B and background x give Bx. Any other
                    // login type, PAYAPPLITE included, leaves both URLs null.
                    if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
                        bannerUrl = context.getString(R.string.payapp_banner_real_url) + map.get(key).getBannerBackground();
                        bannerTextUrl = context.getString(R.string.payapp_banner_real_url) + map.get(key).getBannerImage();
                    } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
                        bannerUrl = context.getString(R.string.cider_banner_image_url) + map.get(key).getBannerBackground();
                        bannerTextUrl = context.getString(R.string.cider_banner_image_url) + map.get(key).getBannerImage();
                    }

                    // Entries without URLs are dropped, so for other login types the list stays
                    // empty.
                    if (bannerUrl != null && bannerTextUrl != null) {
                        itemList.add(new AutoPagerData(bannerUrl, bannerTextUrl));
                    }
                }

                // Hands the built list, possibly empty, to the pager that init first filled with
                // bundled banners.
                jwAutoPager.setData(itemList);
            }

        }
    };

    @ViewById
    ImageView ivAlarm, makeSmsMenuIv, sendSmsMenuIv, smsListMenuIv, linkAppIv, settingMenuIv;
    @ViewById
    TextView payAppJoinInfoTv;
    @ViewById
    TextView todayCntTv, thisMonthCntTv;
    @ViewById
    JWAutoPager jwAutoPager;
    @ViewById
    LinearLayout payappJoinBtn;

    /***********************************************
     * android overriding method
     *********************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        // Runs before any of the view setup below.
        checkPermission();

        // html 동적 링크 처리
        payAppJoinInfoTv.setText(Html.fromHtml(getResources().getString(R.string.payappJoinInfo)));

        // banner
        List<AutoPagerData> data = new ArrayList<>();
        // Bundled banners numbered 1 to 3, each made of a background and a text drawable; the
        // pager shows these unless a download result arrives.
        data.add(new AutoPagerData(1, getDrawable(R.drawable.ban_1_bg), getDrawable(R.drawable.ban_1_text)));
        data.add(new AutoPagerData(2, getDrawable(R.drawable.ban_2_bg), getDrawable(R.drawable.ban_2_text)));
        data.add(new AutoPagerData(3, getDrawable(R.drawable.ban_3_bg), getDrawable(R.drawable.ban_3_text)));
        jwAutoPager.setData(data);

        uiUpdate();
    }

    private void uiUpdate() {
        // PAYAPP gets its own icon and CIDERPAY and PAYAPPLITE share the Cider icon. Any other
        // stored value leaves the layout's default background.
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
            linkAppIv.setBackground(getDrawable(R.drawable.icon_payapp));
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())
                || appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            linkAppIv.setBackground(getDrawable(R.drawable.icon_ciderpay));
        }

        // Only PAYAPPLITE shows the join button; otherwise its visibility stays as the layout sets
        // it.
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            payappJoinBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applied on each resume from the stored type, so the theme matches the stored provider
        // whenever the screen returns to the foreground. An unknown type leaves the theme
        // untouched.
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
            themeCont.setAppType(AppType.PAYAPP);
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
            themeCont.setAppType(AppType.CIDERPAY);
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            themeCont.setAppType(AppType.PAYAPPLITE);
        }
        // Counts are per stored loginUserID and refresh on each resume, so messages sent from
        // sub-screens show on return; the suffix is a Korean counter word.
        todayCntTv.setText(smsDBHistoryHelper.getTodaySendCount(appPref.loginUserID().get()) + "건");
        thisMonthCntTv.setText(smsDBHistoryHelper.getThisMonthSendCount(appPref.loginUserID().get()) + "건");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /***********************************************
     * ui event
     *********************************************/

    /**
     * 설정 - 사용자 셋팅 페이지
     */
    @Click
    public void settingRl() {
        Intent intent = new Intent(context, SettingsActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 문자 작성하기
     */
    @Click
    public void makeSmsMenuLl() {
        Intent intent = new Intent(context, SmsMakeActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 문자 보내기
     */
    @Click
    public void smsSendLl() {
        Intent intent = new Intent(context, SmsSendActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 문자메시지 목록
     */
    @Click
    public void smsListLl() {
        Intent intent = new Intent(context, SmsListActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 문자발송 확인
     */
    @Click({R.id.smsHistoryLl, R.id.smsHistoryIv})
    public void smsHistoryLl() {
        Intent intent = new Intent(context, SmsSendHistoryActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 수신 차단 번호 설정
     */
    @Click
    public void blockLl() {
        Intent intent = new Intent(context, BlockPhoneNumberActivity_.class);
        startActivity(intent);
    }

    /**
     * 송신메뉴 - 문자 설정
     */
    @Click
    public void smsSettingLl() {
        Intent intent = new Intent(context, SmsSettingActivity_.class);
        startActivity(intent);
    }

    /********************************************
     * 도움되는 링크
     *******************************************/
    /**
     * 이용 가이드 항목
     */
    @Click
    public void guideLl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens cider_home_url through an ACTION_VIEW handler for every login type.
        intent.setData(Uri.parse(context.getString(R.string.cider_home_url)));
        startActivity(intent);
    }

    @Click
    public void payappLl() {
        // Both stay empty when the stored type matches none of the three providers.
        String guideText = "";
        String packageName = "";
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
            guideText = context.getString(R.string.str_please_install_payapp);
            packageName = "com.pelbera.payapp";
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
            guideText = context.getString(R.string.str_please_install_ciderpay);
            packageName = "com.pelbera.ciderpay";
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            guideText = context.getString(R.string.str_please_install_payapplite);
            packageName = "com.pelbera.payAppLite";
        }

        // If the provider app is installed it is launched; otherwise guideText, the install prompt
        // for that provider, is shown as a toast.
        if (EtcLib.isInstalledPackage(context, packageName)) {
            Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on this
            // app's back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            CustomToast.customToast(context, guideText);
        }
    }

    @Click
    public void kakaoLlBtn() {
        try {
            PlusFriendService.getInstance().chat(this, "YOUR_PLUS_FRIEND_ID");
        } catch (KakaoException e) {
            Toast.makeText(getApplicationContext(),
                    e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * PAYAPP and PAYAPPLITE share one call-center number. Any other type returns null, which
     * callers must handle.
     */
    String getCsPhone() {
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())
                ||
                appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            return context.getString(R.string.payapp_call_center_number);
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
            return context.getString(R.string.cider_call_center_number);
        } else {
            return null;
        }
    }

    private void getBannerImage() {
        // A download starts only for the first two login types. Its result is delivered to
        // mBannerHandler as message BANNER_LIST_DOWNLOAD_END.
        DownloadFileTask jsonTask = new DownloadFileTask(context, true, mBannerHandler, true);
        // PAYAPPLITE and unknown types execute nothing, so no handler message follows.
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
            // The JSON URL is a base-URL resource plus a file-name resource for the provider.
            jsonTask.execute(context.getString(R.string.payapp_banner_real_url) + context.getString(R.string.payapp_banner_file_name));
        } else if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
            jsonTask.execute(context.getString(R.string.cider_banner_json_url) + context.getString(R.string.cider_banner_file_name));
        }
    }

    /**
     * 회원가입
     */
    @Click
    public void payappJoinBtn() {
        // PayappCustomWebView_ receives the sign-up URL, a postData body of os=Android and a
        // title.
        Intent intent = new Intent(this, PayappCustomWebView_.class);
        intent.putExtra("url", getString(R.string.webLink_payappSellerRegist));
        intent.putExtra("postData", "os=Android");
        intent.putExtra("title", "회원가입");
        startActivity(intent);
    }

    /********************************************
     * android overriding method
     *******************************************/
    private long backKeyPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Uses the same two-press exit as the login-select screen. A press more than
        // Define.BACKEY_TIMEOUT milliseconds after the last recorded one only records the time and
        // shows a hint. This includes the first press, since backKeyPressedTime starts at 0.
        if (System.currentTimeMillis() > backKeyPressedTime + Define.BACKEY_TIMEOUT) {
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.backCloseMent, Toast.LENGTH_SHORT).show();
            return;
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + Define.BACKEY_TIMEOUT) {
            // A second press inside the window closes the app through the inherited appFinish.
            appFinish(this);
        }
    }
}
