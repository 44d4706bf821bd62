package com.pelbera.callbackhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The start: launches the app's launcher activity under Robolectric, follows each activity it
 * starts and prints what the screen shows. Run with: mvn test -Dtest=AppStart [-Dserver.url=...]
 * [-Dsteps="tap:id;type:id=text;text:label;back;allow;wait:label"] [-Dphone=own number]: each
 * step is done as a user does it on the screen then shown (see AppHost.step), and the screen
 * after it is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        String url = System.getProperty("server.url", "");
        if (!url.isEmpty())
            AppHost.useServer(url);
        TelephonyManager phone = AppHost.app().getSystemService(TelephonyManager.class);
        shadowOf(phone).setLine1Number(System.getProperty("phone", "01055557777"));
        Activity screen = AppHost.start();
        print(screen);
        for (String step : System.getProperty("steps", "").split(";"))
            if (!step.isEmpty()) {
                System.out.println("--> " + step);
                print(screen = AppHost.step(screen, step));
            }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        for (String text : AppHost.screen(screen))
            System.out.println(text);
        for (String other : AppHost.outside)
            System.out.println("(opens another app: " + other + ")");
        AppHost.outside.clear();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        if (sms.getLastSentTextMessageParams() != null)
            System.out.println("(sends an SMS to " + sms.getLastSentTextMessageParams().getDestinationAddress() + ": "
                    + sms.getLastSentTextMessageParams().getText() + ")");
        if (sms.getLastSentMultimediaMessageParams() != null)
            System.out.println("(sends an MMS: " + sms.getLastSentMultimediaMessageParams().getContentUri() + ")");
        sms.clearLastSentTextMessageParams();
        sms.clearLastSentMultimediaMessageParams();
    }
}
