/*
 * Shows the parking mode setting as one clickable row in the settings panel, only when the camera
 * supports the "ipc_parking_video" data point. The click message code is given to DevFunc, and the
 * row maps to the PARKING_MODE dynamic setting name.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import com.calverex.smart.camera.base.func.DevFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName

class FuncBaseParkingMode(val mMsgClick: Int, val mThingCamera: IThingMqttCameraDeviceManager?) : DevFunc(mMsgClick) {
    override fun getNameResId(): Int {
        return R.string.parking_mode_setting
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>>? {
        val listItem = mutableListOf<IDisplayableItem<*>>()
        // An empty subtitle with CHECK_STATUS.NONE makes this a plain navigation row keyed by the
        // function id.
        val title = DelegateUtil.generateCheckClickItem(
            id, context.getString(nameResId), "", NormaItem.LOCATE.MIDDLE,
            CheckClickItem.CHECK_STATUS.NONE, true
        )
        listItem.add(title)
        return listItem
    }

    override fun dynamicTypeName(): String {
        return DynamicSettingItemName.PARKING_MODE.getName()
    }

    override fun isSupport(): Boolean {
        // Comparing with true turns a null manager into false, which hides the row.
        return mThingCamera?.querySupportByDPCode("ipc_parking_video") == true
    }


}
