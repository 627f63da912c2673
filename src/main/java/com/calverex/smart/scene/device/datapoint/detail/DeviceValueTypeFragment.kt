/*
 * Fragment for editing one device datapoint value in a scene condition, through a seek bar with
 * value and range labels, a time picker and a list of comparison operators. A caller feeds it with
 * inputSeekData or inputPickerData, passing a ValueTypeData and an optional DpTranslateRule.
 * inputSeekData lays out the bar, then updateValueInputUI puts it in kelvin, percent or
 * plain-value mode. Dragging the bar writes the new value straight into the value objects held by
 * the activity-scoped view model's conditionDpBean and refreshes the text. The operator list is
 * fed by collecting conditionDpBean, and picking an operator goes back to the view model. Struct
 * handling needs setStructDpPropertyConfig and setStructDpConfigPropertyKey to be called before
 * the user interacts.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.PercentUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.business.util.TimeUtil
import com.calverex.smart.scene.business.util.keyboard.KeyboardStateObserver
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceValueTypeFragmentBinding
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.device.datapointdetail.isMatterColorTempDp
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.ValueTypeData
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.SeekBar
import com.calverex.smart.uispecs.component.util.PercentUtils
import com.calverex.smart.uispecs.component.util.TimeTransferUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceValueTypeFragment :  Hilt_DeviceValueTypeFragment(),DeviceValueTypeFragmentBridge {

    companion object {
        const val TAG="DeviceValueTypeFragment"

        /** A time picker value (seconds) as the text shown for it. */
        @JvmStatic
        fun formatValue(value: String): String = TimeUtil.secondToShowText(value.toInt())

        /**
         * 防止多个sb重复显示浮层
         */
        private var isShowBarFloatView: Boolean = false

        /**
         * Message code that FloaterHandler turns into showFloater on the SeekBar carried in
         * msg.obj.
         */
        private const val WHAT_SHOW_FLOATER = 1

        /**
         * Message code that FloaterHandler turns into hideFloater on the SeekBar carried in
         * msg.obj.
         */
        private const val WHAT_HIDE_FLOATER = 2
    }

    /**
     * Shared with the host activity, so conditionDpBean and the update calls below act on the same
     * state the rest of the condition flow sees.
     */
    val viewModel: ConditionDatapointListViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: DeviceValueTypeFragmentBinding

    /**
     * 用于结构体
     */
    private var isStructDpPropertyConfig: Boolean? = null

    /**
     * Key of the struct property this screen edits, matched against basicData.propertyKey when
     * looking up the property's valueData.
     */
    var structDpConfigPropertyKey: String? = null

    // 获取倒计时总秒数
    private fun getCountDownValue(): Int {
        // Reads the three wheels of the time picker and combines them into a total number of
        // seconds. If any wheel can't be found or read, the catch turns the exception into 0.
        return try {
            val timePicker = binding.timeNumberPicker
            val hourPicker =
                timePicker.findViewById<NumberPicker>(R.id.np_hour)
            val hour = hourPicker.value
            val minutePicker =
                timePicker.findViewById<NumberPicker>(R.id.np_minute)
            val minute = minutePicker.value
            val secondPicker =
                timePicker.findViewById<NumberPicker>(R.id.np_second)
            val second = secondPicker.value
            // Ordered hour, minute, second, which is the order passed to hmsToS.
            val arr = intArrayOf(hour, minute, second)
            TimeTransferUtils.hmsToS(arr)
        } catch (e: Exception) {
            0
        }
    }
    /**
     * A null token means there is no window to act on, so nothing is done.
     */
    private fun hideKeyboard(token: IBinder?) {
        token?.let {
            val im = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    private fun initListener(){
        with(binding){
            // Without this check requireActivity would throw once the fragment is detached.
            if (!isAdded) {
                return
            }
            // When the soft keyboard hides, focus is cleared from the value field so it stops
            // showing an active cursor. The observer is kept in a field so onDestroyView can
            // remove this listener.
            keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(requireActivity())?.apply {
                setKeyboardVisibilityListener(object : KeyboardStateObserver.KeyboardVisibilityListener {
                    override fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
                        if (!isKeyboardVisible) {
                            tvDeviceValue.clearFocus()
                        }
                    }
                })
            }
            // Kept in mTextWatcher after being attached to the value field.
            mTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }.also {
                tvDeviceValue.addTextChangedListener(it)
            }
        }
    }

    private var keyboardStateObserver: KeyboardStateObserver? = null

    private var mTextWatcher : TextWatcher  ? = null

    /**
     * Called by the activity for its touch events. Returns true, so the event counts as handled,
     * only when the touch fell outside a focused EditText while the keyboard was up.
     */
    override fun dispatchTouchFromActivity(
        ev: MotionEvent,
        view: View?,
    ): Boolean {
        if (isShouldHideKeyboard(view, ev)) {
            hideKeyboard(view?.windowToken)
            return true
        }
        return false
    }

    private fun isShouldHideKeyboard(
        view: View?,
        ev: MotionEvent,
    ): Boolean {
        // The keyboard-shown test runs only while the fragment is added. When the fragment is not
        // added, the check is skipped and the bounds test below still runs.
        if (isAdded && !KeyboardStateObserver.isSoftShowing(requireActivity())) {
            return false
        }
        // 是否是EditText
        if (view is EditText) {
            // Builds the field's box in window coordinates from its location and size. The
            // comparisons are strict, so a touch exactly on an edge counts as outside and hides
            // the keyboard. For example, with left 10 and width 100, x = 110 is outside.
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated here so initListener can reach binding right away. initListener wires the
        // keyboard observer and text watcher before the view is returned.
        binding = DeviceValueTypeFragmentBinding.inflate(inflater, container, false)
        initListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the keyboard listener registered in initListener, so it doesn't call into a
        // destroyed view.
        keyboardStateObserver?.removekeyboardVisibilityListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs when the user picks an operator. In struct mode it updates the selected struct
        // property. Otherwise it changes the operator of the whole condition.
        val adapter = DeviceValueAdapter { operator ->
            val isStructDpPropertyConfig = isStructDpPropertyConfig()
            if (isStructDpPropertyConfig) {

                // Looks up the struct property whose key equals structDpConfigPropertyKey and
                // takes its valueData. The result is null if the bean, struct data or matching
                // property is missing.
                val structTypePropertyValueData = viewModel.conditionDpBean.value
                    ?.deviceConditionData
                    ?.structTypeData
                    ?.properties
                    ?.firstOrNull { structTypePropertyData ->
                        structTypePropertyData.basicData.propertyKey == structDpConfigPropertyKey
                    }?.valueData

                // 未设置值时使用最小值
                val value = structTypePropertyValueData?.value ?: structTypePropertyValueData?.min
                // structDpConfigPropertyKey must already be set in struct mode, or the !! throws
                // NullPointerException.
                viewModel.updateStructPropertyValueData(
                    structDpConfigPropertyKey!!,
                    operator,
                    value
                )
            } else {
                viewModel.changeValueOperator(operator)
            }
        }
        binding.rvDeviceOperator.adapter = adapter

        with(binding.sbDeviceValue) {
            setIndicatorPopupEnabled(true)
            // Updates the value objects in place while the user drags. Programmatic setProgress
            // calls pass fromUser = false and return early, so setting up a mode never writes
            // back.
            setOnProgressChangeListener(object : SeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    viewModel.conditionDpBean.value?.let {
                        val deviceData = it.deviceConditionData
                        val rule = it.dpTranslateRule

                        when {
                            // For struct datapoints the raw progress goes, unconverted, into the
                            // matching property's value.
                            deviceData.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT -> {
                                val valueData =
                                    deviceData.structTypeData?.properties?.firstOrNull { structTypePropertyData ->
                                        structTypePropertyData.basicData.propertyKey == structDpConfigPropertyKey
                                    }?.valueData
                                valueData?.value = progress
                            }

                            else -> {
                                val valueTypeData = deviceData.valueTypeData
                                if (valueTypeData != null) {
                                    // capability comes from rule, so whenever it equals "temp" or
                                    // starts with "mattertemp" the rule is non-null. That is why
                                    // the later rule!! can't throw in this branch.
                                    val capability = rule?.capability // 获取 capability 值
                                    val isMatterTemp = capability?.startsWith("mattertemp") ?: false
                                    if (capability == "temp" || isMatterTemp) {
                                        // 色温类型：Matter 色温需反转得到真实值
                                        val actualValue = if (deviceData.isMatterColorTempDp()) {
                                            // Matter colour temperature runs its bar reversed, so
                                            // the stored value is mirrored within the range. For
                                            // example, with min 100, max 500 and progress 150, the
                                            // value is 500 - (150 - 100) = 450. This mirrors the
                                            // progress = min + (max - value) used when the bar is
                                            // set up.
                                            valueTypeData.max - (progress - valueTypeData.min)
                                        } else {
                                            progress
                                        }
                                        valueTypeData.value = actualValue

                                        L.i(
                                            TAG,
                                            "matterColorTemp select value: $progress, displayActualValue: ${valueTypeData.value}"
                                        )

                                        // displayValue is derived from the value just stored, so
                                        // it always matches the inverted or direct value.
                                        valueTypeData.displayValue =
                                            rule!!.translate(rule.originId, null, valueTypeData.value)
                                        L.i(
                                            TAG,
                                            "dp value: ${valueTypeData.value}, displayValue: ${valueTypeData.displayValue}"
                                        )
                                    } else {
                                        // Non-temperature datapoints are looked up by device id
                                        // and numeric datapoint id to decide how bar progress maps
                                        // to the stored value. datapointId must parse as an Int.
                                        val deviceDpValueType: DeviceDpValueType? =
                                            DeviceUtil.getDeviceDpValueType(
                                                deviceData.deviceId,
                                                deviceData.datapointId.toInt()
                                            )
                                        when (deviceDpValueType) {
                                            DeviceDpValueType.DP_VALUE_TYPE_PERCENT -> {
                                                // Percent datapoint: progress is a percentage and
                                                // PercentUtils converts it back into the min..max
                                                // range.
                                                valueTypeData.value  = PercentUtils.percentToValue(
                                                    progress,
                                                    valueTypeData.min,
                                                    valueTypeData.max
                                                )
                                            }
                                            DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> {
                                                // Percent datapoint counted from one: converted back
                                                // with PercentUtil.percentToValueFromOne.
                                                valueTypeData.value = PercentUtil.percentToValueFromOne(
                                                    progress,
                                                    valueTypeData.min,
                                                    valueTypeData.max
                                                )
                                            }
                                            else ->{
                                                // Any other type, or an unknown one, stores progress
                                                // directly, because in value mode the bar's own
                                                // range is min..max.
                                                valueTypeData.value = progress
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        with(binding) {
                            // The label is rewritten only while it is visible, and in each case it
                            // is recomputed from progress rather than from the value stored above.
                            if (tvDeviceValue.visibility == View.VISIBLE) {
                                tvDeviceValue.text = when {
                                    deviceData.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT -> {
                                        deviceData.structTypeData?.properties?.firstOrNull { structTypePropertyData ->
                                            structTypePropertyData.basicData.propertyKey == structDpConfigPropertyKey
                                        }?.let { structTypePropertyData ->
                                            TempUtil.commonDpUnitFormat(progress.toString(), structTypePropertyData.valueData!!.scale, structTypePropertyData.valueData!!.unit, false, false)
                                        }
                                    }
                                    else -> {
                                        val valueTypeData = deviceData.valueTypeData
                                        if (valueTypeData != null) {
                                            val capability = rule?.capability // 获取 capability 值
                                            val isMatterTemp = capability?.startsWith("mattertemp") ?: false
                                            if (capability == "temp" || isMatterTemp) {
                                                // Matter 色温需反转显示值
                                                rule!!.translateWithoutUnit(
                                                    rule.originId,
                                                    null,
                                                    if (deviceData.isMatterColorTempDp()) {
                                                        valueTypeData.max - (progress - valueTypeData.min)
                                                    } else {
                                                        progress
                                                    }
                                                )
                                            }else {
                                                // Handle other capabilities using DeviceDpValueType
                                                val deviceDpValueType: DeviceDpValueType? =
                                                    DeviceUtil.getDeviceDpValueType(
                                                        deviceData.deviceId,
                                                        deviceData.datapointId.toInt()
                                                    )

                                                when (deviceDpValueType) {
                                                    DeviceDpValueType.DP_VALUE_TYPE_PERCENT -> {
                                                        // For percentages, just use the raw value
                                                        progress.toString()
                                                    }
                                                    DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> {
                                                        // For percentage scales 1-100, just use the raw value
                                                        progress.toString()
                                                    }
                                                    else -> {
                                                        // Default handling for numeric values
                                                        TempUtil.commonDpUnitFormat(progress.toString(), valueTypeData.scale, valueTypeData.unit, false, false)
                                                    }
                                                }
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Hides the step tip after every user change, even when conditionDpBean is
                    // null.
                    binding.tvValueTip.visibility = View.INVISIBLE
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }

        // Theme colours: n5 is the thumb colour, N5().n1 the indicator text and n7 the track. A
        // progress type of 0 is the default until a mode method sets its own.
        var bgColor = ThingTheme.B6().n5
        var thumbColor = ThingTheme.B6().N5().n1
        val iconColor = ThingTheme.B6().n7
        binding.sbDeviceValue.setThumbColor(-1, bgColor)
        binding.sbDeviceValue.setIndicatorTextColor(thumbColor)
        binding.sbDeviceValue.setTrackColor(iconColor)
        binding.sbDeviceValue.setProgressType(0)

        // Re-submits every non-null condition to the operator adapter while the fragment's view is
        // at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.conditionDpBean.collect { dp -> dp?.let { adapter.submit(it) } }
        }
    }

    /**
     * Created once, the first time plain-value mode runs with a scale above zero, and then reused.
     */
    private var filter: InputFilter? = null

    /**
     * Set-once: only the first non-null value sticks, and later calls are ignored. Passing null
     * leaves the field open for a later call.
     */
    internal fun setStructDpPropertyConfig(isStructDpPropertyConfig: Boolean?) {
        if (this.isStructDpPropertyConfig == null) {
            this.isStructDpPropertyConfig = isStructDpPropertyConfig
        }
    }

    internal fun isStructDpPropertyConfig(): Boolean {
        return isStructDpPropertyConfig ?: false
    }

    /**
     * Set-once like the flag above: after a non-null key is stored, later keys are ignored.
     */
    internal fun setStructDpConfigPropertyKey(propertyKey: String?) {
        if (this.structDpConfigPropertyKey == null) {
            this.structDpConfigPropertyKey = propertyKey
        }
    }
    /**
     * Sets the bar up for percent datapoints. Without reversal the bar runs over percent with step
     * 1 and no decimals. With reversal it runs over the raw min..max range and shows the rule's
     * translated value.
     */
    private fun setPercentMode(
        binding: DeviceValueTypeFragmentBinding,
        capability: String?,
        valueData: ValueTypeData,
        rule: DpTranslateRule?,
        progressReversal: Boolean
    ) {
        with(binding) {
            if (!progressReversal) {
                // 百分比模式
                sbDeviceValue.setProgressType(1)
                sbDeviceValue.setStep(1)
                sbDeviceValue.setScale(0)
                sbDeviceValue.setMax(100)
                // "percent" starts the bar at 0. Any other capability reaching here ("percent1")
                // starts it at 1, in line with the range labels set below.
                sbDeviceValue.setMin(if (capability == "percent" ) 0 else 1)
            } else {
                // 非百分比模式：valueData.min to valueData.max
                sbDeviceValue.setProgressType(0)
                // Step is at least 1, so a step of 0 or below from the data never reaches the bar.
                sbDeviceValue.setStep(Math.max(valueData.step, 1))
                sbDeviceValue.setScale(0)
                sbDeviceValue.setMin(valueData.min)
                sbDeviceValue.setMax(valueData.max)

                // 确保NumericTransformer设置正确
                if (sbDeviceValue.numericTransformer != transformer) {
                    transformer = object : SeekBar.NumericTransformer() {
                        override fun transform(value: Int): Int {
                            return value
                        }
                    }
                    sbDeviceValue.setNumericTransformer(transformer)
                }
            }

            if (!progressReversal) {
                // 百分比模式下，使用PercentUtil工具类转换值
                val percentValue = when (capability) {
                    // 百分比：0-100范围
                    "percent" -> PercentUtil.valueToPercent(valueData.value, valueData.min, valueData.max)
                    // 百分比1：1-100范围
                    "percent1" -> PercentUtil.valueToPercentFromOne(valueData.value, valueData.min, valueData.max)
                    else -> 0
                }
                // The false passed to setProgress makes the bar's listener see fromUser = false,
                // so this setup doesn't write a value back.
                sbDeviceValue.setProgress(percentValue, false)
                tvDeviceValue.text = percentValue.toString()
                L.i(TAG, "setPercentMode percent: $percentValue")
            } else {
                // 反转滑动条的值
                val progress = valueData.min + (valueData.max - valueData.value)
                L.d(TAG, "setProgress: $progress, valueData.value: ${valueData.value}, isReversal: $progressReversal")
                sbDeviceValue.setProgress(progress, false)
                // 当反转时，显示的值是原始值
                tvDeviceValue.text = rule?.translateWithoutUnit(rule.originId, null, valueData.value)?.toIntOrNull().toString()
                L.i(TAG, "setPercentMode percent: ${tvDeviceValue.text}")
            }

            // When a translate rule exists, the value field is made read-only, because the shown
            // text is derived from the bar.
            rule?.apply {
                tvDeviceValue.run {
                    isEnabled = false
                    isClickable = false
                    isFocusableInTouchMode = false
                    isFocusable = false
                }
            }
            // Falls back to "%" when there is no rule or the rule has no unit. That unit is also
            // appended to both range labels.
            val realUnit = rule?.unit ?: "%"
            tvValueUnit.text = realUnit
            when(capability){
                "percent" -> {
                    tvRangeStart.text = '0'.plus(realUnit)
                }
                else -> {
                    tvRangeStart.text = '1'.plus(realUnit)
                }
            }

            tvRangeEnd.text = "100$realUnit"
        }
    }

    /**
     * Pass-through transformer shared by reversed percent mode and kelvin mode. Each mode compares
     * it with the bar's current transformer before replacing it.
     */
    private var transformer : SeekBar.NumericTransformer? = null

    /**
     * Sets the bar up for colour temperature over the raw min..max range, with the rule's unit.
     * The labels show values translated by the rule. Every translateWithoutUnit result here must
     * parse as an Int, or toInt throws NumberFormatException.
     */
    private fun setKelvinMode(
            binding: DeviceValueTypeFragmentBinding,
            valueData: ValueTypeData,
            rule: DpTranslateRule,
            progressReversal: Boolean
    ) {
        with(binding) {
            sbDeviceValue.setProgressType(0)
            sbDeviceValue.setStep(Math.max(valueData.step, 1))
            sbDeviceValue.setScale(0)
            sbDeviceValue.setUnit(rule.unit)
            sbDeviceValue.setMin(valueData.min)
            sbDeviceValue.setMax(valueData.max)

            // 确保NumericTransformer设置正确
            if (sbDeviceValue.numericTransformer != transformer) {
                transformer = object : SeekBar.NumericTransformer() {
                    override fun transform(value: Int): Int {
                        return value
                    }
                }
                sbDeviceValue.setNumericTransformer(transformer)
            }

            // With reversal, progress is mirrored as min + (max - value). Without it, the value is
            // used directly.
            val progress = if (progressReversal) valueData.min + (valueData.max - valueData.value) else valueData.value
            L.d(TAG, "setProgress: $progress, valueData.value: ${valueData.value}, isReversal: $progressReversal")
            sbDeviceValue.setProgress(progress, false)

            // 设置显示范围
            val actualMax = if (progressReversal) valueData.min else valueData.max
            val actualMin = if (progressReversal) valueData.max else valueData.min
            val displayMin = rule.translateWithoutUnit(rule.originId, null, actualMin).toInt()
            val displayMax = rule.translateWithoutUnit(rule.originId, null, actualMax).toInt()
            // The centre label shows the translation of the stored value, not of the mirrored
            // progress.
            val kelvin = rule.translateWithoutUnit(rule.originId, null, valueData.value).toInt()
            tvDeviceValue.text = kelvin.toString()
            L.i(TAG, "setKelvinMode kelvin: $kelvin, displayMin: $displayMin, displayMax: $displayMax")
            // The value field is always read-only in this mode, whether or not a rule is present.
            tvDeviceValue.run {
                isEnabled = false
                isClickable = false
                isFocusableInTouchMode = false
                isFocusable = false
            }
            tvValueUnit.text = rule.unit

            tvRangeStart.text = StringBuilder().append(displayMin).append(rule.unit).toString()
            tvRangeEnd.text = StringBuilder().append(displayMax).append(rule.unit).toString()
        }
    }
    private fun setIcon(
        binding: DeviceValueTypeFragmentBinding,
        capability: String?
    ){
        // Only "bright" and "temp" change anything. Every other capability leaves the icons and
        // bar styling as they were. "temp" also makes the scrubber transparent and puts the
        // temperature gradient drawable behind the bar.
        if (capability == "bright"){
            binding.ivDeviceStart.setImageResource(R.drawable.scene_ic_bright_start)
            binding.ivDeviceEnd.setImageResource(R.drawable.scene_ic_bright_end)
        }else if (capability ==  "temp"){
            binding.ivDeviceStart.setImageResource(R.drawable.scene_ic_temp_start)
            binding.ivDeviceEnd.setImageResource(R.drawable.scene_ic_temp_end)
            binding.sbDeviceValue.setScrubberColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            binding.sbDeviceValue.setBgDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.device_condition_temp_bg))

        }
    }

    /**
     * Plain numeric mode: the bar runs over min..max with the data's scale and unit, and every
     * label is formatted through commonDpUnitFormat from the same scale and unit.
     */
    private fun setValueMode(
        binding: DeviceValueTypeFragmentBinding,
        valueData: ValueTypeData
    ) {
        with(binding) {
            sbDeviceValue.setProgressType(0)
            sbDeviceValue.setStep(Math.max(valueData.step, 1))
            sbDeviceValue.setScale(valueData.scale)
            sbDeviceValue.setUnit(valueData.unit)
            sbDeviceValue.setMin(valueData.min)
            sbDeviceValue.setMax(valueData.max)
            // false as fromUser keeps the bar's listener from writing the initial value back.
            sbDeviceValue.setProgress(valueData.value, false)
            val valueText = TempUtil.commonDpUnitFormat(
                valueData.value.toString(),
                valueData.scale,
                valueData.unit,
                false,
                false
            )
            L.i(TAG, "setValueMode value: $valueText")
            tvDeviceValue.text = valueText
            tvValueUnit.text = valueData.unit
            // The range labels pass true as the last formatting flag, while the centre value
            // passes false.
            tvRangeStart.text = TempUtil.commonDpUnitFormat(
                valueData.min.toString(),
                valueData.scale,
                valueData.unit,
                false,
                true
            )
            tvRangeEnd.text =TempUtil.commonDpUnitFormat(
                valueData.max.toString(),
                valueData.scale,
                valueData.unit,
                false,
                true
            )
        }
    }

    /**
     * Entry point for numeric datapoints. It lays out the bar according to dpId, fills the step
     * tip, then hands off to updateValueInputUI to pick the mode and set values. binding must
     * exist, so this may only be called after onCreateView.
     */
    internal fun inputSeekData(
        valueData: ValueTypeData,
        rule: DpTranslateRule?,
        capability: String? = null,
        dpId: String? = null,
        progressReversal: Boolean = false
    ) {
        with(binding) {
            // Datapoints whose dpId is "bright" or "temp" place the bar between the start and end
            // icons with no margin and hide the text range labels. Every other dpId pins the bar
            // to the parent edges with the p9 margin and shows the range labels instead.
            val isBrightOrTemp = dpId == "bright"  || dpId == "temp"
            if (isBrightOrTemp) {
                // 更新约束
                ConstraintSet().run {
                    clone(binding.clSeek)
                    connect(R.id.sb_device_value, ConstraintSet.START, R.id.iv_device_start, ConstraintSet.END, 0)
                    connect(R.id.sb_device_value, ConstraintSet.END, R.id.iv_device_end, ConstraintSet.START, 0)
                    applyTo(binding.clSeek)
                }
            } else {
                // 清除约束，恢复默认
                ConstraintSet().run {
                    clone(binding.clSeek)
                    val dimen =
                        resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_p9)
                    connect(R.id.sb_device_value, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dimen)
                    connect(R.id.sb_device_value, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dimen)
                    applyTo(binding.clSeek)
                }

            }
            tvRangeStart.visibility = if (isBrightOrTemp) View.GONE else View.VISIBLE
            tvRangeEnd.visibility = if (isBrightOrTemp) View.GONE else View.VISIBLE
            ivDeviceStart.visibility = if (isBrightOrTemp) View.VISIBLE else View.GONE
            ivDeviceEnd.visibility =  if (isBrightOrTemp) View.VISIBLE else View.GONE
            // Converts the integer step into its real size using the scale. For example, step 5
            // with scale 1 gives 5 / 10 = 0.5, formatted "%.1f" as "0.5" in the tip.
            val scaleValue = Math.pow(10.0, valueData.scale.toDouble())
            val tempValue = valueData.step.div(scaleValue)
            val formatUnit = String.format("%." + valueData.scale + "f", tempValue)
            tvValueTip.text = getString(R.string.thing_scene_value_tip, formatUnit)
            updateValueInputUI(capability,dpId,valueData,rule,progressReversal)
        }
    }

    /**
     * Picks the mode in a fixed order. A rule whose capability is "temp" wins over the capability
     * argument, then "percent"/"percent1", and anything else falls to plain-value mode. dpId, not
     * capability, is what setIcon receives as its capability argument.
     */
    private fun updateValueInputUI(
            capability: String?,
            dpId: String?,
            valueData: ValueTypeData,
            rule: DpTranslateRule?,
            progressReversal: Boolean
    ) {

        with(binding) {
            when {
                rule != null && rule.capability == "temp" -> {
                    L.i(TAG, "temp capability")
                    setIcon(binding, dpId)
                    setKelvinMode(binding, valueData, rule, progressReversal)
                }
                capability == "percent" || capability == "percent1" -> {
                    L.i(TAG, "percent capability")
                    setIcon(binding, dpId)
                    setPercentMode(binding, capability, valueData, rule, progressReversal)
                }
                else -> {
                    L.i(TAG, "normal capability")
                    setIcon(binding, dpId)
                    setValueMode(binding, valueData)
                    // Once the filter exists, every later plain-value call attaches it, even when
                    // the new data has scale 0.
                    if (valueData.scale > 0 && filter == null) {
                        filter = object : InputFilter {
                            override fun filter(
                                source: CharSequence?,
                                start: Int,
                                end: Int,
                                dest: Spanned?,
                                dstart: Int,
                                dend: Int
                            ): CharSequence? {
                                return null
                            }
                        }
                    }
                    filter?.let {
                        if (!(tvDeviceValue.filters.contains(it))) {
                            L.d(TAG,"add InputFilter")
                            // Replaces the whole filter array of the value field with just this
                            // filter, dropping any filters set elsewhere.
                            tvDeviceValue.filters = arrayOf(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts to the main looper, so floater show and hide always run on the UI thread.
     */
    private val mHandler: Handler = FloaterHandler()

    /**
     * Every message must carry the target SeekBar in obj, because it is cast without a check. The
     * shared flag is updated on each show or hide.
     */
    class FloaterHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_SHOW_FLOATER -> {
                    (msg.obj as SeekBar).showFloater()
                    isShowBarFloatView = true
                }
                WHAT_HIDE_FLOATER -> {
                    (msg.obj as SeekBar).hideFloater()
                    isShowBarFloatView = false
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * If a floater is already showing, every pending hide message is cancelled, whichever bar it
     * targets, and one hide is queued 1000 ms out, keeping it visible while interaction continues.
     * Otherwise a show is queued at 100 ms and a hide at 1500 ms.
     */
    private fun showFloater(sb: SeekBar) {
        if(isShowBarFloatView) {
            mHandler.removeMessages(WHAT_HIDE_FLOATER)
            mHandler.obtainMessage().let {
                it.obj = sb
                it.what = WHAT_HIDE_FLOATER
                mHandler.sendMessageDelayed(it, 1000)
            }
        }else{
            mHandler.obtainMessage().let {
                it.obj = sb
                it.what = WHAT_SHOW_FLOATER
                mHandler.sendMessageDelayed(it, 100)
            }

            mHandler.obtainMessage().let {
                it.obj = sb
                it.what = WHAT_HIDE_FLOATER
                mHandler.sendMessageDelayed(it, 1500)
            }
        }
    }

    internal var isFirstOpen: Boolean = true
    /**
     * Sets up the time picker for time datapoints, and each wheel change pushes the new total
     * seconds to the view model. The max is set before the min and the current value set last.
     */
    internal fun inputPickerData(value: ValueTypeData, progressReversal: Boolean){
        with(binding){
            val dpValue = value.value
            timeNumberPicker.setTimeType(if(progressReversal) 0 else 1)
            timeNumberPicker.setFormatter { formatValue(it) }
            timeNumberPicker.setMaxValue(value.max)
            timeNumberPicker.setMinValue(value.min)
            timeNumberPicker.setCurrentValue(dpValue)

            // The hour, minute and second listeners all recompute the full total through
            // getCountDownValue, so the view model always receives seconds for the whole picker,
            // not just the wheel that moved.
            timeNumberPicker.findViewById<NumberPicker>(R.id.np_hour)?.setOnValueChangedListener { picker: NumberPicker?, oldVal: Int, newVal: Int -> viewModel.updateTimeValueData(getCountDownValue()) }
            timeNumberPicker.findViewById<NumberPicker>(R.id.np_minute)?.setOnValueChangedListener { picker: NumberPicker?, oldVal: Int, newVal: Int -> viewModel.updateTimeValueData(getCountDownValue()) }
            timeNumberPicker.findViewById<NumberPicker>(R.id.np_second)?.setOnValueChangedListener { picker: NumberPicker?, oldVal: Int, newVal: Int -> viewModel.updateTimeValueData(getCountDownValue()) }

        }

    }
}
