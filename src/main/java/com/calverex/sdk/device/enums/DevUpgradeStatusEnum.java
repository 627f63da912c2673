package com.calverex.sdk.device.enums;

/**
 * Where a device's firmware upgrade stands, with the number the device and the cloud report for
 * it.
 */
public enum DevUpgradeStatusEnum {
    NONE(0),
    READY(1),
    UPGRADING(2),
    SUCCESS(3),
    FAILURE(4),
    WAITING_WAKE(5),
    TIMEOUT(7),
    QUEUE(13),
    PREPARING(100);

    private final int status;

    DevUpgradeStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() { return status; }
}
