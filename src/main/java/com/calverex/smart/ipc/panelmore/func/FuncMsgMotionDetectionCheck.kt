/*
 * Builds the list of check rows for the "doorbell_sensitivity" enum DP and publishes the value the
 * user picks. getDisplayableItemClassType reads the enum range from the device schema, emits one
 * row per value it has a label for, and checks the row that equals getCurrentValue. Each row id is
 * getId() with the value appended, and onOperate strips the prefix back off to recover the value
 * it publishes. All reads and writes go through the nullable mIThingSmartCamera, so a null manager
 * yields only a spacer row and no publish.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.ipc.camera.ui.R

class FuncMsgMotionDetectionCheck(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        // Only these three values get rows, labelled from string resources; any other value in the
        // schema range is skipped in the loop below.
        val sensitiveTabMap = mapOf(
            "1" to context.getString(R.string.ipc_settings_status_low),
            "2" to context.getString(R.string.ipc_settings_status_mid),
            "3" to context.getString(R.string.ipc_settings_status_high)
        )
        val list = ArrayList<IDisplayableItem<*>>()
        list.add(SpaceItem())

        val propertyBean = mIThingSmartCamera?.querySchemaPropertyByDPCode(
            "doorbell_sensitivity",
            EnumSchemaExBean::class.java
        )

        // With no schema bean or no range, the returned list holds only the leading SpaceItem.
        val rangeList = propertyBean?.range ?: return list
        for (range in rangeList) {
            val rangeTitle = sensitiveTabMap[range] ?: continue
            val item = DelegateUtil.generateCheckItem(
                id + range,
                rangeTitle,
                NormaItem.LOCATE.MIDDLE,
                range == currentValue
            )
            // Only the checked row carries the not-synchronized flag, set when the manager reports
            // the DP as not yet synchronized.
            if (range == currentValue) {
                item.setNotSynchronized(
                    mIThingSmartCamera?.isNotDPSynchronized(
                        "doorbell_sensitivity"
                    ) == true
                )
            }
            list.add(item)
        }

        return list
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        // Item ids are this func's id followed by the sensitivity value
        val value = id.substring(getId().length, id.length)
        mIThingSmartCamera?.publishDP("doorbell_sensitivity", value, object :
            IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // The handler is notified first; the reminder toast follows only while the DP is
                // still marked not synchronized.
                handler?.sendEmptyMessage(1678)

                mIThingSmartCamera?.apply {
                    if (this.isNotDPSynchronized("doorbell_sensitivity")) {
                        CameraToastUtil.showToast(
                            AppUtils.getContext(),
                            AppUtils.getContext().resources.getString(R.string.ipc_wake_up_reminder)
                        )
                    }
                }
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
            }

        })
    }

    override fun isSupport(): Boolean {
        // A null manager or an unsupported DP both give false, so the item is hidden in either
        // case.
        return mIThingSmartCamera?.querySupportByDPCode("doorbell_sensitivity") == true
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_motion_settings)
    }

    override fun getId(): String {
        return "FuncCollisionSensitiveCheck"
    }

    override fun getCurrentValue(): String? {
        // Null when the manager or the value is missing; then no row matches and none is checked.
        return mIThingSmartCamera?.queryValueByDPCode(
            "doorbell_sensitivity",
            String::class.java
        )
    }
}
