/*
 * Immutable event holding a result code, 1 for init success or 2 for delete success; the private
 * constructor leaves newInstance as the only way to build one, and any int is accepted.
 */
package com.selvirel.video.qkdbase.event;

/**
 * Posted on EventBus when a message box fetch or delete is done.
 */
public class MessageBoxActionEvent {
    public static final int ACTION_EVENT_TYPE_INIT_SUCCESS = 1;
    public static final int ACTION_EVENT_TYPE_DELETE_SUCCESS = 2;

    private final int type;

    private MessageBoxActionEvent(int type) {
        this.type = type;
    }

    public static MessageBoxActionEvent newInstance(int type) {
        return new MessageBoxActionEvent(type);
    }

    public int getType() {
        return type;
    }
}
