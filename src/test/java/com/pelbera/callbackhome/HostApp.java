package com.pelbera.callbackhome;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.AsyncTask;
import android.telephony.SmsManager;

import androidx.core.content.FileProvider;

import com.pelbera.callbackhome.ui.PayappAppApplication;
import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * The app as the host runs it for each test (robolectric.properties names it): a phone starts
 * the app in a new process with its package signed, while Robolectric keeps the app's classes
 * and the SmsManager, and so their state, from one test to the next. This clears that state first,
 * and counts the app's background tasks so that AppHost can wait for them.
 */
public class HostApp extends PayappAppApplication {

    /** The app's static fields that a new process starts without ("class#field"). */
    private static final String[] STATICS = {
            "com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp_#instance_",
            "com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp_#instance_",
            "com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization_#instance_",
            "com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic_#instance_",
            "com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp_#instance_",
            "com.pelbera.callbackhome.Singleton.AccountInfo_#instance_",
            "com.pelbera.core.JWObject.Controller.Theme.ThemeController_#instance_",
            "com.pelbera.core.Singleton.SmsSelectSingleton_#instance",
            "com.pelbera.core.Singleton.NotiSingleton_#instance",
            "com.pelbera.callbackhome.ui.activity.BaseJWActivity#incomingCallBroadcastReceiver",
            "com.pelbera.core.SmsTask.IncomingCallBroadcastReceiver#sendTimingType",
            "com.pelbera.core.SmsTask.IncomingCallBroadcastReceiver#phoneNumber",
            "com.pelbera.core.SmsTask.IncomingCallBroadcastReceiver#listener",
            "com.pelbera.core.Define.DBDefine#isForeground",
            "com.pelbera.core.Define.Define#isNetworkReceiverRegist"};

    @Override
    public void onCreate() {
        try {
            for (String name : STATICS) {
                Field field = Class.forName(name.split("#")[0]).getDeclaredField(name.split("#")[1]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
            Field state = Class.forName("com.pelbera.core.SmsTask.IncomingCallBroadcastReceiver").getDeclaredField("frontState");
            state.setAccessible(true);
            state.setInt(null, 100);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            BaseSingleton.subject = PublishSubject.create();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHost.running.set(0);
        ShadowPausedAsyncTask.overrideExecutor(AppHost.counted(AsyncTask.SERIAL_EXECUTOR));
        BackgroundExecutor.setExecutor(AppHost.counted(BackgroundExecutor.DEFAULT_EXECUTOR));
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams();
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures = new Signature[]{new Signature("00")};
        super.onCreate();
    }
}
