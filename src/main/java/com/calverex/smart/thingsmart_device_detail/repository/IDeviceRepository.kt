package com.calverex.smart.thingsmart_device_detail.repository

/** The device detail page's cloud requests about one device; onDestroy drops those still running. */
interface IDeviceRepository {
    fun onDestroy()
}
