package com.calverex.smart.thingsmart_device_detail.repository

import com.calverex.smart.device.detail.bean.ShareInfoBean

/** The device detail page's cloud requests about sharing; onDestroy drops those still running. */
interface IDeviceSharedRepository {
    fun onDestroy()

    /** Who shared this device with the user; null when the cloud names nobody or could not be asked. */
    suspend fun getShareDevFromInfo(devId: String): ShareInfoBean?

    /** Who shared this group with the user; null when the cloud names nobody or could not be asked. */
    suspend fun getShareGroupFromInfo(groupId: Long): ShareInfoBean?

    /** Gives back a group shared with the user. */
    suspend fun removeShareGroup(groupId: Long): Boolean?
}
