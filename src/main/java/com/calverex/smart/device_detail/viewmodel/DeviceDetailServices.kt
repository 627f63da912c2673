package com.calverex.smart.device_detail.viewmodel

import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.statapi.StatService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCustomConfigService
import com.calverex.smart.thingsmart_device_detail.repository.DeviceRepository
import com.calverex.smart.thingsmart_device_detail.repo.DeviceSharedRepository
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository

/* The services the device detail page works with; each is null while no such service is registered. */

private inline fun <reified T> service(): T? =
    MicroServiceManager.getInstance().findServiceByInterface<T>(T::class.java.name)

fun createAbsRelationService(): AbsRelationService? = service()

fun createAbsPageCountService(): AbsPageCountService? = service()

fun createAbsDeviceRemoveService(): AbsDeviceRemoveService? = service()

fun createIPluginCustomConfig(): IPluginDeviceDetailCustomConfigService? = service()

fun createStatService(): StatService? = service()

fun createAbsDevBaseInfoService(): AbsDevBaseInfoService? = service()

fun createIDeviceRepository(): IDeviceRepository = DeviceRepository()

fun createIDeviceSharedRepository(): IDeviceSharedRepository = DeviceSharedRepository()
