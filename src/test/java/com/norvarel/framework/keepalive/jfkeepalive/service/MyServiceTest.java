/*
 * Drives MyService through create, start and destroy under Robolectric. On create it must run in
 * the foreground on a registered notification channel and listen for screen on and off broadcasts.
 * On start it must ask the system to restart it. Once destroyed, it must drop its receivers and
 * start itself again exactly 100 ms later on the main looper.
 */
package com.norvarel.framework.keepalive.jfkeepalive.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void listensForScreenStaysStickyAndRestartsAfterDestroy() {
        Application app = RuntimeEnvironment.getApplication();
        // QkdApplication already starts MyService when the test application is created; clearing
        // that start means the check after destroy can only find the restart.
        shadowOf(app).clearStartedServices();
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        // a foreground notification needs a non-zero id and, from Android 8, a channel
        assertNotEquals(0, shadowOf(controller.get()).getLastForegroundNotificationId());
        String channelId = shadowOf(controller.get()).getLastForegroundNotification().getChannelId();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channelId));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // Flags 0 and start id 1 model a first, ordinary start.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));

        controller.destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        // Idling 99 ms and then 1 more shows the restart is delayed by exactly 100 ms: nothing has
        // started at 99, and the service intent appears at 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), restarted.getComponent().getClassName());
    }
}
