package com.pelbera.callbackhome;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app's launcher activity under Robolectric, follows each activity it
 * starts and prints what the screen shows. Run with: mvn test -Dtest=AppStart [-Dserver.url=...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        String url = System.getProperty("server.url", "");
        if (!url.isEmpty())
            AppHost.useServer(url);
        Activity screen = AppHost.start();
        System.out.println("=== " + screen.getClass().getSimpleName());
        for (String text : AppHost.screen(screen))
            System.out.println(text);
    }
}
