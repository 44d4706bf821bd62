/*
 * Drives the manual-send popup end to end under Robolectric. Phone fakes the call states and their
 * broadcasts, startedPopup plays the system's part by creating the service the receiver asked for,
 * and overlay and overlays read the views that service added to the window manager. Each test
 * writes the popup settings through popup before ringing, because the receiver reads them at ring
 * time. It then checks the popup's number and grid, the history rows, the actual recipient, and
 * whether the service stops when the call ends. setUp seeds three receiving-time templates with
 * auto send off, and only two of them are in use.
 */
package com.pelbera.callbackhome.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelbera.callbackhome.AppHost;
import com.pelbera.callbackhome.R;
import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.DB.Database.Data.SmsDBHistoryData;
import com.pelbera.core.DB.Database.Data.SmsDBSettingData;
import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.DB.Database.type.SendType;
import com.pelbera.core.SmsTask.CallingService_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallPopupTest {

    /**
     * Two caller numbers; the second is needed to show that the popup's number is replaced on the
     * next ring.
     */
    static final String A = "01011112222", B = "01033334444";

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Auto send is off for all three, so a hang-up sends nothing by itself; 쉬는날 is marked
        // unused and must be left out of the popup's grid.
        for (String name : new String[]{"인사", "안내", "쉬는날"}) {
            SmsDBData d = Phone.template(name, SendTimingType.RECEIVING);
            d.setAutoSend(false);
            d.setUse(!name.equals("쉬는날"));
            Phone.save(d);
        }
    }

    @After
    public void tearDown() {
        // Restores the default time zone that Phone.setUp swapped for its noon zone; without this,
        // later tests would run on the shifted clock.
        Phone.tearDown();
    }

    @Test
    public void ringingShowsThePopupAndTheChosenTemplateGoesToTheCaller() throws Exception {
        // Popup on and close-at-end on.
        popup(true, true);
        Phone.ring(A);
        ServiceController<CallingService_> service = startedPopup();

        View popup = overlay();
        assertEquals(A, ((TextView) popup.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(Arrays.asList("인사", "안내"), names(popup));
        // The cell must be chosen before confirm; the confirm toast names the chosen template.
        pick(popup, "안내");
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("안내를 전송 요청하였습니다.", ShadowToast.getTextOfLatestToast());

        // sent waits for the queued sends before reading history, so the single MANUAL row is
        // already stored here.
        List<SmsDBHistoryData> rows = Phone.sent();
        assertEquals(1, rows.size());
        assertEquals("안내", rows.get(0).getSmsName());
        assertEquals(SendType.MANUAL, rows.get(0).getSendType());
        // lastTo parses the message the SmsManager shadow last received, so this checks the real
        // recipient and not only the history row.
        assertEquals(A, Phone.lastTo());

        Phone.hangUp();
        // With close-at-end on, the idle state asks the service to stop; destroying it must then
        // remove its overlay.
        assertNotNull(shadowOf(AppHost.app()).getNextStoppedService());
        service.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void confirmWithoutChoiceAsksAndThePopupStaysUntilClosed() throws Exception {
        popup(true, false);
        Phone.ring(A);
        ServiceController<CallingService_> service = startedPopup();
        overlay().findViewById(R.id.tv_confirm).performClick();
        assertEquals("문자를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.sent().isEmpty());

        // close at call end off: the popup stays, the next call's ringing shows it again
        Phone.hangUp();
        // null shows that no stop request went out at hang-up.
        assertNull(shadowOf(AppHost.app()).getNextStoppedService());
        Phone.ring(B);
        // The second ring restarts the same service instance with the new intent; the start id is
        // 2 because the first command used 1.
        service.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 2);
        assertEquals(B, ((TextView) overlay().findViewById(R.id.tv_phone)).getText().toString());

        overlay().findViewById(R.id.ll_close).performClick();
        assertTrue(overlays().isEmpty());
        // The close button removes the overlay, and the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Phone.hangUp();
    }

    @Test
    public void noPopupWhenItIsOff() throws Exception {
        // popup is never called here, so the assertion relies on the stored setting being off by
        // default.
        Phone.ring(A);
        Phone.hangUp();
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
    }

    /**
     * Reads the user's current settings row and writes back only the two popup flags, leaving the
     * other settings as stored.
     */
    static void popup(boolean use, boolean closeAtEnd) {
        SmsDBSettingData s = Phone.settings();
        s.setManualPopupUse(use);
        s.setManualPopupEnd(closeAtEnd);
        Phone.store(s);
    }

    /** The system's part: creates and starts the service the receiver asked for. */
    static ServiceController<CallingService_> startedPopup() {
        // The start request the receiver queued; a null here means the receiver asked for no
        // service, and the next line then fails.
        Intent intent = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(CallingService_.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so building it from the queued
        // intent and calling create then startCommand stands in for the system; the idle lets the
        // overlay be added.
        ServiceController<CallingService_> service = Robolectric.buildService(CallingService_.class, intent).create().startCommand(0, 1);
        AppHost.idle();
        return service;
    }

    static List<View> overlays() {
        AppHost.idle();
        // Idles first so that views added or removed by posted work are already in the window
        // manager shadow's list.
        return ((ShadowWindowManagerImpl) Shadow.extract(AppHost.app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static View overlay() {
        List<View> views = overlays();
        // Exactly one overlay: zero means no popup, and two would mean a second popup was stacked
        // instead of the first being reused.
        assertEquals(1, views.size());
        return views.get(0);
    }

    static List<String> names(View popup) {
        GridView grid = popup.findViewById(R.id.grid_View);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.smsNameTv)).getText().toString());
        return names;
    }

    /** Taps the grid cell showing that template's name. */
    static void pick(View popup, String name) {
        GridView grid = popup.findViewById(R.id.grid_View);
        // The child index equals the index in names, because both walk the same children in order.
        int i = names(popup).indexOf(name);
        grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
        // Runs the work the item click posted, so the choice is applied before confirm is pressed.
        AppHost.idle();
    }
}
