/*
 * Screen for picking the time and repeat option of a scene timer condition. The launch helpers put
 * the index, origin flag, business type and an optional existing condition into intent extras.
 * onCreate reads them and passes them to the view model, which publishes the condition through
 * timerExpression. A collector copies that condition's time and loops into the picker and the
 * repeat cell, and TimerSetListener and onRepeatResult send the user's changes back through
 * viewModel.updateTime. The toolbar's Next action asks the view model to save, and backing out
 * reports failure to the router callbacks.
 */
package com.calverex.smart.scene.condition.timer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.getCustomTimerSubtitle
import com.calverex.smart.scene.business.extensions.timerTypeMap
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.TimerActivityBinding
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class TimerActivity : Hilt_TimerActivity() {

    private lateinit var binding: TimerActivityBinding
    /**
     * Created in onCreate before the collector starts, and the collector checks
     * isListenerInitialized before using it.
     */
    private lateinit var listener: TimerSetListener
    /**
     * Read from the extras in onCreate, falling back to 128 when the key is missing; it stays null
     * only if the intent has no extras at all.
     */
    private var bizType: Int? = null

    private val viewModel: TimerViewModel by viewModels()

    companion object {
        @Deprecated(
            message = "not recommend to use",
            replaceWith = ReplaceWith(
                "launchTimer(context, index, isFromRn, resultLauncher, bizType)"
            )
        )
        // Forwards with no launcher, business type or condition, so it always uses startActivity
        // and the screen opens without a condition to edit.
        fun launchTimer(
            context: Context,
            index: Int? = null,
            isFromRn: Boolean = false
        ) {
            launchTimer(
                context = context,
                index = index,
                isFromRn = isFromRn,
                resultLauncher = null,
                bizType = null
            )
        }

        fun launchTimer(
            context: Context,
            index: Int? = null,
            condition: SceneCondition? = null,
            isFromRn: Boolean = false,
            bizType: Int? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, TimerActivity::class.java)
            // A null index is stored as a null extra, which onCreate's getInt then reads as -1.
            intent.putExtra(EXTRA_TIMER_INDEX, index)
            intent.putExtra(EXTRA_IS_FROM_RN, isFromRn)
            bizType?.let { intent.putExtra(EXTRA_BIZ_TYPE, it) }
            condition?.let { intent.putExtra(EXTRA_TIMER_CONDITION, it) }
            // With a launcher the caller gets this screen's result back; without one the screen is
            // started on its own.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }

        /** The tool bar's back: goes back like the back key, then closes. */
        @JvmStatic
        fun onBackClick(activity: TimerActivity, view: View) {
            // This goes through the override below, so the router failure callbacks fire before
            // finish closes the screen.
            activity.onBackPressed()
            activity.finish()
        }

        private const val EXTRA_TIMER_INDEX = "extra_timer_index"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"
        private const val EXTRA_TIMER_CONDITION = "extra_timer_condition"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports failure for both the create and edit keys on both router services, because this
        // screen cannot tell which flow opened it; a service that is absent is skipped.
        MicroServiceUtil.rnRouterService?.callbackFailure("key_create_condition_router")
        MicroServiceUtil.sceneRnRouterService?.callbackFailure("key_create_condition_router")
        MicroServiceUtil.rnRouterService?.callbackFailure("key_edit_condition_router")
        MicroServiceUtil.sceneRnRouterService?.callbackFailure("key_edit_condition_router")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without an index extra this is -1, and the same value is passed to saveTimerCondition
        // when Next is tapped.
        val index = intent.extras?.getInt(EXTRA_TIMER_INDEX, -1)
        bizType = intent.extras?.getInt(EXTRA_BIZ_TYPE, 128)
        val condition = intent.getSerializableExtra(EXTRA_TIMER_CONDITION) as? SceneCondition
        viewModel.loadTimerCondition(
            index = index,
            bizType = bizType,
            condition = condition
        )

        // receives the repeat option chosen for the timer
        val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onRepeatResult(result)
            }

        // set title
        binding.toolbar
            .setTitle(R.string.timer)
            .addBackAction { onBackClick(this, it) }
            .addRightAction(
                ToolbarBean(
                    type = ToolbarActionType.Text,
                    resId = R.string.next,
                    textType = TextType.Bold,
                    onClick = {
                        val title = getString(R.string.timer)
                        viewModel.saveTimerCondition(
                            activity = this@TimerActivity,
                            conditionName = title,
                            index = index,
                            bizType = bizType
                        )
                    }
                )
            )

        binding.cellLoop.setOnClickListener {
            // Opens the repeat option screen with the current loops, or the once mode if none are
            // set; its answer comes back through onRepeatResult.
            MicroServiceUtil.conditionService?.launchTimerOptionActivity(
                this@TimerActivity,
                viewModel.getLoops() ?: TimerType.MODE_REPEAT_ONCE.type,
                EffectiveType.NeedTip.ordinal,
                resultLauncher
            )
        }

        binding.pickerTime.apply {
            // Follows the device's 12- or 24-hour setting.
            setIs24HourView(ConfigUtil.isTime24Mode(this@TimerActivity))
            listener = TimerSetListener(this)
            setOnTimeChangedListener(listener)
        }
        // Collects only while the activity is started, so no updates reach the views once it has
        // stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.timerExpression
                .collect { condition ->
                    condition?.let {
                        binding.cellLoop.setInfoText(
                            it.loops?.let { loops ->
                                if (!TimerType.getTypes().contains(loops)) {
                                    getCustomTimerSubtitle(this@TimerActivity, loops)
                                } else {
                                    timerTypeMap[it.loops]?.let(::getString)
                                }
                            }
                        )

                        if (!this@TimerActivity.isListenerInitialized()) {
                            return@collect
                        }
                        val calender = Calendar.getInstance()
                        // A time such as "07:30" splits into hour 7 and minute 30; when there is
                        // no time, the current clock hour and minute are used.
                        val splittedTime = it.time?.split(":")
                        val expressionHour = splittedTime?.get(0)?.toInt()
                            ?: calender[Calendar.HOUR_OF_DAY]
                        val expressionMinute = splittedTime?.get(1)?.toInt()
                            ?: calender[Calendar.MINUTE]

                        L.d(
                            "TimerActivity",
                            "expressionHour: $expressionHour, expressionMinute: $expressionMinute"
                        )
                        // Order matters. On the first emission, setting the hour fires
                        // onTimeChanged while the minute is still -1, so nothing is saved. Setting
                        // the minute then fires it with both values known, and the picker's time
                        // is written back to the view model.
                        listener.setExpressionHour(expressionHour)
                        listener.setExpressionMinute(expressionMinute)
                    }
                }
        }
    }

    inner class TimerSetListener(private val timePicker: TimePicker) :
        TimePicker.OnTimeChangedListener {
        /**
         * -1 means no time from the view model has been applied yet; until then onTimeChanged
         * ignores picker changes.
         */
        private var hour = -1
        private var minute = -1

        override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
            L.d(
                "TimerActivity",
                "hourOfDay: $hourOfDay, minute: $minute. this.hour:$hour, this.minute: ${this.minute}"
            )
            if (hour == -1 || this.minute == -1) {
                return
            }
            // Locale.US keeps the digits ASCII and the format pads with zeros, so hour 9 and
            // minute 5 become "09:05".
            val hourExpression = String.format(Locale.US, "%02d", hourOfDay)
            val minuteExpression = String.format(Locale.US, "%02d", minute)
            viewModel.updateTime(time = "$hourExpression:$minuteExpression")
        }

        fun setExpressionHour(expressionHour: Int) {
            hour = expressionHour
            // Setting the picker's hour can itself call onTimeChanged, which is why the field is
            // assigned first.
            timePicker.hour = expressionHour
        }

        fun setExpressionMinute(expressionMinute: Int) {
            minute = expressionMinute
            timePicker.minute = expressionMinute
        }
    }

    private fun isListenerInitialized() = this::listener.isInitialized

    /** The repeat option chosen for the timer; a cancelled picker changes nothing. */
    fun onRepeatResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The loops string comes from the option screen's "extra_loops_result" extra and is
            // null if that extra is missing.
            val loopExpression = result.data?.getStringExtra("extra_loops_result")
            viewModel.updateTime(loops = loopExpression)
        }
    }
}
