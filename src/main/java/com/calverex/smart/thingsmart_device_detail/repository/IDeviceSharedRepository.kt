package com.calverex.smart.thingsmart_device_detail.repository

/** The device detail page's cloud requests about sharing; onDestroy drops those still running. */
interface IDeviceSharedRepository {
    fun onDestroy()
}
