/*
 * Shows the backup network setting as one clickable row in the settings panel, only when the
 * camera supports the "ipc_standby_network" data point. The click message code goes to DevFunc,
 * and dynamicTypeName links the row to the BACKUP_NETWORK dynamic setting entry.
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

class FuncBackupNetwork(
    val iThingSmartCamera: IThingMqttCameraDeviceManager,
    val mMsgClick: Int
) : DevFunc(mMsgClick) {
    override fun getNameResId(): Int {
        return R.string.ipc_settings_backup_network
    }

    override fun getDisplayableItemClassType(context: Context?): List<IDisplayableItem<Any>> {
        val listItem: MutableList<IDisplayableItem<Any>> = ArrayList()
        val text: IDisplayableItem<Any>
        val id = this.id
        // The context parameter is nullable, but the !! makes a null context throw rather than
        // return an empty list.
        val nameResId = context!!.getString(this.nameResId)
        // An empty subtitle with CHECK_STATUS.NONE gives a plain navigation row instead of a
        // toggle, and the row id is the function id.
        text = DelegateUtil.generateCheckClickItem(
            id,
            nameResId,
            "",
            NormaItem.LOCATE.MIDDLE,
            CheckClickItem.CHECK_STATUS.NONE,
            true
        )
        listItem.add(text)
        return listItem
    }

    override fun dynamicTypeName(): String {
        return DynamicSettingItemName.BACKUP_NETWORK.getName()
    }

    override fun isSupport(): Boolean {
        // The manager is non-null here, so support is answered directly with no fallback.
        return iThingSmartCamera.querySupportByDPCode("ipc_standby_network")
    }
}
