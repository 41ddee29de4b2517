/*
 * Collects the active status-bar notifications of other apps into per-app groups and cancels the
 * groups marked as checked, driven by local broadcasts. onCreate registers operationReceiver for
 * NOTIFICATION_LISTENER_ACTION and onDestroy unregisters it. The receiver reads an int extra and
 * runs either fetchAllMessages or deleteCheckedMessages. Both work on the static messageGroups
 * list, which getMessageGroups returns directly, so callers read the very list the service
 * rebuilds. Each finished operation posts a MessageBoxActionEvent on EventBus, and a delete only
 * acts on groups left by an earlier fetch.
 */
package com.selvirel.video.qkdbase.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvirel.sdk.util.DebugLoggerHelper;
import com.selvirel.util.ContextUtil;
import com.selvirel.util.ListUtils;
import com.selvirel.util.ResourcesUtils;
import com.selvirel.video.qkdbase.R;
import com.selvirel.video.qkdbase.event.MessageBoxActionEvent;
import com.selvirel.video.qkdbase.model.MessageBoxGroup;
import com.selvirel.video.qkdbase.model.MessageBoxItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NotificationMonitorService extends NotificationListenerService {

    private static final String TAG = "--NMS--";

    public static final String NOTIFICATION_LISTENER_ACTION = "com.selvirel.video.intent.action.NOTIFICATION_LISTENER_ACTION";

    /**
     * Resolved once from the application context and used both to list installed packages and to
     * load their labels and icons.
     */
    private PackageManager packageManager = ContextUtil.getContext().getPackageManager();

    public static final int OPERATION_FETCH = 1;

    public static final int OPERATION_DELETE = 2;

    /**
     * Static, so it is shared by every instance of the service and by outside readers. Every entry
     * it receives is a MessageBoxGroup, which the casts in deleteCheckedMessages and the sort
     * comparator depend on.
     */
    private static List<MultiItemEntity> messageGroups = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        DebugLoggerHelper.log(TAG + "onBind");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFICATION_LISTENER_ACTION);
        // Registered with LocalBroadcastManager, so only intents sent through it inside this
        // process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(operationReceiver, filter);
        DebugLoggerHelper.log(TAG + "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLoggerHelper.log(TAG + "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(operationReceiver);
        DebugLoggerHelper.log(TAG + "onDestroy");
    }

    private BroadcastReceiver operationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLoggerHelper.log(TAG + "onReceive");
            if (intent != null && TextUtils.equals(intent.getAction(), NOTIFICATION_LISTENER_ACTION)) {
                // A missing extra falls back to a fetch. Any value other than 1 or 2 is ignored.
                int operation = intent.getIntExtra("extra_message_box_operation", OPERATION_FETCH);
                if (operation == OPERATION_FETCH) {
                    fetchAllMessages();
                } else if (operation == OPERATION_DELETE) {
                    deleteCheckedMessages();
                }
            }
        }
    };

    public static List<MultiItemEntity> getMessageGroups() {
        return messageGroups;
    }

    private void deleteCheckedMessages() {
        // Groups are not removed from messageGroups here. The list keeps its old contents until
        // the next fetch rebuilds it.
        if (!ListUtils.isEmpty(messageGroups)) {
            for (MultiItemEntity group : messageGroups) {
                if (((MessageBoxGroup) group).isChecked()) {
                    for (MessageBoxItem item : ((MessageBoxGroup) group).getSubItems()) {
                        cancelMessage(item);
                    }
                }
            }
            // Posted whenever the list is non-empty, even if no group was checked.
            EventBus.getDefault().post(MessageBoxActionEvent.newInstance(MessageBoxActionEvent.ACTION_EVENT_TYPE_DELETE_SUCCESS));
        }
    }

    private void fetchAllMessages() {
        DebugLoggerHelper.log(TAG + "fetchAllMessage");
        // The installed-package list supplies each group's label and icon. If it is empty, the
        // fetch returns before messageGroups is cleared.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages == null || packages.size() == 0) {
            return;
        }
        // Null while the listener is not connected: the previous groups stay in place.
        StatusBarNotification[] activeNotifications = getActiveNotifications();
        if (activeNotifications == null) {
            return;
        }
        List<StatusBarNotification> notifications = Arrays.asList(activeNotifications);
        // Cleared only after both early returns, so a failed fetch leaves the previous groups
        // visible.
        messageGroups.clear();
        Map<String, List<MultiItemEntity>> itemMap = new HashMap<>();
        for (StatusBarNotification notification : notifications) {
            String packageName = notification.getPackageName();
            // Notifications posted by this app itself are left out.
            if (TextUtils.equals(getPackageName(), packageName)) {
                continue;
            }
            Bundle extras = notification.getNotification().extras;
            if (extras != null) {
                // Title and text may be styled, so they are read as CharSequence.
                String title = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
                String content = extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
                // An item is kept when at least one of title or content is non-empty.
                if (!(TextUtils.isEmpty(title) && TextUtils.isEmpty(content))) {
                    long time = notification.getPostTime();
                    String tag = notification.getTag();
                    // From Lollipop on, the unique notification key is stored. Earlier releases
                    // store the numeric id as a string, which cancelMessage parses back.
                    String messageId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? notification.getKey() : String.valueOf(notification.getId());
                    MessageBoxItem item = new MessageBoxItem();
                    item.setTitle(title).setContent(content).setTime(time).setMessageId(messageId).setMessageTag(tag).setPackageName(packageName);
                    List<MultiItemEntity> itemList = itemMap.get(packageName);
                    // The first item for a package creates its list. Later items append to the
                    // same list, so the put simply stores it again.
                    if (ListUtils.isEmpty(itemList)) {
                        itemList = new ArrayList<>();
                    }
                    itemList.add(item);
                    itemMap.put(packageName, itemList);
                }
            }
        }
        // Nothing usable was found: messageGroups is left empty and no event is posted.
        if (itemMap.isEmpty()) {
            return;
        }
        for (List<MultiItemEntity> itemList : itemMap.values()) {
            // Each list holds at least one item, so its first item gives the package name for the
            // whole group.
            String packageName = ((MessageBoxItem)itemList.get(0)).getPackageName();
            String appName = "";
            // The app's own launcher icon and an empty name are used when the package is not among
            // the installed packages.
            Drawable appIcon = ResourcesUtils.getDrawable(R.mipmap.qkd_ic_launcher);
            PackageInfo packageInfo = findPackageInfo(packageName, packages);
            if (packageInfo != null) {
                appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            }
            MessageBoxGroup group = new MessageBoxGroup();
            // New groups start checked, so a delete sent right after a fetch cancels every listed
            // notification.
            group.setAppIcon(appIcon).setAppName(appName).setPackageName(packageName).setMessageCount(itemList.size()).setChecked(true);
            for (MultiItemEntity multiItemEntity : itemList) {
                group.addSubItem((MessageBoxItem) multiItemEntity);
            }
            messageGroups.add(group);
        }
        // Groups with the most messages come first
        Collections.sort(messageGroups, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                return compareMessageCount(o1, o2);
            }

            public int compareMessageCount(MultiItemEntity o1, MultiItemEntity o2) {
                // Subtracting o1 from o2 sorts in descending order. For counts 3 and 5,
                // compare(group3, group5) returns 5 - 3 = 2, which is positive, so the group with
                // 5 comes first.
                return ((MessageBoxGroup)o2).getMessageCount() - ((MessageBoxGroup)o1).getMessageCount();
            }
        });
        EventBus.getDefault().post(MessageBoxActionEvent.newInstance(MessageBoxActionEvent.ACTION_EVENT_TYPE_INIT_SUCCESS));
    }

    /**
     * Linear search by exact package name. Returns null when no installed package matches.
     */
    private static PackageInfo findPackageInfo(String packageName, List<PackageInfo> list) {
        for (PackageInfo info : list) {
            if (info.packageName.equals(packageName)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        DebugLoggerHelper.log(TAG + "Notification removed");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        DebugLoggerHelper.log(TAG + "Notification posted");
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }
        Bundle extras = notification.extras;
        if (extras != null) {
            // The title and text are only logged here. messageGroups is not updated until the next
            // fetch broadcast.
            DebugLoggerHelper.log(TAG + String.format("--onNotificationPosted--title--%s--content--%s", extras.getCharSequence(Notification.EXTRA_TITLE, ""), extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        DebugLoggerHelper.log(TAG + "onListenerConnected");
    }

    private void cancelMessage(MessageBoxItem item) {
        // On Lollipop and later, the notification is cancelled by its key. Older releases parse
        // the stored id back into an int and cancel by package, tag and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(item.getMessageId());
        } else {
            cancelNotification(item.getPackageName(), item.getMessageTag(), Integer.valueOf(item.getMessageId()));
        }
    }
}
