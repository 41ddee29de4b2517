/*
 * Models one header row of the message box: an app's icon, name, package, message count and
 * selection flag, plus the notification rows under it. Setters return this so calls chain.
 * messageCount is set on its own and is never derived from subItems. subItems is final, and
 * getSubItems returns that same list, so a caller that changes it changes the group.
 */
package com.selvirel.video.qkdbase.model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's notifications in the message box.
 */
public class MessageBoxGroup implements MultiItemEntity {
    /**
     * Item type 0 marks this as a group row for a multi-type adapter; MessageBoxItem reports 1.
     */
    public static final int ITEM_TYPE = 0;

    private Drawable appIcon;
    private String appName;
    private String packageName;
    private int messageCount;
    /**
     * In NotificationMonitorServiceTest, a delete cancels notifications only for groups whose flag
     * is still true.
     */
    private boolean checked;
    private final List<MessageBoxItem> subItems = new ArrayList<>();

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public MessageBoxGroup setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public MessageBoxGroup setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public MessageBoxGroup setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public MessageBoxGroup setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public MessageBoxGroup setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public List<MessageBoxItem> getSubItems() {
        return subItems;
    }

    public void addSubItem(MessageBoxItem item) {
        subItems.add(item);
    }
}
