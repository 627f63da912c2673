/*
 * Holds an activity, a list and an action code so that running it later submits the list to one of
 * two methods on DeviceOtaListActivity.
 */
package com.calverex.smart.ota.ui.kit.view.list;

import java.util.List;

public final class DeviceOtaListRunnable implements Runnable {

    public final int action;

    public final DeviceOtaListActivity activity;
    public final List list;

    public DeviceOtaListRunnable(DeviceOtaListActivity activity, List list, int action) {
        this.action = action;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        // Action 0 submits through submitDevList; any other value goes to submitUpdateList.
        switch (this.action) {
            case 0:
                DeviceOtaListActivity.submitDevList(
                        this.activity,
                        this.list
                );
                return;
            default:
                DeviceOtaListActivity.submitUpdateList(
                        this.activity,
                        this.list
                );
        }
    }
}
