package com.calverex.smart.panel.newota.contants;

/** A firmware's upgrade status as the cloud reports it (UpgradeInfoBean.upgradeStatus). */
public enum UpgradeStatusEnum {
    NO_UPGRADE(0),
    NEW_UPDATE(1),
    UPGRADING(2),
    HAS_SEND_COMMAND_FOR_NB_DEVICE(5),
    PENDING(13);

    private final int status;

    UpgradeStatusEnum(int status) {
        this.status = status;
    }

    /** The status of that value; null for one not known here. */
    public static UpgradeStatusEnum to(int status) {
        for (UpgradeStatusEnum value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return null;
    }
}
