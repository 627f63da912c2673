/*
 * Decides whether a device takes part in beacon fencing by asking each registered check in turn.
 * The lazily loaded Holder class builds the single instance once, with a BeaconBatteryCheck as its
 * only check.
 */
package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.check;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceChecker {
    private List<ICheck> checks = new ArrayList<>();

    private DeviceChecker() {
        checks.add(new BeaconBatteryCheck());
    }

    public static DeviceChecker getInstance() {
        return Holder.instance;
    }

    public static final class Holder {
        private static final DeviceChecker instance = new DeviceChecker();

        private Holder() {}
    }

    /**
     * Returns true at the first check that accepts the device; if no check accepts it, the result
     * is false.
     */
    public boolean isSupportBeaconFence(DeviceBean deviceBean) {
        for(ICheck check : checks) {
            if(check.isBeaconFenceDevice(deviceBean)) {
                return true;
            }
        }
        return false;
    }
}
