/*
 * Exercises NotificationMonitorService through its local broadcast. A fetch turns other apps'
 * active notifications into MessageBoxGroup rows in a static list and posts one EventBus event. A
 * delete cancels the notifications of groups still checked. Each test posts notifications through
 * the Robolectric shadow, sends the broadcast, idles the main looper, and then reads the static
 * list, the active notifications and the events.
 */
package com.selvirel.video.qkdbase.service;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.support.v4.content.LocalBroadcastManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvirel.video.qkdbase.R;
import com.selvirel.video.qkdbase.event.MessageBoxActionEvent;
import com.selvirel.video.qkdbase.model.MessageBoxGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorServiceTest {

    /**
     * Subscribes on the default EventBus and records event types in arrival order, so a test can
     * assert both which events came and how many.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageBoxActionEvent event) {
            types.add(event.getType());
        }
    }

    /** The platform answers null while the listener is not yet connected. */
    public static class Unconnected extends NotificationMonitorService {
        /**
         * Overriding only this lookup lets a test reach the fetch path that gets a null array
         * instead of the shadow's notifications.
         */
        @Override
        public StatusBarNotification[] getActiveNotifications() {
            return null;
        }
    }

    private final Events events = new Events();
    private Application app;
    /**
     * The wildcard lets a test swap in a controller for Unconnected; tearDown destroys whichever
     * controller is current.
     */
    private ServiceController<? extends NotificationMonitorService> controller;
    private NotificationMonitorService service;
    private ShadowNotificationListenerService shadow;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only com.other.chat is installed, with the label Chat, so its name can be resolved;
        // com.other.gone is never installed, which drives the fallback name and icon.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.other.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        controller = Robolectric.buildService(NotificationMonitorService.class).create();
        service = controller.get();
        shadow = shadowOf(service);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this subscriber from collecting events posted by later tests on the
        // shared default bus.
        EventBus.getDefault().unregister(events);
        controller.destroy();
    }

    private String post(String packageName, int id, String title, String text) {
        Notification notification = new Notification();
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, text);
        // Returns the notification's key so a test can cancel it or compare it with the keys still
        // active.
        return shadow.addActiveNotification(packageName, id, notification);
    }

    private void send(Integer operation) {
        Intent intent = new Intent(NotificationMonitorService.NOTIFICATION_LISTENER_ACTION);
        // A null operation sends the action with no extra at all.
        if (operation != null) {
            intent.putExtra("extra_message_box_operation", operation);
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        // LocalBroadcastManager delivers through the main looper, so the service handles the
        // broadcast only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> activeKeys() {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification notification : service.getActiveNotifications()) {
            keys.add(notification.getKey());
        }
        return keys;
    }

    /**
     * Seven notifications go in. Chat ids 1, 2, 3 and 5 count, since a title or a text alone is
     * enough. Chat id 4, with both empty, and the app's own notification are left out. Groups are
     * sorted by message count, so chat (4) comes before gone (1), and every group starts checked.
     */
    @Test
    public void fetchGroupsOtherAppsByPackageMostMessagesFirstAllChecked() {
        post("com.other.gone", 1, "Gone", "");
        post("com.other.chat", 1, "Hi", "there");
        post("com.other.chat", 2, "", "text only");
        post("com.other.chat", 3, "title only", "");
        post("com.other.chat", 4, "", "");
        post(app.getPackageName(), 1, "Own", "message");
        Notification styled = new Notification();
        // The title is stored as a SpannableString rather than a String, showing that a styled
        // CharSequence title is still read as Styled.
        styled.extras.putCharSequence(Notification.EXTRA_TITLE, new SpannableString("Styled"));
        shadow.addActiveNotification("com.other.chat", 5, styled);

        send(NotificationMonitorService.OPERATION_FETCH);

        List<MultiItemEntity> groups = NotificationMonitorService.getMessageGroups();
        assertEquals(2, groups.size());
        MessageBoxGroup chat = (MessageBoxGroup) groups.get(0);
        assertEquals("com.other.chat", chat.getPackageName());
        assertEquals("Chat", chat.getAppName());
        assertEquals(4, chat.getMessageCount());
        assertEquals(4, chat.getSubItems().size());
        assertTrue(chat.getSubItems().stream().anyMatch(item -> "Styled".equals(item.getTitle())));
        assertTrue(chat.isChecked());
        MessageBoxGroup gone = (MessageBoxGroup) groups.get(1);
        assertEquals("com.other.gone", gone.getPackageName());
        // gone has no installed package, so its name is the empty string and its icon is built
        // from R.mipmap.qkd_ic_launcher.
        assertEquals("", gone.getAppName());
        assertEquals(R.mipmap.qkd_ic_launcher, shadowOf(gone.getAppIcon()).getCreatedFromResId());
        assertEquals(1, gone.getMessageCount());
        assertTrue(gone.isChecked());
        assertEquals(singletonList(MessageBoxActionEvent.ACTION_EVENT_TYPE_INIT_SUCCESS), events.types);
    }

    @Test
    public void broadcastWithoutOperationFetches() {
        post("com.other.chat", 1, "Hi", "");

        send(null);

        assertEquals(1, NotificationMonitorService.getMessageGroups().size());
        assertEquals(singletonList(MessageBoxActionEvent.ACTION_EVENT_TYPE_INIT_SUCCESS), events.types);
    }

    /**
     * A first fetch finds one group. Then that notification is cancelled, leaving only an empty
     * one and an own-app one. The next fetch clears the static list instead of keeping the old
     * group, and posts no event.
     */
    @Test
    public void fetchWithNothingQualifyingEmptiesTheListWithoutEvent() {
        String key = post("com.other.chat", 1, "Hi", "");
        send(NotificationMonitorService.OPERATION_FETCH);
        assertEquals(1, NotificationMonitorService.getMessageGroups().size());
        events.types.clear();
        service.cancelNotification(key);
        post("com.other.chat", 2, "", "");
        post(app.getPackageName(), 1, "Own", "message");

        send(NotificationMonitorService.OPERATION_FETCH);

        assertTrue(NotificationMonitorService.getMessageGroups().isEmpty());
        assertTrue(events.types.isEmpty());
    }

    /**
     * The groups are static, so they outlive the destroyed service; when the Unconnected service
     * gets null on fetch, it leaves them as they were and posts nothing.
     */
    @Test
    public void fetchBeforeTheListenerIsConnectedKeepsTheGroups() {
        post("com.other.chat", 1, "Hi", "");
        send(NotificationMonitorService.OPERATION_FETCH);
        controller.destroy();
        controller = Robolectric.buildService(Unconnected.class).create();
        events.types.clear();

        send(NotificationMonitorService.OPERATION_FETCH);

        assertEquals(1, NotificationMonitorService.getMessageGroups().size());
        assertTrue(events.types.isEmpty());
    }

    /**
     * Delete reads the checked flags on the very group objects that getMessageGroups returns.
     * Unchecking gone keeps its one notification, both chat notifications are cancelled, and one
     * delete-success event is posted.
     */
    @Test
    public void deleteCancelsEveryNotificationOfCheckedGroupsOnly() {
        post("com.other.chat", 1, "Hi", "");
        post("com.other.chat", 2, "Again", "");
        String kept = post("com.other.gone", 1, "Gone", "");
        send(NotificationMonitorService.OPERATION_FETCH);
        for (MultiItemEntity group : NotificationMonitorService.getMessageGroups()) {
            if ("com.other.gone".equals(((MessageBoxGroup) group).getPackageName())) {
                ((MessageBoxGroup) group).setChecked(false);
            }
        }
        events.types.clear();

        send(NotificationMonitorService.OPERATION_DELETE);

        assertEquals(singletonList(kept), activeKeys());
        assertEquals(singletonList(MessageBoxActionEvent.ACTION_EVENT_TYPE_DELETE_SUCCESS), events.types);
    }
}
