package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.SceneBaseActivity
import com.calverex.smart.scene.business.eventbus.ILightScenarioLibEvent
import com.calverex.smart.scene.business.eventbus.LightScenarioLibModel
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.datapointdetail.DpDialogBean
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceStepType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.math.max

/**
 * The screens that choose what a device (or group) does in a scene: the list of its functions
 * and the pickers a function opens. The screen reads the device, the action being edited (if any)
 * and its place in the scene from its intent; a function asks first between setting a value and
 * stepping it (when it can step), then shows its picker; "next" saves the chosen actions into the
 * scene (or hands them to the React Native page that opened it) and returns them as the result.
 */
abstract class BaseActionDatapointListActivity : SceneBaseActivity(), ILightScenarioLibEvent {

    val viewModel: ActionDatapointListViewModel by viewModels()

    protected var deviceId: String = ""
    protected var deviceType: DeviceType = DeviceType.COMMON_DEVICE
    protected var sceneAction: SceneAction? = null
    protected var actionIndex: Int? = null
    protected var isFromRN: Boolean = false
    protected var bizType: Int? = 128
    private var zigbeeDevId: String? = null
    private var dpDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sceneAction = intent.getSerializableExtra(EXTRA_SCENE_ACTION) as? SceneAction
        // An action opened for editing comes without a device id (the scene's action list passes
        // none): its device, or group, is the action's entity.
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)?.takeIf { it.isNotEmpty() } ?: sceneAction?.entityId ?: ""
        deviceType = intent.getStringExtra(EXTRA_DEVICE_TYPE)?.let {
            runCatching { DeviceType.valueOf(it) }.getOrNull()
        } ?: DeviceType.COMMON_DEVICE
        if (sceneAction?.actionExecutor == "deviceGroupDpIssue") deviceType = DeviceType.GROUP_DEVICE
        actionIndex = if (intent.hasExtra(EXTRA_ACTION_INDEX)) intent.extras?.get(EXTRA_ACTION_INDEX) as? Int else null
        isFromRN = intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)
        bizType = if (intent.hasExtra(EXTRA_BIZ_TYPE)) intent.extras?.get(EXTRA_BIZ_TYPE) as? Int else 128
        zigbeeDevId = intent.getStringExtra(EXTRA_ZIGBEE_DEV_ID)
        ThingSmartSdk.getEventBus().register(this)

        viewModel.loadDatapointList(sceneAction, deviceId, deviceType, zigbeeDevId)

        lifecycleScope.launchWhenStarted {
            viewModel.showStepDialog.collect { (canStep, bean) ->
                if (canStep) showStepChoiceDialog(bean) else openPicker(bean)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.dpDialogBean.collect { bean ->
                if (bean != null && dpDialog?.isShowing != true) {
                    showDpDialog(bean)
                }
            }
        }
    }

    /** Whether an action of the scene is being edited (rather than a new one made). */
    fun isInEditMode(): Boolean = sceneAction != null

    /** Saves the chosen actions and returns them to the page that opened this one. */
    fun onNextClick() {
        val actions = viewModel.sceneActionMap.values.toList()
        if (actions.isEmpty()) {
            L.i(TAG, "onNextClick: nothing chosen")
            finish()
            return
        }
        viewModel.saveActions(actions, actionIndex, isInEditMode(), bizType == null || bizType == 128)
        val json = viewModel.supplementIconUrlToJsonString(actions)
        if (isFromRN) {
            val key = if (isInEditMode()) KEY_EDIT_ACTION_ROUTER else KEY_CREATE_ACTION_ROUTER
            MicroServiceUtil.rnRouterService?.callbackSuccess(key, json)
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(key, json)
        }
        val result = Intent().putExtra(EXTRA_ACTION_RESULT, json)
        actionIndex?.let { result.putExtra(EXTRA_ACTION_INDEX_RESULT, it) }
        setResult(Activity.RESULT_OK, result)
        finish()
        // A new action was picked through the device chooser, which closes too (back to the scene).
        MicroServiceUtil.getDeviceService()?.finishDeviceChoose()
    }

    override fun onEvent(model: LightScenarioLibModel) {
        viewModel.chooseLightAdvancedAbilityDp(model)
    }

    override fun onDestroy() {
        super.onDestroy()
        dpDialog?.dismiss()
        ThingSmartSdk.getEventBus().unregister(this)
    }

    private fun openPicker(bean: DeviceActionDetailBean) {
        viewModel.showDpDetail(this, deviceType, deviceId, sceneAction, actionIndex ?: -1, bean)
    }

    /** Set a value, or step the value up or down by an amount. */
    private fun showStepChoiceDialog(bean: DeviceActionDetailBean) {
        val items = arrayOf(
            getString(R.string.scene_dp_set_value),
            getString(R.string.scene_dp_step_up),
            getString(R.string.scene_dp_step_down),
        )
        val dialog = FamilyDialogUtils.showBottomChooseDialog(this, bean.functionName, null, items) { index ->
            when (index) {
                0 -> openPicker(bean)
                1 -> showStepSizeDialog(bean, DeviceStepType.HIGH)
                else -> showStepSizeDialog(bean, DeviceStepType.LOW)
            }
        }
        dialog?.setOnDismissListener { onDialogDismiss(this, it) }
    }

    /** The amount to step by: 1 up to the whole range of the dp, shown with its unit. */
    private fun showStepSizeDialog(bean: DeviceActionDetailBean, type: DeviceStepType) {
        val range = bean.deviceActionDataList?.firstOrNull()?.dpValueTypeData ?: return
        val unitStep = max(range.step, 1)
        val seekBar = ContentTypeSeekBarBean().apply {
            min = unitStep
            max = max(range.max - range.min, unitStep)
            step = unitStep
            scale = range.scale
            current = unitStep
            unit = range.unit
        }
        var chosen = seekBar.current
        val view = seekBarRow(getString(R.string.scene_dp_step_size), seekBar) { chosen = it }
        FamilyDialogUtils.showCustomConfirmAndCancleDialog(
            this, bean.functionName, null, view, getString(R.string.thing_cancel), getString(R.string.thing_confirm),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    val label = getString(if (type == DeviceStepType.HIGH) R.string.scene_dp_step_up else R.string.scene_dp_step_down)
                    val display = "$label ${seekBar.format(chosen)}"
                    viewModel.putStepExecutorProperty(bean, type, chosen, display)
                    bean.isHasEdit = true
                    bean.currentValue = display
                    if (isInEditMode()) onNextClick() else viewModel.refreshList(bean)
                    return true
                }

                override fun onCancel(data: Any?): Boolean = true
            }
        )
    }

    private fun showDpDialog(dpDialogBean: DpDialogBean) {
        val page = dpDialogBean.contentViewPagerBean ?: return
        val content = page.contentTypeViewBean
        var chosen: () -> Any = { 0 }
        val view: View = when {
            page.contentType == ContentTypeEnum.TYPE_SEEKBAR && content is ContentTypeSeekBarBean -> {
                var value = content.current
                chosen = { value }
                seekBarRow(page.title ?: "", content) { value = it }
            }
            content is ContentTypeLightBean -> {
                val (lightView, backBean) = lightPicker(page.contentType, content)
                chosen = backBean
                lightView
            }
            else -> return
        }
        dpDialog = FamilyDialogUtils.showCustomConfirmAndCancleDialog(
            this, page.title, null, view, getString(R.string.thing_cancel), getString(R.string.thing_confirm),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    viewModel.chooseDp(chosen(), dpDialogBean, deviceType, isInEditMode())
                    if (isInEditMode()) onNextClick()
                    return true
                }

                override fun onCancel(data: Any?): Boolean = true
            }
        )?.also { shown -> shown.setOnDismissListener { onDialogDismissed(this, it) } }
    }

    /**
     * The sliders of a light: brightness (and temperature) for white lights; hue, saturation and
     * (when the light has one) value for colour lights. Gives the view and what it picked.
     */
    private fun lightPicker(type: ContentTypeEnum?, light: ContentTypeLightBean): Pair<View, () -> ContentTypeLightBackBean> {
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val current = light.colorCurrent ?: FloatArray(3)
        val maxes = light.colorMax ?: IntArray(2)
        val mins = light.colorMin ?: IntArray(2)
        val white = type == null || type == ContentTypeEnum.TYPE_LIGHT_WHITE_B || type == ContentTypeEnum.TYPE_LIGHT_WHITE_BAT
        if (white) {
            var brightness = current.getOrElse(0) { 0f }.toInt()
            var temp = current.getOrElse(1) { 0f }.toInt()
            layout.addView(seekBarRow(getString(R.string.scene_colour_brightness), rangeBean(mins[0], maxes[0], brightness)) { brightness = it })
            if (type == ContentTypeEnum.TYPE_LIGHT_WHITE_BAT) {
                layout.addView(seekBarRow(getString(R.string.scene_colour_temperature), rangeBean(mins[1], maxes[1], temp)) { temp = it })
            }
            return layout to {
                ContentTypeLightBackBean().apply {
                    this.brightness = brightness
                    this.temp = temp
                    pointHSV = floatArrayOf(0f, 0f, fraction(brightness, mins[0], maxes[0]))
                    valueHSV = intArrayOf(0, 0, brightness)
                }
            }
        }
        var hue = current.getOrElse(0) { 0f }.toInt()
        var saturation = current.getOrElse(1) { 0f }.toInt()
        var value = current.getOrElse(2) { 0f }.toInt()
        layout.addView(seekBarRow(getString(R.string.scene_colour_hue), rangeBean(0, 360, hue)) { hue = it })
        layout.addView(seekBarRow(getString(R.string.scene_colour_saturation), rangeBean(mins[0], maxes[0], saturation)) { saturation = it })
        if (maxes[1] > mins[1]) {
            layout.addView(seekBarRow(getString(R.string.scene_colour_brightness), rangeBean(mins[1], maxes[1], value)) { value = it })
        }
        return layout to {
            ContentTypeLightBackBean().apply {
                pointHSV = floatArrayOf(
                    hue.toFloat(),
                    fraction(saturation, mins[0], maxes[0]),
                    if (maxes[1] > mins[1]) fraction(value, mins[1], maxes[1]) else 1f,
                )
                valueHSV = intArrayOf(hue, saturation, value)
            }
        }
    }

    private fun fraction(value: Int, min: Int, max: Int): Float =
        if (max <= min) 1f else ((value - min).toFloat() / (max - min)).coerceIn(0f, 1f)

    private fun rangeBean(min: Int, max: Int, current: Int) = ContentTypeSeekBarBean().also {
        it.min = min
        it.max = max(max, min)
        it.current = current.coerceIn(it.min, it.max)
    }

    /** A label with the value picked and a slider over the bean's range in its steps. */
    private fun seekBarRow(label: String, bean: ContentTypeSeekBarBean, onChange: (Int) -> Unit): View {
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val text = TextView(this)
        val step = max(bean.step, 1)
        val seekBar = SeekBar(this).apply {
            max = (bean.max - bean.min) / step
            progress = ((bean.current - bean.min) / step).coerceIn(0, max)
        }
        fun update(progress: Int) {
            val value = bean.min + progress * step
            onChange(if (bean.optionList != null) progress else value)
            text.text = "$label: ${bean.format(value)}"
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = update(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        update(seekBar.progress)
        layout.addView(text)
        layout.addView(seekBar)
        return layout
    }

    /** The value as shown: the option at that place, or the number with its scale and unit. */
    private fun ContentTypeSeekBarBean.format(value: Int): String {
        optionList?.let { options -> return options.getOrNull(value - min)?.toString() ?: "" }
        val number = if (scale > 0) String.format("%.${scale}f", value / Math.pow(10.0, scale.toDouble())) else value.toString()
        return number + (unit ?: "")
    }

    companion object {
        private const val TAG = "EditScene_BaseActionDatapointListActivity"
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DEVICE_TYPE = "extra_device_type"
        private const val EXTRA_SCENE_ACTION = "extra_scene_action"
        private const val EXTRA_ACTION_INDEX = "extra_action_index"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"
        private const val EXTRA_ZIGBEE_DEV_ID = "extra_zigbee_dev_id"
        const val EXTRA_ACTION_RESULT = "extra_device_action_data_result"
        const val EXTRA_ACTION_INDEX_RESULT = "extra_action_index_result"
        private const val KEY_CREATE_ACTION_ROUTER = "key_create_action_router"
        private const val KEY_EDIT_ACTION_ROUTER = "key_edit_action_router"

        /** The step choice closed (picked or cancelled). */
        @JvmStatic
        fun onDialogDismiss(activity: BaseActionDatapointListActivity, dialog: DialogInterface?) {
            L.d(TAG, "step choice of ${activity.deviceId} closed")
        }

        /** The picker closed: no picker is open any more. */
        @JvmStatic
        fun onDialogDismissed(activity: BaseActionDatapointListActivity, dialog: DialogInterface?) {
            activity.dpDialog = null
            activity.viewModel._dpDialogBean.value = null
        }
    }
}
