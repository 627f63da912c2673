/*
 * Shows the "ipc_doorbell_message" boolean DP as a single switch row and publishes the toggled
 * state back to the device. The row's checked state and not-synchronized flag are read from the
 * manager each time the list is built, and fall back to false when the manager or the value is
 * missing. After a publish, the handler receives 1678 on success or 1680 on failure. On success, a
 * reminder toast also appears if the device still reports the DP as not synchronized.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.ipc.camera.ui.R

class FuncMsgNotificationSwitch(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val itemList = arrayListOf<IDisplayableItem<*>>()
        // The row id is getId() with nothing appended, so onOperate ignores its id argument and
        // sends only status.
        val normaItem = DelegateUtil.generateSwitchItem(
            id,
            getDescribe(context),
            NormaItem.LOCATE.SINGLE,
            mIThingSmartCamera?.queryValueByDPCode(
                "ipc_doorbell_message",
                Boolean::class.java
            ) ?: false
        )
        // True only when a manager exists and reports the DP as unsynchronized; a null manager
        // counts as synchronized.
        normaItem.setNotSynchronized(
            mIThingSmartCamera?.isNotDPSynchronized(
                "ipc_doorbell_message"
            ) == true
        )
        itemList.add(normaItem)
        return itemList
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // status is the switch's new state, sent as a Boolean; with a null manager nothing is
        // published and the handler gets no message.
        mIThingSmartCamera?.publishDP("ipc_doorbell_message", status, object :
            IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler?.sendEmptyMessage(1678)
                mIThingSmartCamera?.apply {
                    if (this.isNotDPSynchronized("ipc_doorbell_message")) {
                        CameraToastUtil.showToast(
                            AppUtils.getContext(),
                            AppUtils.getContext().resources.getString(R.string.ipc_wake_up_reminder)
                        )
                    }
                }
            }

            override fun onPublishDpsFail(errorCode: String, errorMsg: String) {
                handler?.sendEmptyMessage(1680)
            }
        })
    }

    override fun isSupport(): Boolean {
        return mIThingSmartCamera?.querySupportByDPCode("ipc_doorbell_message")
            ?: false
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_notification)
    }

    override fun getId(): String {
        return "FuncMsgNotificationSwitch"
    }

    override fun getCurrentValue(): Any {
        // Gives false when either the manager or the DP value is null.
        return mIThingSmartCamera?.let {
            mIThingSmartCamera.queryValueByDPCode(
                "ipc_doorbell_message",
                Boolean::class.java
            )
        } ?: false
    }
}
