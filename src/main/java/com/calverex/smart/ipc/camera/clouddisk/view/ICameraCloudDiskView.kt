package com.calverex.smart.ipc.camera.clouddisk.view

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean

/** The cloud disk page, as its presenter drives it. */
interface ICameraCloudDiskView {
    /** A channel was switched (or not); the bean says which. */
    fun setDiskStatus(success: Boolean, diskSubIdPropertyBean: DiskSubIdPropertyBean)

    fun showActivationCloudDisk()

    fun showActivationCloudDiskCapacity(usedCapacity: String, capacity: String, serviceName: String, expireData: String)

    fun showActivationCloudDiskProperty(usedDeviceCount: String, deviceCount: String, propertyList: List<DiskSubIdPropertyBean>)

    fun showExpiredCloudDisk()

    fun showFailureCloudDisk()

    fun showOverLimitDialog()

    /** No cloud disk service was bought for the device. */
    fun showUnOpenedCloudDisk()
}
