package com.calverex.smart.panel.newota.contants;

/** How a new firmware is offered (UpgradeInfoBean.upgradeType): reminded, forced, or only when checked. */
public enum UpgradeTypeEnum {
    HAS_REMIND_UPGRADE(0),
    HAS_FORCE_UPGRADE(2),
    HAS_CHECK_UPGRADE(3);

    private final int type;

    UpgradeTypeEnum(int type) {
        this.type = type;
    }

    /** The type of that value; null for one not known here. */
    public static UpgradeTypeEnum to(int type) {
        for (UpgradeTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
