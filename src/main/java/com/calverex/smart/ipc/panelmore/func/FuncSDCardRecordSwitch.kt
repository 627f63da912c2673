/*
 * Provides the SD-card recording on/off switch, tied to the record_switch data point. The list
 * starts with a SpaceItem spacer, the switch's checked state comes from the manager's
 * isSDCardRecordSwitch, and toggling publishes record_switch and notifies the Handler with message
 * codes. FuncSDCardRecordLoopSwitch reads this same data point to decide whether its own row is
 * offered.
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
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem
import com.calverex.smart.ipc.camera.ui.R

/**
 * sd 卡录像的开关
 *
 */
class FuncSDCardRecordSwitch(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    override fun getId(): String {
        return "FuncSDCardRecordSwitch"
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val mItemList: MutableList<IDisplayableItem<*>> = ArrayList()
        // The spacer is added first, so the returned list always holds two items with the switch
        // second.
        mItemList.add(SpaceItem())
        mItemList.add(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mIThingSmartCamera.isSDCardRecordSwitch(),
            ),
        )
        return mItemList
    }

    /**
     * The row label is taken from getDescribe, not from this resource id.
     */
    override fun getNameResId(): Int {
        return 0
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_sdcard_record_switch)
    }

    override fun isSupport(): Boolean {
        // Only a definite true counts; a null manager or unsupported data point hides the row.
        return mIThingSmartCamera?.querySupportByDPCode("record_switch") == true
    }

    override fun getCurrentValue(): Any {
        return ""
    }

    /**
     * Same reporting pattern as the loop switch: 1203 is always sent, followed by 1679 on success
     * or 1680 on failure, and the error details are dropped.
     */
    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler) {
        mIThingSmartCamera.publishDP("record_switch", status, object : IPublishDpsCallback {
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
}
