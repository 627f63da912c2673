/*
 * Exposes a switch row for SD-card loop recording, backed by the record_loop data point. The row
 * is offered only when record_loop is supported and, if the device also has record_switch, only
 * while that switch reads true. Building the row reads the current record_loop value each time.
 * Toggling publishes the new boolean and reports the outcome to the caller's Handler as message
 * codes.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

/**
 * sdcard record loop switch
 */
class FuncSDCardRecordLoopSwitch(iThingSmartCamera: IThingMqttCameraDeviceManager?) : DpFunc(iThingSmartCamera) {
    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_settings_sd_record_loop)
    }

    override fun isSupport(): Boolean {
        // When record_switch is absent the else branch yields true, so loop support alone is
        // enough; when it is present, a false or unreadable record_switch value hides this row.
        return mIThingSmartCamera?.querySupportByDPCode("record_loop") == true &&
                if (mIThingSmartCamera?.querySupportByDPCode("record_switch") == true)
                    mIThingSmartCamera.queryValueByDPCode("record_switch", Boolean::class.java) == true
                else true
    }

    override fun getNameResId(): Int = 0

    /**
     * Returns an empty string; the switch state is read straight from record_loop in
     * getDisplayableItemClassType instead.
     */
    override fun getCurrentValue(): Any {
        return ""
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler) {
        // Both callbacks send 1203 first, then 1679 on success or 1680 on failure, so only the
        // second message tells the outcome apart; errorCode and errorMsg are not passed on.
        mIThingSmartCamera.publishDP("record_loop", status, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler.sendEmptyMessage(1203)
                handler.sendEmptyMessage(1679)
            }

            override fun onPublishDpsFail(errorCode: String, errorMsg: String) {
                handler.sendEmptyMessage(1203)
                handler.sendEmptyMessage(1680)
            }

        })
    }

    /**
     * This string is what the id property supplies as the row id in getDisplayableItemClassType.
     */
    override fun getId(): String {
        return "FuncSDCardRecordLoopSwitch"
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val mItemList: MutableList<IDisplayableItem<*>> = ArrayList()
        // The switch starts checked only when record_loop reads exactly true; null or false shows
        // it off.
        mItemList.add(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mIThingSmartCamera.queryValueByDPCode(
                    "record_loop",
                    Boolean::class.java
                ) == true
            )
        )
        return mItemList
    }
}
