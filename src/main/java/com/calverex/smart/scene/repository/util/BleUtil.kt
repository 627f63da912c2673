/*
 * Bridges scene data classes to the BLE manager's IoT transparent channel. Outgoing BleIotData is
 * copied into a DevIotDataBean and published, and incoming beans are rebuilt as BleIotData for one
 * registered callback. The manager is resolved once on first use. The wrapper listener and the
 * callback are shared state that registerBleIotListener creates and unregisterBleIotListener
 * clears.
 */
package com.calverex.smart.scene.repository.util

import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.api.DevIotDataBean
import com.calverex.smart.android.ble.api.OnBleIoTChannelListener
import com.calverex.smart.android.ble.api.OnBleSendChannelListener
import com.calverex.smart.scene.model.device.BleIotData

object BleUtil {
    /**
     * Resolved on first access and cached by lazy, even when the result is null; in that case
     * every publish and register call below does nothing.
     */
    private val thingBleManager: IThingBleManager? by lazy {
        thingBleManagerInitializer()
    }
    private var onBleIoTChannelListener: OnBleIoTChannelListener? = null//设置蓝牙通道监听器，并获取数据
    private var customBleLister: ((devId: String, bean: BleIotData) -> Unit)? = null

    /**
     * 通过IOT通道推送蓝牙透传数据。
     */
    fun publishIoTData(deviceId: String, iotData: BleIotData) {
        // 创建DevIotDataBean对象
        val iotDevdata = DevIotDataBean().apply {
            // 从BleIotData中获取类型和数据
            type = iotData.actionType
            // The payload list is copied into a ByteArray; the receive path turns bytes back into
            // a list with toList.
            data = iotData.data.toByteArray()
            // 设置子命令
            subCmd = iotData.subCmd
            // 设置分片大小
            packetMaxSize = iotData.packetMaxSize
        }

        // 发布IOT数据
        thingBleManager?.publishIoTTransparentData(deviceId, iotDevdata, object : OnBleSendChannelListener {
            // 发布成功回调

            override fun onSuccess() {

            }

            // 发布失败回调
            override fun onFailure(code: Int, desc: String?) {

            }

        })
    }

    /**
     * 注册ble iot监听
     */
    fun registerBleIotListener(callback: (devId: String, bean: BleIotData) -> Unit) {
        // Only the first callback is stored. While a wrapper exists, later callbacks are not kept
        // until unregister clears it.
        if (onBleIoTChannelListener == null) {
            customBleLister = callback
            onBleIoTChannelListener = OnBleIoTChannelListener { devId, bean ->
                customBleLister?.invoke(
                    devId, BleIotData(
                        bean.type,
                        bean.data.toList(), // 将返回的 ByteArray 转换为列表
                        bean.subCmd,      // 子命令
                        bean.packetMaxSize // 数据包最大大小
                    )
                )
            }

        }
        // Runs on every call, so the same wrapper is handed to the manager again if it is already
        // registered.
        onBleIoTChannelListener?.also {
            thingBleManager?.registerBleIotListener(it)
        }
    }

    fun unregisterBleIotListener(function: ((devId: String, bean: BleIotData) -> Unit)? = null) {
        onBleIoTChannelListener?.also {
            thingBleManager?.unregisterBleIotListener(it)
            onBleIoTChannelListener = null
            customBleLister = null
        }
    }

}
