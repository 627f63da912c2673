/*
 * Shows a week-day repeat picker for a timer condition and returns the chosen days as a string of
 * '0' and '1' flags. The caller passes the current flag string and an effective-period mode
 * through launchTimerOption. onCreate pairs each day name with one flag and hands that list to
 * TimerOptionAdapter. Each row tap calls back into updateOptions, which flips that day's flag and
 * submits a fresh copy of the list. Leaving by the toolbar back or the system back writes the
 * joined flags as the result before the screen closes.
 */
package com.calverex.smart.scene.condition.timer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.TimerOptionActivityBinding
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TimerOptionActivity : Hilt_TimerOptionActivity() {

    private lateinit var binding: TimerOptionActivityBinding
    private lateinit var timerOptionAdapter: TimerOptionAdapter
    /**
     * Holds each day-name string resource id with its flag char, in Sunday-to-Saturday order, and
     * is the only state that taps change.
     */
    private lateinit var optionList: MutableList<Pair<Int, Char>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerOptionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras give null and a missing key gives 0, so the tip shows only when the
        // passed mode equals NeedTip's ordinal.
        val needTip = intent.extras?.getInt(EXTRA_TYPE_EFFECTIVE_PERIOD) == EffectiveType.NeedTip.ordinal
        binding.tvTimerOptionTip.visibility = if (needTip) View.VISIBLE else View.GONE

        val loopsBinaryStr = intent.extras?.getString(EXTRA_LOOPS_TYPE) ?: TimerType.MODE_REPEAT_ONCE.type
        val options = listOf(
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday
        )
        binding.toolbar.setTitle(R.string.repeat)
            .addBackAction { onDoneClick(this, it) }
            .setToolbarBackgroundColor(Color.TRANSPARENT)
            .hideTitleBarLine()
        // zip stops at the shorter side, so a seven-char string such as "0111110" checks Monday to
        // Friday, and a shorter string drops the trailing days from the list.
        optionList = options.zip(loopsBinaryStr.toList()).toMutableList()
        timerOptionAdapter = TimerOptionAdapter(::updateOptions)
        binding.rvTimerOption.apply {
            adapter = timerOptionAdapter
        }
        // A copy is submitted so ListAdapter sees a new list instance, because resubmitting the
        // same mutable list would be ignored and no row would redraw.
        timerOptionAdapter.submitList(optionList.toList())
    }

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller gets no flags.
        feedBackTimeLoop()
        super.onBackPressed()
    }

    /**
     * Looks the day up by its string resource id, so every id in optionList must be unique.
     */
    private fun updateOptions(item: Int) {
        //获取到当前option
        val currentOption = optionList.find { it.first == item } ?: return
        // 至少保留一个选中项
        val autoEffective = intent.extras?.getInt(EXTRA_TYPE_EFFECTIVE_PERIOD) == EffectiveType.NoTip.ordinal
        // Applies only when unchecking a day in NoTip mode: if that day is the last '1', an alarm
        // toast shows and the flag stays as it is.
        if (autoEffective && currentOption.second == '1') {
            // The list's toString looks like "[1, 0, 0]", but each flag is one char, so counting
            // "1" still counts the checked days.
            val loopsBinaryStr = optionList.map { it.second }.toString()
            if (loopsBinaryStr.getKeyTime("1") == 1) {
                ThingCommonToastManager.newBuilder(this)
                    .style(ThingCommonToastStyleEnum.ALARM)
                    .content(getString(R.string.scene_no_repeat_selected))
                    .show()
                return
            }
        }
        val currentOptionIndex = optionList.indexOf(currentOption)
        optionList[currentOptionIndex] = Pair(currentOption.first, if (currentOption.second == '1') '0' else '1')
        timerOptionAdapter.submitList(optionList.toList())
    }

    private fun feedBackTimeLoop() {
        //组装结果
        val result = optionList.map { it.second }.joinToString("")
        val intent = Intent().apply {
            putExtra("extra_loops_result", result)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Counts non-overlapping matches, moving the start past each hit and stopping when indexOf
     * returns -1; for example, "[1, 0, 1]" with "1" gives 2.
     */
    private fun String.getKeyTime(key: String): Int {
        var keyCount = 0
        var lastIndex = 0
        while (true) {
            if (indexOf(key, lastIndex).also {
                    lastIndex = it
                } == -1) {
                return keyCount
            }
            lastIndex += key.length
            keyCount++
        }
    }

    companion object {
        private const val EXTRA_LOOPS_TYPE = "extra_loops_type"
        private const val EXTRA_TYPE_EFFECTIVE_PERIOD = "extra_type_effective_period"

        /** The tool bar's back: the chosen days go back as the result, then the screen closes. */
        @JvmStatic
        fun onDoneClick(activity: TimerOptionActivity, view: View) {
            activity.feedBackTimeLoop()
            activity.finish()
        }

        /**
         * With a launcher, the result comes back to the launcher's callback; without one, the
         * screen opens through startActivity and its result reaches no caller.
         */
        fun launchTimerOption(context: Context, loops: String,typeEffectivePeriod: Int = 0, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, TimerOptionActivity::class.java).apply {
                putExtra(EXTRA_LOOPS_TYPE, loops)
                putExtra(EXTRA_TYPE_EFFECTIVE_PERIOD, typeEffectivePeriod)
            }
            if (launcher != null) {
                launcher.launch(intent)
            }else {
                context.startActivity(intent)
            }
        }
    }
}
