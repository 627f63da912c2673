/*
 * Presents a home as a device data source. The list holds the home's own devices followed by its
 * shared devices, and the relation id comes from the service's current home.
 */
package com.calverex.smart.bluet.family

import com.calverex.smart.bluet.api.IDeviceDataSource
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean

class HomeBeanWrapper(var homeBean: HomeBean?, val service: AbsFamilyService) :
    IDeviceDataSource {
    /**
     * Returns an empty list when homeBean is null, and skips either sublist when it is null.
     */
    override fun getDeviceList(): List<DeviceBean> {
        val devices = arrayListOf<DeviceBean>()
        homeBean?.deviceList?.let {
            devices.addAll(it)
        }
        homeBean?.sharedDeviceList?.let {
            devices.addAll(it)
        }
        return devices
    }

    override fun getRelationId(): Long {
        return service.currentHomeId
    }
}
