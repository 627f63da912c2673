// Stand-in for the TVS (Tencent smart speaker) SDK (not served): how a device is bound to an
// account, and its id type number in the speaker cloud's requests.
package com.tencent.ai.tvs.core.common;

public enum TVSDeviceBindType {
    TVS_SPEAKER(0);

    private final int internalValue;

    TVSDeviceBindType(int internalValue) {
        this.internalValue = internalValue;
    }

    public static int toInternalEnum(TVSDeviceBindType bindType) {
        return bindType == null ? -1 : bindType.internalValue;
    }

    /** The bind type of an id type number; null when the number is no known type's. */
    public static TVSDeviceBindType fromInternalEnum(int value) {
        for (TVSDeviceBindType bindType : values()) {
            if (bindType.internalValue == value) {
                return bindType;
            }
        }
        return null;
    }
}
