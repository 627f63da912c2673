/*
 * A stateless singleton implementation of IThingDiscover that forwards each call to the shared
 * ThingDeviceDiscoverManager instance.
 */
package com.calverex.smart.activator.device.discover

import android.app.Activity

import com.calverex.smart.activator.device.discover.inter.IResponse
import com.calverex.smart.activator.device.discover.inter.IThingDiscover
import com.calverex.smart.activator.device.discover.presenter.ThingDeviceDiscoverManager
import com.calverex.smart.android.ble.api.ScanType

object ActivatorDiscoverManager: IThingDiscover {

    override fun startScan(response: IResponse) {
        ThingDeviceDiscoverManager.getInstance().startScan(response)
    }

    override fun stopScan() {
        ThingDeviceDiscoverManager.getInstance().stopScan()
        // Clearing the cache right after the scan stops means the next scan does not inherit
        // results held by the manager.
        ThingDeviceDiscoverManager.getInstance().clearCache()
    }

    override fun startScan(response: IResponse, scanTypes: List<ScanType>?) {
        // A null or empty type list falls back to the single-argument scan rather than passing an
        // empty filter on.
        if (scanTypes.isNullOrEmpty()) {
            startScan(response)
        } else {
            ThingDeviceDiscoverManager.getInstance().startScan(response, scanTypes)
        }
    }

    override fun popResponseView(activity: Activity) {
        ThingDeviceDiscoverManager.getInstance().popResponseView(activity)
    }

    override fun startFilterQRTypeScan(response: IResponse) {
        ThingDeviceDiscoverManager.getInstance().startFilterQRTypeScan(response)
    }

}
