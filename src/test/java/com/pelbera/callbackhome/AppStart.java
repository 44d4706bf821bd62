package com.pelbera.callbackhome;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app's launcher activity under Robolectric, follows each activity it
 * starts and prints what the screen shows. Run with: mvn test -Dtest=AppStart [-Dserver.url=...]
 * [-Dsteps="tap:id;type:id=text;text:label;back;wait:label"]: each step is done as a user does
 * it on the screen then shown, and the screen after it is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        String url = System.getProperty("server.url", "");
        if (!url.isEmpty())
            AppHost.useServer(url);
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
    }
}
