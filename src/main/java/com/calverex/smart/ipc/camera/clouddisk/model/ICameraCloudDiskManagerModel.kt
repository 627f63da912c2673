package com.calverex.smart.ipc.camera.clouddisk.model

/** The cloud disk service management page's model: the service's state and the cloud storage pages. */
interface ICameraCloudDiskManagerModel {
    fun getCloudDiskServiceStatus()

    /** The cloud storage page, param naming a page below it (empty for its start page). */
    fun getCloudStorageUrl(param: String)

    fun onDestroy()
}
