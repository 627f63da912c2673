package com.calverex.smart.sdk.api;

import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;

/** Told each time a device reports how its firmware upgrade stands. */
public interface IDevOTAListener {
    void onUpgradeStatusChanged(ThingDevUpgradeStatusBean bean);
}
