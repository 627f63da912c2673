package com.calverex.smart.scene.action.delay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.calverex.scene.core.protocol.b.usualimpl.DelayActionBuilder
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.DelayActivityBinding
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.core.delayTime
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.pedestal.utils.SceneBuildUtil
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * DelayActivity to configure the delay action.
 */
@AndroidEntryPoint
class DelayActivity : Hilt_DelayActivity() {

    /**
     * Inflated in onCreate before any other use, so reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: DelayActivityBinding

    /**
     * Position of the action being edited; stays -1 when the launching intent carried no index,
     * which marks a new action and is also what gets returned in the result.
     */
    private var index: Int = -1

    private val viewModel: DelayViewModel by viewModels()

    companion object {
        private const val EXTRA_DELAY_INDEX = "extra_delay_index"
        private const val EXTRA_DELAY_DATA = "extra_delay_data"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        const val EXTRA_BIZ_TYPE = "extra_biz_type"

        // Hours are shown without padding while minutes and seconds are padded to two digits, so 5
        // shows as "5" on the hour wheel and "05" on the others; Locale.US keeps the digits ASCII
        // whatever the device locale.
        @JvmStatic
        fun formatHourValue(value: Int): String = String.format(Locale.US, "%1d", value)

        @JvmStatic
        fun formatMinuteValue(value: Int): String = String.format(Locale.US, "%02d", value)

        @JvmStatic
        fun formatSecondValue(value: Int): String = String.format(Locale.US, "%02d", value)

        // Forwards to the full overload with bizType fixed at 128, the value onCreate reads as the
        // public business type.
        fun launchDelay(
            context: Context,
            index: Int? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            sceneAction: SceneAction? = null,
            isFromRN: Boolean = false
        ) {
            launchDelay(context, index, launcher, sceneAction, isFromRN, 128)
        }

        /**
         * @param index null means create a new working condition, otherwise it means editing condition which
         * has a specific index.
         */
        fun launchDelay(
            context: Context,
            index: Int? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            sceneAction: SceneAction? = null,
            isFromRN: Boolean = false,
            bizType: Int? = 128
        ) {
            val intent = Intent(context, DelayActivity::class.java)
            intent.putExtra(EXTRA_DELAY_INDEX, index)
            intent.putExtra(EXTRA_DELAY_DATA, sceneAction)
            intent.putExtra(EXTRA_IS_FROM_RN, isFromRN)
            intent.putExtra(EXTRA_BIZ_TYPE, bizType)
            // With a launcher the caller receives the RESULT_OK intent built in the Next handler;
            // without one the activity is started plainly and its result goes nowhere.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }


    /**
     * True when the bizType extra equals 128 or is absent, since 128 is also the read default;
     * passed to saveDelayAction.
     */
    var isPublicBizType = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DelayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isPublicBizType = intent.getIntExtra(EXTRA_BIZ_TYPE, 128) == 128

        index = intent.getIntExtra(EXTRA_DELAY_INDEX, -1)

        viewModel.loadDelayData(index)

        // Runs after loadDelayData, so an action carried in the intent is handed to the view model
        // after the index-based load.
        intent.getSerializableExtra(EXTRA_DELAY_DATA)?.let {
            viewModel.updateDelayData(it as SceneAction)
        }

        binding.toolbar
            .setTitle(R.string.scene_delay)
            .addBackAction(View.OnClickListener { onBackPressed() })
            .addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text, R.string.next, TextType.Bold, View.OnClickListener {
                        // A total delay of zero is refused with a toast and the screen stays open.
                        if (binding.pickerHour.value == 0 && binding.pickerMinute.value == 0
                            && binding.pickerSecond.value == 0
                        ) {
                            UIUtil.showToast(this, getString(R.string.scene_delay_not_zero))
                            return@OnClickListener
                        }

                        // Hours are folded into minutes because the builder takes only minutes and
                        // seconds, e.g. 2 h 15 min 30 s becomes minute 135 and second 30; the
                        // largest value is 300 minutes and 0 seconds, since hour 5 pins the other
                        // wheels to 0.
                        val minute = binding.pickerHour.value * 60 + binding.pickerMinute.value
                        val second = binding.pickerSecond.value

                        val actionBase = SceneBuildUtil.buildAction(
                            "delay",
                            DelayActionBuilder(
                                minute, second
                            )
                        )
                        val newAction = SceneAction(actionBase)
                        newAction.entityName = getString(R.string.scene_delay)

                        AnalysisUtil.eventMap(
                            "thing_gl6cx9z5hmdnlbukecu7vbx4shvwlo3w",
                            "delayTime",
                            newAction.delayTime
                        )

                        // Saved through the view model and also returned to the caller as JSON
                        // with the same index, so the caller can insert a new action when the
                        // index is -1 or replace the existing one.
                        viewModel.saveDelayAction(newAction, index, isPublicBizType)

                        val intent = Intent()
                        intent.putExtra(
                            "extra_delay_action_data_result",
                            JSON.toJSONString(newAction)
                        )
                        intent.putExtra("extra_action_index_result", index)
                        setResult(Activity.RESULT_OK, intent)
                        finish()

                    }
                )
            )

        //小时
        binding.pickerHour.apply {
            // The delay is capped at five hours; wrapping lets the wheel roll from 5 back to 0.
            maxValue = 5
            minValue = 0
            wrapSelectorWheel = true
            setFormatter { value -> formatHourValue(value) }
            // Each hour change reconfigures the minute and second ranges, so a delay can never go
            // past exactly five hours.
            setOnValueChangedListener { _, _, newVal ->
                resetPicker(newVal)
            }
        }

        //分钟
        binding.pickerMinute.apply {
            minValue = 0
            maxValue = 59
            wrapSelectorWheel = true
            setFormatter { value -> formatMinuteValue(value) }
        }
        //秒
        binding.pickerSecond.apply {
            minValue = 0
            maxValue = 59
            wrapSelectorWheel = true
            setFormatter { value -> formatSecondValue(value) }
        }


        // Collection runs only while the activity is started; each emission is a Triple of hour,
        // minute and second.
        lifecycleScope.launchWhenStarted {
            viewModel.delayData
                .collect {
                    val hour = it.first
                    val minute = it.second
                    val second = it.third
                    binding.pickerHour.value = hour
                    binding.pickerMinute.value = minute
                    binding.pickerSecond.value = second
                    // Called after the values are set, so a loaded delay with hour 5 has any
                    // minutes and seconds forced back to 0.
                    resetPicker(hour)
                }
        }
    }

    /**
     * At hour 5 the minute and second wheels are zeroed and locked to the range 0..0; any other
     * hour restores 0..59 with wrapping. The values are not reset on restore, so after leaving
     * hour 5 they start from 0.
     */
    fun resetPicker(hour: Int) {
        if (hour == 5){
            binding.pickerMinute.apply {
                // The value is set to 0 before the range shrinks, so it already lies within 0..0
                // when the new bounds apply.
                value = 0
                maxValue = 0
                minValue = 0
                wrapSelectorWheel = false
            }
            binding.pickerSecond.apply {
                value = 0
                maxValue = 0
                minValue = 0
                wrapSelectorWheel = false
            }
        }else{
            binding.pickerMinute.apply {
                maxValue = 59
                minValue = 0
                wrapSelectorWheel = true
            }
            binding.pickerSecond.apply {
                maxValue = 59
                minValue = 0
                wrapSelectorWheel = true
            }
        }
    }

    @Suppress("MagicNumber")
    override fun onBackPressed() {
        // Super finishes the screen first; the calls below then report failure to both router
        // services under the create and edit keys, and a service that is null is skipped by the
        // safe call.
        super.onBackPressed()
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_create_action_router")
        MicroServiceUtil.getSceneRnRouterService()
            ?.callbackFailure("key_create_action_router")
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_edit_action_router")
        MicroServiceUtil.getSceneRnRouterService()
            ?.callbackFailure("key_edit_action_router")
    }
}
