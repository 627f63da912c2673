/*
 * Builds a single-choice list for the recording duration data point ipc_recording_time.
 * getDisplayableItemClassType emits a title row, then one check row for each enum value in the
 * device schema that rangeMap knows, checking the one equal to getCurrentValue. Enum keys are
 * mapped to seconds, the rows are sorted by those seconds and then suffixed with s.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean
import com.calverex.smart.camera.uiview.adapter.item.CheckItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

/**
 * function of recording time
 *
 */
class FuncSelectRecordingTime(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    companion object {
        const val ID = "FuncSelectRecordingTime"
        /**
         * Keys are device enum values and values are seconds as text; "7" maps to 10, below "0" at
         * 15, so key order and display order differ and the list is sorted afterwards.
         */
        val rangeMap = mapOf("7" to "10",   "0" to "15", "1" to "20", "2" to "30", "3" to "45", "4" to "60",  "5" to "90", "6" to "120")
    }

    override fun getId(): String {
        return ID
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?>? {
        val mItemList: MutableList<IDisplayableItem<*>?> = ArrayList()
        // A null current value, or one that stringifies to empty, yields an empty list with no
        // title row.
        if (currentValue == null) return mItemList
        if (TextUtils.equals("", "$currentValue")) return mItemList
        try {
            mItemList.add(DelegateUtil.generateTitleItem(id, getDescribe(context)))

            val enumSchemaExBean =
                mIThingSmartCamera?.querySchemaPropertyByDPCode("ipc_recording_time", EnumSchemaExBean::class.java)
                    ?: return mItemList
            // A missing schema or range leaves only the title row.
            val range: List<String?> = enumSchemaExBean.range ?: return mItemList
            val checkItems: MutableList<CheckItem?> = ArrayList()

            for (key in range) {
                // Enum values outside rangeMap are skipped, so a key the device adds beyond
                // "0".."7" is not shown.
                if (rangeMap.containsKey(key)) {
                    checkItems.add(DelegateUtil.generateCheckItem(
                        id + key,
                        rangeMap[key],
                        NormaItem.LOCATE.MIDDLE,
                        TextUtils.equals("$key", "$currentValue"),
                    ))
                }
            }

            if (checkItems.size > 1) {
                // The sort uses the plain seconds before the suffix exists; for range [0, 7, 6]
                // the titles 15, 10, 120 become 10, 15, 120. Unparseable titles sort as null,
                // first.
                checkItems.sortBy { it?.title?.toIntOrNull() }
            }
            for (item in checkItems) {
                // The s is appended after sorting so parsing still works; 45 becomes 45s.
                item?.title = "${item?.title}s"
            }

            mItemList.addAll(checkItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mItemList
    }

    override fun isSupport(): Boolean {
        return mIThingSmartCamera?.querySupportByDPCode("ipc_recording_time") == true
    }

    override fun getNameResId(): Int {
        return R.string.ipc_recording_duration_set
    }

    override fun getDescribe(context: Context): String? {
        return context.getString(nameResId)
    }

    override fun getCurrentValue(): Any? {
        // Read as a String to match the schema's string keys when each row's checked state is set.
        return mIThingSmartCamera?.queryValueByDPCode("ipc_recording_time", String::class.java)
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE?, 
        status: Boolean,
        handler: Handler,
    ) {
        if (TextUtils.equals(id, ID)) {
        }
    }
}
