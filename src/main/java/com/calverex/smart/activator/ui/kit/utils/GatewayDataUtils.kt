/*
 * Builds gateway lists from the SDK device list for display. Private helpers filter devices by
 * capability: sub-piece config for 433, and Zigbee config for the others. The shared
 * getGatewayList then maps each device to a DeviceGatewayBean with its id, name and online flag.
 * Online gateways come first and offline ones after, each group keeping device-list order.
 */
package com.calverex.smart.activator.ui.kit.utils

import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.sdk.bean.DeviceBean

object GatewayDataUtils {
    /**
     * The device list is fetched again on each call, so the result reflects its contents at that
     * moment.
     */
    private fun get433CurrentList(): List<DeviceBean> {
        val list: MutableList<DeviceBean> = ArrayList<DeviceBean>()
        for (homeBean in SDKOperateManager.getDeviceList()) {
            if (homeBean.hasConfigSubpieces()) {
                list.add(homeBean)
            }
        }
        return list
    }

    private fun getCurrentGateway(): List<DeviceBean> {
        val deviceList = SDKOperateManager.getDeviceList()
        val deviceBeans: MutableList<DeviceBean> = ArrayList()
        for (deviceBean in deviceList) {
            if (deviceBean.hasConfigZigbee()) {
                deviceBeans.add(deviceBean)
            }
        }
        return deviceBeans
    }

    private fun getZigbeeCurrentList(): List<DeviceBean> {
        val list: MutableList<DeviceBean> = ArrayList<DeviceBean>()
        for (homeBean in SDKOperateManager.getDeviceList()) {
            if (homeBean.hasConfigZigbee()) {
                list.add(homeBean)
            }
        }
        return list
    }

    fun getGatewayList(): List<DeviceGatewayBean> {
        // This filters on the same Zigbee capability as getZigbeeGatewayList, through
        // getCurrentGateway.
        return getGatewayList(getCurrentGateway())
    }

    /**
     * Null or empty input gives an empty list. For example, A offline, B online and C online give
     * B, C, A.
     */
    private fun getGatewayList(list: List<DeviceBean>?): List<DeviceGatewayBean> {
        val deviceGatewayBeans: MutableList<DeviceGatewayBean> = ArrayList()
        if (list != null && !list.isEmpty()) {
            // Offline gateways are held here so they can be appended after every online one.
            val deviceGatewayBeansSingle: MutableList<DeviceGatewayBean> = ArrayList()
            for (deviceBean in list) {
                val deviceGatewayBean = DeviceGatewayBean()
                deviceGatewayBean.devId = deviceBean.devId
                deviceGatewayBean.isOnline = deviceBean.isOnline
                deviceGatewayBean.devName = deviceBean.name
                if (deviceBean.isOnline) {
                    deviceGatewayBeans.add(deviceGatewayBean)
                } else {
                    deviceGatewayBeansSingle.add(deviceGatewayBean)
                }
            }
            if (deviceGatewayBeansSingle.size > 0) {
                deviceGatewayBeans.addAll(deviceGatewayBeansSingle)
            }
        }
        return deviceGatewayBeans
    }

    fun get433GatewayList(): List<DeviceGatewayBean>? = getGatewayList(get433CurrentList())

    fun getZigbeeGatewayList(): List<DeviceGatewayBean>? = getGatewayList(getZigbeeCurrentList())

}
