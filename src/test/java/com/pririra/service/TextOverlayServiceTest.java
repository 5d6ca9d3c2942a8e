package com.pririra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.pririra.service.visualars.textview.TVService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The text overlay beside a call, started as a foreground service with the push message's texts (their extra names
 * are hidden strings, blank in this tree, so the texts stand under the blank name).
 */
@RunWith(RobolectricTestRunner.class)
public class TextOverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void goesForegroundWithThePushTextBeforeBuildingTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent start = new Intent(app, TVService.class).putExtra("", "Your order is ready");
        ServiceController<TVService> controller = Robolectric.buildService(TVService.class, start).create();
        // The overlay's top bar asks for the window service under a hidden name (blank here): it stops there.
        assertThrows(NullPointerException.class, () -> controller.startCommand(0, 1));

        Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("Your order is ready", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Your order is ready", shown.extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    @Test
    public void withoutTheOverlayPermissionItStopsItself() {
        ShadowSettings.setCanDrawOverlays(false);
        Intent start = new Intent(app, TVService.class).putExtra("", "Your order is ready");
        Robolectric.buildService(TVService.class, start).create().startCommand(0, 1);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertTrue(stopped != null && TVService.class.getName().equals(stopped.getComponent().getClassName()));
    }
}
