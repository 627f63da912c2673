package com.calverex.smart.interior.enums;

/** What a room or relation entry holds: a device or a group, by the type number the cloud uses. */
public enum BizParentTypeEnum {
    DEVICE(6),
    GROUP(5);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
