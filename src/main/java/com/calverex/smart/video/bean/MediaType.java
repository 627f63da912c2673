package com.calverex.smart.video.bean;

/** What a message's media is; the int is the form it travels in as "message_media_type". */
public enum MediaType {
    NA(-1),
    VIDEO(0),
    PIC(1),
    AUDIO(2),
    ENCRYPT_PIC(3),
    ENCRYPT_VIDEO(4);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The media type of that int; NA for one that names none. */
    public static MediaType parseInt(int value) {
        for (MediaType type : values()) {
            if (type.value == value) return type;
        }
        return NA;
    }
}
