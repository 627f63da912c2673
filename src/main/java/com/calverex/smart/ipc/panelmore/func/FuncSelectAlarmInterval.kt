/*
 * Builds a single-choice list for the PIR alarm interval data point pir_alarm_interval.
 * getDisplayableItemClassType emits a title row, then one check row for each enum value that the
 * device schema allows and rangeMap knows, marking the one equal to getCurrentValue. Device enum
 * keys are translated to seconds through rangeMap, sorted by their numeric value and suffixed with
 * s.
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
 * Alarm Interval
 *
 */
class FuncSelectAlarmInterval(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    companion object {
        const val ID = "FuncSelectAlarmInterval"
        /**
         * Keys are device enum values and values are seconds as text; the keys do not follow the
         * seconds order, since "4" maps to 5, so the built list must be sorted by title.
         */
        val rangeMap = mapOf("0" to "0", "4" to "5",  "1" to "10", "2" to "30", "3" to "60")
    }

    override fun getId(): String {
        return ID
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?>? {
        val mItemList: MutableList<IDisplayableItem<*>?> = ArrayList()
        // With no current value, or one that stringifies to empty, no rows are produced at all,
        // not even the title.
        if (currentValue == null) return mItemList
        if (TextUtils.equals("", "$currentValue")) return mItemList
        try {
            mItemList.add(DelegateUtil.generateTitleItem(id, getDescribe(context)))

            val enumSchemaExBean =
                mIThingSmartCamera?.querySchemaPropertyByDPCode("pir_alarm_interval", EnumSchemaExBean::class.java)
                    ?: return mItemList
            // If the schema or its range is missing, only the title row is returned.
            val range: List<String?> = enumSchemaExBean.range ?: return mItemList
            val checkItems: MutableList<CheckItem?> = ArrayList()
            for (key in range) {
                // Schema values without a rangeMap entry are skipped, so an unknown enum key never
                // gets a row.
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
                // Sorting runs on the plain seconds text before the suffix is added; for range [0,
                // 1, 4] the titles 0, 10, 5 become 0, 5, 10. A title that does not parse sorts as
                // null, ahead of the rest.
                checkItems.sortBy { it?.title?.toIntOrNull() }
            }
            for (item in checkItems) {
                // The suffix is added only after sorting so toIntOrNull can still parse the
                // titles; 30 becomes 30s.
                item?.title = "${item?.title}s"
            }

            mItemList.addAll(checkItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mItemList
    }

    override fun isSupport(): Boolean {
        return mIThingSmartCamera?.querySupportByDPCode("pir_alarm_interval") == true
    }

    override fun getNameResId(): Int {
        return R.string.ipc_settings_alarm_interval
    }

    override fun getDescribe(context: Context): String? {
        return context.getString(nameResId)
    }

    override fun getCurrentValue(): Any? {
        // Read as a String so it can be compared directly with the schema's string keys when each
        // row's checked state is set.
        return mIThingSmartCamera?.queryValueByDPCode("pir_alarm_interval", String::class.java)
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE?, 
        status: Boolean,
        handler: Handler,
    ) {
        
    }
}
