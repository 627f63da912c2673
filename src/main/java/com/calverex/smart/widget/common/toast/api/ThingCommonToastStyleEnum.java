package com.calverex.smart.widget.common.toast.api;

/** How a common toast looks: done, failed, or a warning. */
public enum ThingCommonToastStyleEnum {
    SUCCESS(0xFF22B573),
    ERROR(0xFFFF4444),
    ALARM(0xFFFFA000);

    private final int color;

    ThingCommonToastStyleEnum(int color) {
        this.color = color;
    }

    /** The colour of the style's mark. */
    public int getColor() {
        return color;
    }
}
