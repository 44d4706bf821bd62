package com.pelbera.callbackhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
}
