package com.calverex.smart.interior.device.bean;

/**
 * The channels a device can be reached through: the local network, the cloud's MQTT link, and the
 * phone's Bluetooth links (plain BLE, SIG mesh, the platform's own mesh, beacons). getType is the
 * number the cloud uses for the channel in a device's communication modules.
 */
public enum CommunicationEnum {
    LAN(0),
    MQTT(1),
    HTTP(2),
    BLE(3),
    SIGMESH(4),
    THING_MESH(5),
    BEACON(6);

    private final int type;

    CommunicationEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The channel with the cloud's number, or null. */
    public static CommunicationEnum valueOf(int type) {
        for (CommunicationEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
