/*
 * Builds one settings row for the recorder speaker volume data point record_speaker_vol. isSupport
 * shows the row only when a camera manager exists and reports that data point.
 * getDisplayableItemClassType emits a single check-click row whose subtitle comes from
 * getDescribe, which turns the device's integer value into a localized level label.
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

/**
 * 录像支持的喇叭音量
 */
class FuncRecorderSpeakerVolume(
    msgClick: Int,
    private val mThingCamera: IThingMqttCameraDeviceManager?,
) :
    DevFunc(msgClick) {
        
    override fun getNameResId(): Int {
        return R.string.recorder_speaker_volume
    }

    override fun isSupport(): Boolean {
        // The null check comes first, so with no camera manager the function reports unsupported
        // without querying anything.
        return mThingCamera != null && mThingCamera.querySupportByDPCode("record_speaker_vol")
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val mItemList: MutableList<IDisplayableItem<*>> = ArrayList()
        // CHECK_STATUS.NONE means this row shows no check mark; it carries only the name and the
        // current level text.
        mItemList.add(
            DelegateUtil.generateCheckClickItem(
                id,
                context.getString(nameResId),
                getDescribe(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true,
            ),
        )
        return mItemList
    }

    override fun dynamicTypeName(): String {
        return DynamicSettingItemName.RECORDER_SPEAKER_VOL.getName()
    }

    fun getDescribe(context: Context): String? {
        // Array position is the device value: 0 is low, 1 mid, 2 high, 3 off, so reordering this
        // array relabels the level shown for every device.
        val mStrArray = intArrayOf(
            R.string.ipc_settings_status_low,
            R.string.ipc_settings_status_mid,
            R.string.ipc_settings_status_high,
            R.string.ipc_settings_status_off,
        )

        val index = mThingCamera?.queryValueByDPCode(
            "record_speaker_vol", Int::class.java,
        )
        // A null manager, a missing value, or a value outside 0..3 (for example 4 or -1) returns
        // an empty string instead of indexing past the array.
        if (null != index && index >= 0 && index < mStrArray.size) {
            return context.getString(mStrArray[index])
        }
        return ""
    }
}
