/*
 * Lets the user pick a duration and returns it in seconds, capped by a maximum passed in through
 * the launch intent. onCreate inflates the binding and runs initView, which wires the pickers and
 * the toolbar. It then picks minute-second mode when the maximum is under 3600 seconds, or
 * hour-minute-second mode otherwise. Both modes split the maximum and the starting value with
 * TimeTransferUtils.sToHms and cap the lower pickers while the higher ones sit at the maximum's
 * values. Next returns saveTime with the datapoint key as RESULT_OK, and back returns
 * RESULT_CANCELED.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceConditionDurationTimeBinding
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.util.TimeTransferUtils
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Arrays
import java.util.Locale

@AndroidEntryPoint
class DeviceCalTypeActivity : Hilt_DeviceCalTypeActivity() {

    private lateinit var binding: DeviceConditionDurationTimeBinding

    /**
     * These stay null until initView assigns them, and saveTime dereferences them with !!, so it
     * must only run after onCreate.
     */
    private var npHour: NumberPicker? = null
    private var npSecond: NumberPicker? = null
    private var npMinute: NumberPicker? = null
    private var rlHour: RelativeLayout? = null
    private var rlSecond: RelativeLayout? = null

    private fun initView() {
        val root = binding.root

        rlHour = root.findViewById<View>(R.id.rl_hour) as RelativeLayout
        npHour = root.findViewById<View>(R.id.np_hour) as NumberPicker
        npMinute = root.findViewById<View>(R.id.np_minute) as NumberPicker
        rlSecond = root.findViewById<View>(R.id.rl_second) as RelativeLayout
        npSecond = root.findViewById<View>(R.id.np_second) as NumberPicker

        // 59 is the default cap; the show methods narrow it once the maximum is known.
        npMinute?.maxValue = 59
        npSecond?.maxValue = 59

        binding.toolbar.apply {
            setTitle(resources.getString(R.string.thing_scene_dp_duration))
            // The result is set first because onBackPressed below also fires the router failure
            // callbacks before the screen closes.
            addBackAction {
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
                finish()
            }
            addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    R.string.next,
                    TextType.Bold
                ) {
                    val resultIntent = Intent().apply {
                        putExtra(RESULT_TIME_WINDOW, saveTime())
                        // A missing key is returned as an empty string rather than null.
                        val datapointKey = intent.getStringExtra(EXTRA_DATA_POINT_KEY)
                            ?: ""
                        putExtra(
                            RESULT_DATA_POINT_KEY,
                            datapointKey
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            )
        }
    }

    /**
     * 显示小时分钟秒, 并自动调整最大值
     */
    private fun showHMSNumberPicker(maxSecond: Long, timeWindow: Long) {
        val maxHMS = TimeTransferUtils.sToHms(maxSecond.toInt())
        val timeWindowHMS = TimeTransferUtils.sToHms(timeWindow.toInt())
        npHour?.maxValue = maxHMS[0]
        // The arrays are compared through their string form; equality means the starting value is
        // exactly the maximum. In that case the minute and second caps are applied only on the
        // minute picker's next layout, and the listener then removes itself so it runs once.
        if (TextUtils.equals(Arrays.toString(maxHMS), Arrays.toString(timeWindowHMS))) {
            npMinute?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    npMinute?.maxValue = maxHMS[1]
                    npSecond?.maxValue = maxHMS[2]
                    npMinute?.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            // For example, a maximum of 5400 gives [1,30,0] and a window of 4000 gives [1,6,40]:
            // the hours match, so minutes cap at 30, but the minutes differ, so seconds keep 59.
            npMinute?.maxValue = if (timeWindowHMS[0] == maxHMS[0]) maxHMS[1] else 59
            npSecond?.maxValue =
                if (timeWindowHMS[0] == maxHMS[0] && timeWindowHMS[1] == maxHMS[1]) maxHMS[2] else 59
        }
        npHour?.value = timeWindowHMS[0]
        npMinute?.value = timeWindowHMS[1]
        npSecond?.value = timeWindowHMS[2]
        // Moving to the maximum hour caps minutes, and caps seconds only if the minute already
        // equals the maximum minute; any other hour restores 59 on both.
        npHour?.setOnValueChangedListener { _, _, newValue ->
            if (newValue == maxHMS[0]) {
                npMinute?.maxValue = maxHMS[1]
                if (npMinute?.value == maxHMS[1]) {
                    npSecond?.maxValue = maxHMS[2]
                }
            } else {
                npMinute?.maxValue = 59
                npSecond?.maxValue = 59
            }
        }
        // Seconds are capped only when both hour and minute equal the maximum's parts.
        npMinute?.setOnValueChangedListener { _, _, newValue ->
            if (npHour?.value == maxHMS[0] && newValue == maxHMS[1]) {
                npSecond?.maxValue = maxHMS[2]
            } else {
                npSecond?.maxValue = 59
            }
        }
    }

    /**
     *  显示分钟秒, 并自动调整最大值
     */
    private fun showMSNumberPicker(maxSecond: Long, timeWindow: Long) {
        // Only the hour row is hidden; npHour keeps whatever value it holds, and saveTime still
        // reads it.
        rlHour?.visibility = View.GONE
        val maxHMS = TimeTransferUtils.sToHms(maxSecond.toInt())
        val timeWindowHMS = TimeTransferUtils.sToHms(timeWindow.toInt())
        // For example, a maximum of 1800 gives [0,30,0], so minutes cap at 30.
        npMinute?.maxValue = maxHMS[1]

        if (TextUtils.equals(Arrays.toString(maxHMS), Arrays.toString(timeWindowHMS))) {
            npSecond?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    npSecond?.maxValue = maxHMS[2]
                    npSecond?.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            npSecond?.maxValue = if (timeWindowHMS[1] == maxHMS[1]) maxHMS[2] else 59
        }
        // Two-digit padding is set only in this mode; the hour-minute-second mode leaves the
        // default formatting.
        npMinute?.setFormatter { value: Int -> formatMinuteValue(value) }
        npSecond?.setFormatter { value: Int -> formatSecondValue(value) }
        npMinute?.value = timeWindowHMS[1]
        npSecond?.value = timeWindowHMS[2]
        // The same capping rule as the hour mode, keyed on the minute alone, since the hour is not
        // shown.
        npMinute?.setOnValueChangedListener { _, _, newValue ->
            if (newValue == maxHMS[1]) {
                npSecond?.maxValue = maxHMS[2]
            } else {
                npSecond?.maxValue = 59
            }
        }
    }


    /**
     * The failure callback is sent for both the create and edit condition keys on both router
     * services; a service that returns null is skipped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_create_condition_router")
        MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_create_condition_router")
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_edit_condition_router")
        MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_edit_condition_router")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceConditionDurationTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // Missing extras read as 0, so a missing maximum falls into minute-second mode.
        val maxSecond = intent.getLongExtra(EXTRA_MAX_SECOND, 0)
        val timeWindow = intent.getLongExtra(EXTRA_TIME_WINDOW, 0)

        // Below one hour the maximum has no hour part, so the hour picker is not needed.
        if (maxSecond < 3600) {
            showMSNumberPicker(maxSecond, timeWindow)
        } else {
            showHMSNumberPicker(maxSecond, timeWindow)
        }
    }

    /**
     * Reads all three pickers, even in minute-second mode, and converts them back to seconds with
     * hmsToS.
     */
    fun saveTime(): Long {
        val hour = npHour!!.value
        val minute = npMinute!!.value
        val second = npSecond!!.value
        val hms = intArrayOf(hour, minute, second)
        return TimeTransferUtils.hmsToS(hms).toLong()
    }

    companion object {
        @JvmStatic
        fun formatMinuteValue(value: Int): String = String.format(Locale.US, "%02d", value)

        @JvmStatic
        fun formatSecondValue(value: Int): String = String.format(Locale.US, "%02d", value)

        /**
         * The extras are private to the launcher below, while the result keys are public so
         * callers can read the returned intent.
         */
        private const val EXTRA_MAX_SECOND = "extra_max_second"
        private const val EXTRA_TIME_WINDOW = "extra_time_window"
        private const val EXTRA_DATA_POINT_KEY = "extra_datapoint_key"
        const val RESULT_TIME_WINDOW = "result_time_window"
        const val RESULT_DATA_POINT_KEY = "result_data_point_key"

        /**
         * This is the only place that builds the intent with all three extras that onCreate and
         * the Next action read.
         */
        fun launchDeviceCalTypeActivity(
            context: Context,
            datapointKey: String,
            maxSecond: Long,
            timeWindow: Long,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, DeviceCalTypeActivity::class.java).apply {
                putExtra(EXTRA_MAX_SECOND, maxSecond)
                putExtra(EXTRA_TIME_WINDOW, timeWindow)
                putExtra(EXTRA_DATA_POINT_KEY, datapointKey)
            }
            // Without a launcher, the screen starts through a plain startActivity call, and the
            // result it sets reaches no caller.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
