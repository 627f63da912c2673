/*
 * Forwards SDK home status callbacks to a single listener. registerMqttDeviceAdd stores the
 * listener and registers this object with SDKOperateManager. Each onDeviceAdded call whose id is
 * non-empty and resolves to a DeviceBean is then passed on; removals, group and mesh events are
 * only logged. unregisterMqttDeviceAdd detaches from SDKOperateManager but keeps the stored
 * listener.
 */
package com.calverex.smart.activator.search.result.util

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.sdk.bean.DeviceBean

class MqttProvider : IThingHomeStatusListener {
    interface MqttDeviceAddListener {
        fun onDeviceAdd(bean: DeviceBean)
    }

    /**
     * Holds one listener only; a later registerMqttDeviceAdd call replaces the earlier one.
     */
    private var mListener: MqttDeviceAddListener? = null
    override fun onDeviceAdded(deviceId: String?) {
        // Rejects both null and empty ids, which the !! below relies on.
        if (TextUtils.isEmpty(deviceId)) {
            loge("onDeviceAdded devId is null", TAG)
            return
        }
        logi("onDeviceAdded +$deviceId", TAG)
        val bean =
            SDKOperateManager.getDeviceBean(deviceId!!)
        // An id the SDK cannot resolve to a bean is logged and not forwarded.
        if (bean == null) {
            loge("onDeviceAdded deviceBean is null", TAG)
            return
        }
        if (mListener != null) {
            mListener!!.onDeviceAdd(bean)
        }
    }

    override fun onDeviceRemoved(deviceId: String?) {
        logd("onDeviceRemoved + $deviceId", TAG)
    }

    /**
     * 新增组成功
     */
    override fun onGroupAdded(groupId: Long) {
        logd("onGroupAdded + $groupId", TAG)
    }

    /**
     * 删除组成功
     */
    override fun onGroupRemoved(groupId: Long) {
        logd("onGroupRemoved + $groupId", TAG)
    }

    /**
     * mesh 添加触发
     */
    override fun onMeshAdded(deviceId: String?) {
        logd("onMeshAdded + $deviceId", TAG)
    }

    fun registerMqttDeviceAdd(listener: MqttDeviceAddListener) {
        logi(" ------ registerMqttDeviceAdd -----", TAG)
        mListener = listener
        SDKOperateManager.registerRelationDeviceStatusChangeListener(callBack = this)
    }

    /**
     * The listener reference is left set, so a later onDeviceAdded would still reach it if called
     * directly.
     */
    fun unregisterMqttDeviceAdd() {
        SDKOperateManager.unregisterRelationDeviceStatusChangeListener(callBack = this)
    }

    companion object {
        private const val TAG = "MqttProvider"
    }
}
