/*
 * Loads a doorbell device's bean, either from the local home data cache or through
 * DeviceInfoUtils. Once the bean is loaded, it subscribes to camera notifications and creates an
 * MQTT device manager. Doorbell pictures from that manager go out as live data under the key
 * "1001", once at setup and again on each doorbell-picture notification. answer and refuse publish
 * the "ipc_doorbell_fb" data point. Both do nothing until initDeviceBean has succeeded, because
 * the manager exists only after initData.
 */
package com.calverex.smart.camera.panelimpl.doorbell.image

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.event.CameraNotifyEvent
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.sdk.bean.DeviceBean

class DoorBellModel(val devId: String?) : BaseModel(), IDoorBellModel, CameraNotifyEvent {
    companion object {
        private const val TAG = "DoorBellModel"

        /**
         * Live-data key whose payload is the doorbell picture converted to a string.
         */
        const val EVENT_DOORBELL_PICTURE_SUC = "1001"
    }

    private var mMqttSmartCamera: IThingMqttCameraDeviceManager? = null
    private var mDeviceBean: DeviceBean? = null
    /**
     * Set by onDestroy so that a bean arriving later from the async fetch does not register
     * listeners after teardown.
     */
    private var mDestroyed = false

    override fun initDeviceBean(callback: (DeviceBean?, Boolean) -> Unit) {
        val call = object : DeviceInfoUtils.GetDeviceBeanCallback {
            override fun failed(msg: String?, code: String?) {
                L.i(TAG, "initDeviceBean fail, msg: $msg, code: $code")
                callback.invoke(null, false)
            }

            override fun success(bean: DeviceBean?) {
                // initData runs before the caller's callback, so the manager already exists when
                // the caller reacts to success.
                mDeviceBean = bean
                initData()
                callback.invoke(bean, true)
            }
        }

        // The cached device bean is tried first. The remote fetch through DeviceInfoUtils runs
        // only when the cache returns null.
        val ipcCamera = ThingIPCSdk.getHomeProxy().dataInstance
        val deviceInfo = ipcCamera.getDeviceBean(devId)
        if (deviceInfo != null) {
            call.success(deviceInfo)
        } else {
            DeviceInfoUtils.getDeviceBean(devId, call)
        }
    }

    override fun onDestroy() {
        mDestroyed = true
        // A null bean means initData never registered anything, so there is nothing to undo.
        if (mDeviceBean == null) {
            return
        }
        ThingSmartSdk.getEventBus().unregister(this)
        mMqttSmartCamera?.unRegistorThingDeviceListener()
        mMqttSmartCamera = null
    }

    override fun onEventMainThread(event: CameraNotifyModel) {
        L.d(TAG, "CameraNotifyModel $event")
        when (event.action) {
            CameraNotifyModel.ACTION.DOOR_BELL_PICTURE -> {
                // Re-reads the picture from the manager on each notification and sends it whenever
                // it is non-null. Unlike initData, this path also sends an empty string.
                mMqttSmartCamera?.getDoorBellPicture()?.let {
                    sendLiveData(EVENT_DOORBELL_PICTURE_SUC, it.toString())
                }
            }
            else -> {}
        }
    }

    private fun initData() {
        if (mDeviceBean == null || mDestroyed) {
            return
        }
        ThingSmartSdk.getEventBus().register(this)
        mMqttSmartCamera = MqttIPCCameraDeviceManager(devId, this).apply {
            registorThingDeviceListener()
        }

        // The initial push is skipped when the picture is null or its string form is empty.
        mMqttSmartCamera?.getDoorBellPicture()?.toString()?.let {
            if (it.isNotEmpty()) {
                sendLiveData(EVENT_DOORBELL_PICTURE_SUC, it)
            }
        }
    }

    override fun answer(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?) {
        // If the manager is null, before initialization or after onDestroy, nothing is published
        // and neither success nor fail is ever invoked.
        mMqttSmartCamera?.publishDP("ipc_doorbell_fb", "answered", object : IPublishDpsCallback {
            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                fail?.invoke(errorCode, errorMsg)
            }

            override fun onPublishDpsSuccess() {
                success?.invoke()
            }
        })
    }

    override fun refuse(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?) {
        // Same data point as answer, with the value "refused"; the null-manager case behaves the
        // same way.
        mMqttSmartCamera?.publishDP("ipc_doorbell_fb", "refused", object : IPublishDpsCallback {
            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                fail?.invoke(errorCode, errorMsg)
            }

            override fun onPublishDpsSuccess() {
                success?.invoke()
            }
        })
    }
}
