package com.calverex.smart.sdk.bean.message;

/**
 * The message centre's lists: device alarms, home messages and notices. The value is the type
 * the cloud takes.
 */
public enum MessageType {
    MSG_REPORT(1),
    MSG_FAMILY(2),
    MSG_NOTIFY(3);

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The list of the given cloud type, or null when no list has it. */
    public static MessageType valueOf(int type) {
        for (MessageType messageType : values()) {
            if (messageType.type == type) return messageType;
        }
        return null;
    }
}
