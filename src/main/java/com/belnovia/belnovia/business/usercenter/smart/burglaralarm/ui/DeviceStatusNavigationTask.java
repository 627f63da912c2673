/*
 * Runnable that opens a screen based on the fetched device status: status 1 opens the alarm info
 * route, and any other value opens the add-alarm route.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.DevicesStatusBean;

class DeviceStatusNavigationTask implements Runnable {
    private final GeneralEntity<DevicesStatusBean> entity;

    public DeviceStatusNavigationTask(GeneralEntity<DevicesStatusBean> entity) {
        this.entity = entity;
    }

    @Override
    public final void run() {
        // entity.data must be non-null here; SmartBurglarAlarmListWorker checks that before
        // posting this task.
        if (entity.data.getStatus() == 1) {
            com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartBurglarAlarmInfo");
        } else {
            com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartBurglarAlarm");
        }
    }
}
