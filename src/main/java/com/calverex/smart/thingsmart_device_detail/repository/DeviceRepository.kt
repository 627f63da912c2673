package com.calverex.smart.thingsmart_device_detail.repository

import com.calverex.smart.android.network.Business

/** The device detail page's device requests, through the cloud. */
class DeviceRepository : Business(), IDeviceRepository

/** The device detail page's sharing requests, through the cloud. */
class DeviceSharedRepository : Business(), IDeviceSharedRepository
