/*
 * Builds the auto lock screen options for the "ipc_auto_lock_screen" data point and writes the
 * chosen option back to the camera. getDisplayableItemClassType lists a tips title, then one check
 * item for each value in the data point's enum range, labelled as a duration by formatTime, with
 * the item matching getCurrentValue checked. Each check item's id is this function's id with the
 * raw value appended, and onOperate strips that prefix to recover the value. It then publishes the
 * value and sends message 1203 to the handler only on success.
 */
package com.calverex.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

/**
 * Every camera query goes through the nullable manager, so a null manager yields no options, no
 * support, no current value and no publish.
 */
class FuncAutoLockScreen(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    DpFunc(iThingSmartCamera) {

    override fun getNameResId() = 0

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val items = mutableListOf<IDisplayableItem<*>>()
        items.add(
            DelegateUtil.generateTitleItem(
                id,
                context.getString(R.string.ipc_auto_lock_screen_tips)
            )
        )
        // When the manager is null or the schema has no range, the returned list holds only the
        // tips title.
        mIThingSmartCamera?.querySchemaPropertyByDPCode(
            "ipc_auto_lock_screen",
            EnumSchemaExBean::class.java
        )?.range?.forEach {
            // The same string serves as the id suffix, is parsed for the label, and is compared
            // with the current value. For example, range ["0", "60"] with current value "60" gives
            // ids "FuncAutoLockScreen0" and "FuncAutoLockScreen60", and only the second is
            // checked.
            it.toString().also { value: String ->
                try {
                    items.add(
                        DelegateUtil.generateCheckItem(
                            id + value,
                            formatTime(context, it.toInt()),
                            NormaItem.LOCATE.MIDDLE,
                            value == currentValue
                        )
                    )
                } catch (e: Exception) {
                    // A value that cannot be converted to an Int is skipped after logging, while
                    // the remaining range values are still added.
                    e.printStackTrace()
                }
            }
        }
        return items
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        // The item id is this function's id followed by the selected value
        val value = id.substring(
            this.id.length,
            id.length
        )
        // Failure is ignored, so the handler gets no message and the list keeps its previous
        // state.
        mIThingSmartCamera?.publishDP(
            "ipc_auto_lock_screen", value, object : IPublishDpsCallback {
                override fun onPublishDpsSuccess() {
                    handler?.sendEmptyMessage(1203)
                }

                override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) = Unit

            })
    }

    override fun isSupport() =
        mIThingSmartCamera?.querySupportByDPCode("ipc_auto_lock_screen") ?: false

    /**
     * The simple class name is the prefix that onOperate strips from check item ids, so it must
     * stay equal to the id used when building them.
     */
    override fun getId() = FuncAutoLockScreen::class.java.simpleName

    override fun getCurrentValue(): String? {
        // A null result means no check item is marked as selected.
        return mIThingSmartCamera?.queryValueByDPCode("ipc_auto_lock_screen", String::class.java)
    }

    override fun getDescribe(context: Context) = ""

    // Formats a duration in seconds as hours/minutes/seconds, or "never" when it is zero
    private fun formatTime(context: Context, time: Int): String {
        var timeResult = ""
        // Splits seconds into parts. For example, 3725 gives hour 1, minute 2 and second 5, which
        // becomes "1" + hour unit + "2" + minute unit + "5" + second unit.
        val hour = time / 3600
        val minute = time % 3600 / 60
        val secord = time % 60
        // Zero minute or second parts are left out, so 3600 renders as just "1" plus the hour
        // unit.
        if (hour > 0) {
            var minStr = ""
            if (minute > 0) {
                minStr = minute.toString() +
                    context.getString(R.string.ipc_auto_lock_screen_time_unit_minute)
            }
            var secordStr = ""
            if (secord > 0) {
                secordStr = secord.toString() +
                    context.getString(R.string.ipc_auto_lock_screen_time_unit_second)
            }
            timeResult =
                hour.toString() + context.getString(R.string.ipc_auto_lock_screen_time_unit_hour) + minStr + secordStr
        } else if (minute > 0) {
            var secordStr = ""
            if (secord > 0) {
                secordStr = secord.toString() +
                    context.getString(R.string.ipc_auto_lock_screen_time_unit_second)
            }
            timeResult = minute.toString() +
                context.getString(R.string.ipc_auto_lock_screen_time_unit_minute) +
                secordStr
        } else if (secord > 0) {
            timeResult = secord.toString() +
                context.getString(R.string.ipc_auto_lock_screen_time_unit_second)
        } else {
            // Reached for zero and for every negative input, because then no part is positive.
            timeResult = context.getString(R.string.ipc_auto_lock_screen_never)
        }
        return timeResult
    }
}
