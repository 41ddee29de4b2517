/*
 * Models one notification row beneath a MessageBoxGroup. It holds the notification's title, text
 * and time, along with the id, tag and package that identify it. Every setter returns this, so an
 * item can be built in one chained expression. Apart from the item type, no field has a default
 * other than null or zero, and nothing checks the values set.
 */
package com.selvirel.video.qkdbase.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One notification in the message box.
 */
public class MessageBoxItem implements MultiItemEntity {
    /**
     * Item type 1 marks these child rows, so an adapter can tell them from group rows, which
     * report 0.
     */
    public static final int ITEM_TYPE = 1;

    private String title;
    private String content;
    private long time;
    private String messageId;
    private String messageTag;
    private String packageName;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public String getTitle() {
        return title;
    }

    public MessageBoxItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MessageBoxItem setContent(String content) {
        this.content = content;
        return this;
    }

    public long getTime() {
        return time;
    }

    public MessageBoxItem setTime(long time) {
        this.time = time;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    public MessageBoxItem setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public MessageBoxItem setMessageTag(String messageTag) {
        this.messageTag = messageTag;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public MessageBoxItem setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
}
