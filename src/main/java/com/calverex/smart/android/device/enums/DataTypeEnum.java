package com.calverex.smart.android.device.enums;

/** The value types a device data point (dp) can have, by the name the schema gives them. */
public enum DataTypeEnum {
    BOOL("bool"),
    VALUE("value"),
    ENUM("enum"),
    STRING("string"),
    BITMAP("bitmap"),
    RAW("raw"),
    OBJ("obj");

    private final String type;

    DataTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
