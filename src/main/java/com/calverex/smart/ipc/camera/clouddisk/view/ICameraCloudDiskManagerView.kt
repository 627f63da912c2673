package com.calverex.smart.ipc.camera.clouddisk.view

/** The cloud disk service management page, as its presenter drives it. */
interface ICameraCloudDiskManagerView {
    /** serviceStatus is the string resource naming the service's state. */
    fun showCloudDiskService(serviceStatus: Int, serveName: String, expiredTime: String)

    fun showFailureCloudDisk()
}
