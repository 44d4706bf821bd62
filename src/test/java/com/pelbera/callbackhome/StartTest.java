/*
 * Checks the two ways a start ends. A fresh install ends on login selection with three account
 * buttons. A logged-in start reaches the main screen, and after every permission is denied and the
 * re-ask prompt is declined, the main screen closes without another screen opening.
 */
package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.pelbera.callbackhome.ui.activity.LoginSelectActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallEndsOnLoginSelectionWithItsThreeAccounts() {
        Activity screen = AppHost.start();

        assertEquals(LoginSelectActivity_.class, screen.getClass());
        assertTrue(AppHost.screen(screen).containsAll(Arrays.asList("페이앱 로그인", "사이다페이 로그인", "페이앱 라이트 로그인")));
    }

    @Test
    public void theScreenItOpenedClosesForGoodWithoutTheStartOpeningItAgain() {
        AppHost.loggedIn("PAYAPP", "payshop1");
        Activity main = AppHost.start();
        // every permission denied, then no to being asked again
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, denied);

        // assertSame shows that declining started no new screen; the main screen is finishing.
        assertSame(main, AppHost.step(main, "text:아니요"));
        assertTrue(main.isFinishing());
    }
}
