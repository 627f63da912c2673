package com.calverex.smart.ipc.camera.clouddisk.model

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean

/** The cloud disk page's model: the service's state, capacity and channels, and its purchase page. */
interface ICameraCloudDiskModel {
    fun getCloudDiskServiceStatus()

    fun getCloudDiskCapacity()

    fun getCloudDiskProperty()

    fun getCloudStorageUrl()

    fun setCloudDiskProperty(diskSubIdPropertyBean: DiskSubIdPropertyBean, openStatus: Boolean)

    fun onDestroy()
}
