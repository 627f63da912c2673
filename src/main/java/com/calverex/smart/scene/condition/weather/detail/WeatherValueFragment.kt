/*
 * Lets the user pick a numeric weather-condition value and a comparison operator, keeping a seek
 * bar, an editable value field and an operator list in step with the activity-scoped
 * WeatherDetailViewModel. Each view is rebuilt from the view model's weatherData stream while the
 * view is started, and user changes go back through changeValueOperator and
 * updateValueWeatherData. Values typed on the keyboard are snapped into range when the soft
 * keyboard closes. The host activity forwards touches through dispatchTouchFromActivity, so
 * tapping outside the focused field hides the keyboard. Lifecycle overrides also report fragment
 * visibility to the Sensors Data tracker.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.business.util.keyboard.KeyboardStateObserver
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherValueFragmentBinding
import com.calverex.smart.uispecs.component.SeekBar

class WeatherValueFragment : Fragment(), WeatherValueTypeFragmentBridge {

    /**
     * Scoped to the host activity, so sibling fragments of the weather detail screen read and
     * write the same weatherData.
     */
    private val viewModel by activityViewModels<WeatherDetailViewModel>()

    private lateinit var binding: WeatherValueFragmentBinding

    /**
     * Kept so onDestroyView can detach the visibility listener that initListener registers.
     */
    private var keyboardStateObserver: KeyboardStateObserver?=null

    /**
     * Attached only while the keyboard is shown and detached before the typed value is snapped, so
     * the snapped text is not re-filtered.
     */
    private var mTextWatcher: TextWatcher?=null

    /**
     * The first keyboard-hide callback only clears this flag, so no value is snapped or saved on
     * that first callback.
     */
    private var isFirstOpen = true

    /**
     * 隐藏输入框
     */
    private fun hideKeyboard(token: IBinder?) {
        // A null token means there is no focused window to hide the keyboard from, so nothing
        // happens.
        token?.let {
            val im: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Registers the keyboard show and hide handlers and builds the text filter that those handlers
     * add and remove. It runs from onCreateView, once the binding has been inflated.
     */
    private fun initListener() {
        // The anonymous listeners capture this local copy, so they keep using the binding from the
        // view they were created with.
        val binding = binding
        if(!isAdded) return
        keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(requireActivity())
        keyboardStateObserver?.setKeyboardVisibilityListener(object :KeyboardStateObserver.OnKeyboardVisibilityListener{
            // Styles the value field in the highlighted look and starts filtering input while the
            // user types.
            override fun onKeyboardShow() {
                binding.tvValue.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.scene_bg_display_value_red
                    )
                binding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.thing_theme_color_m1
                    )
                )
                binding.tvValue.addTextChangedListener(mTextWatcher)
            }

            // On hide, restores the normal style, clamps the typed text into the view model's
            // range, writes it back to the field and saves it through updateValueWeatherData.
            override fun onKeyboardHide() {
                if (!isFirstOpen) {
                    val weatherData = viewModel.weatherData.value
                    weatherData?.let {
                        binding.tvValue.removeTextChangedListener(mTextWatcher)
                        binding.tvValue.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.scene_bg_display_value_black
                            )
                        binding.tvValue.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.thing_theme_color_b6_n1
                            )
                        )
                        // Without range data there is nothing to clamp against, so the field keeps
                        // its style change and nothing is saved.
                        val valueData = it.valueData ?: return@let
                        var newValue = valueData.max
                        // Snap the typed value into [min, max] on the step grid
                        run {
                            // An empty field, or a field holding only "-", counts as min.
                            if (binding.tvValue.text.toString().isEmpty() || (binding.tvValue.text.toString().length == 1 && binding.tvValue.text.toString().equals("-"))) {
                                newValue = valueData.min
                                return@run
                            } else {
                                // Text such as "12.7" becomes 12.7f and then 12, because toInt
                                // drops the fraction. Text that does not parse becomes min.
                                val beforeValue = try {
                                    binding.tvValue.text.toString().toFloat().toInt()
                                } catch (e: Exception) {
                                    valueData.min
                                }
                                if (beforeValue > valueData.max) {
                                    newValue = valueData.max
                                    return@run
                                }
                                if (beforeValue < valueData.min) {
                                    newValue = valueData.min
                                    return@run
                                }
                                // Walks up from min in whole steps and stops at the first grid
                                // value at or above the typed value. With min 0, max 100 and step
                                // 5, typing 37 gives 40, and typing 35 stays 35.
                                newValue = valueData.min
                                while (newValue <= valueData.max) {
                                    if (beforeValue == newValue) {
                                        newValue = beforeValue
                                        return@run
                                    }
                                    if (beforeValue < newValue) {
                                        return@run
                                    }
                                    // If the next step would pass max, the result is max itself.
                                    // With max 99 and step 5, typing 97 gives 99.
                                    if (valueData.step + newValue > valueData.max) {
                                        newValue = valueData.max
                                        return@run
                                    }
                                    newValue += valueData.step
                                }
                                // Used only when the loop ends without choosing a value.
                                newValue = beforeValue
                            }
                        }
                        binding.tvValue.setText("" + newValue)
                        viewModel.updateValueWeatherData(newValue)
                    }
                }
                isFirstOpen = false
            }

        })
        // Clears the field when its whole content is a single "." or "+", so neither can begin a
        // number.
        mTextWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //nothing to do
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //nothing to do
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1 && (s[0] == '.' || s[0] == '+')) {
                    binding?.tvValue?.setText("")
                }
            }
        }
    }

    /**
     * Gives true only when the soft keyboard is showing, the focused view is an EditText, and the
     * touch falls outside that view's window-relative bounds. Touches exactly on an edge count as
     * outside, because the comparisons are strict.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if(isAdded && !KeyboardStateObserver.isSoftShowing(requireActivity())){
            return false
        }
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val rihgt = left + v.width
            return if (event.x > left && event.x < rihgt && event.y > top && event.y < bottom) {
                // left,top,right,bottom
                false
            } else true
        }
        return false
    }

    /**
     * Called by the host activity for each touch. It returns true after hiding the keyboard for an
     * outside tap, and false when the touch was not handled here.
     */
    override fun dispatchTouchFromActivity(ev: MotionEvent, focusView: View?): Boolean {
        if (isShouldHideKeyboard(focusView, ev)) {
            hideKeyboard(focusView?.windowToken)
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WeatherValueFragmentBinding.inflate(inflater, container, false)
        // Must run after inflation, because the listeners capture the freshly created binding.
        initListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops keyboard callbacks from styling or reading views that belong to a destroyed view.
        keyboardStateObserver?.removekeyboardVisibilityListener()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Operator taps in the list go straight to the view model, and the list is refilled from
        // the collected weatherData further down.
        val adapter = WeatherValueAdapter {
            viewModel.changeValueOperator(it)
        }
        binding.rvWeatherOperator.adapter = adapter

        binding.sbWeatherValue.setIndicatorPopupEnabled(true)
        binding.sbWeatherValue.setOnProgressChangeListener(object :
            SeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: com.calverex.smart.uispecs.component.SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Ignores the progress changes made by setProgress in the collector below, so only
                // user drags change the stored value.
                if (!fromUser) return
                val data = viewModel.weatherData.value
                val valueData = data?.valueData

                // Changes the value on the current valueData object in place, without going
                // through a view-model update method.
                valueData?.value = progress

                val tempUnit =
                    (viewModel.weatherData.value)?.sceneCondition?.extraInfo?.tempUnit
                // The text shown while dragging depends on the condition's temperature unit:
                // Celsius formatted with the Celsius sign, Fahrenheit as the bare number, and
                // anything else formatted with the value's own unit.
                if (tempUnit == ConfigUtil.TEMPER_CELSIUS) {
                    binding.tvValue.text = viewModel.weatherData.value?.valueData?.let {
                        TempUtil.commonDpUnitFormat(
                            "$progress",
                            0,
                            ConfigUtil.TEMPER_CELSIUS_SIGN
                        )
                    }
                } else if (tempUnit == ConfigUtil.TEMPER_FAHRENHEIT) {
                    //华氏度
                    binding.tvValue.text = "$progress"
                } else {
                    binding.tvValue.text = viewModel.weatherData.value?.valueData?.let {
                        TempUtil.commonDpUnitFormat(
                            "$progress", 0,
                            it.unit
                        )
                    }
                }

            }

            override fun onStartTrackingTouch(
                seekBar: com.calverex.smart.uispecs.component.SeekBar?
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: com.calverex.smart.uispecs.component.SeekBar?
            ) {
            }

        })
        // Collects only while the view lifecycle is at least started, and rebuilds the seek bar,
        // labels and operator list for every non-null valueData emitted.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weatherData.collect {
                it?.valueData?.let { valueData ->
                    binding?.sbWeatherValue?.progressType = 0
                    binding?.sbWeatherValue?.step = valueData.step
                    binding?.sbWeatherValue?.unit = valueData.unit
                    binding?.sbWeatherValue?.min = valueData.min
                    binding?.sbWeatherValue?.max = valueData.max
                    binding?.sbWeatherValue?.setProgress(valueData.value, false)

                    // Temperature values prefer the condition's chosen tempUnit. When none is set,
                    // the unit comes from the value's own unit string.
                    if (TempUtil.isTempUnit(valueData.unit)) {
                        val tempUnit =
                            (viewModel.weatherData.value)?.sceneCondition?.extraInfo?.tempUnit
                        // The Celsius branch formats with the Celsius sign through TempUtil. The
                        // Fahrenheit branch appends the Fahrenheit sign to the raw numbers.
                        if (tempUnit != null) {
                            if (ConfigUtil.TEMPER_CELSIUS == tempUnit) {
                                binding.sbWeatherValue.unit = ConfigUtil.TEMPER_CELSIUS_SIGN
                                binding.tvValue.text = TempUtil.commonDpUnitFormat(
                                    "${valueData.value}",
                                    0,
                                    ConfigUtil.TEMPER_CELSIUS_SIGN
                                )
                                binding.sbWeatherValue.targetUnit = ConfigUtil.getTempUnitSign()
                                binding.tvRangeStart.text = TempUtil.commonDpUnitFormat(
                                    "${valueData.min}",
                                    0,
                                    ConfigUtil.TEMPER_CELSIUS_SIGN,
                                    true
                                )
                                binding.tvRangeEnd.text = TempUtil.commonDpUnitFormat(
                                    "${valueData.max}",
                                    0,
                                    ConfigUtil.TEMPER_CELSIUS_SIGN,
                                    true
                                )
                                binding.tvValueUnit.text = ConfigUtil.getTempUnitSign()
                            } else {
                                binding.sbWeatherValue.unit = ConfigUtil.TEMPER_FAHRENHEIT_SIGN
                                binding.tvValue.text = "${valueData.value}"
                                binding.sbWeatherValue.targetUnit =
                                    ConfigUtil.TEMPER_FAHRENHEIT_SIGN
                                binding.tvRangeStart.text =
                                    "${valueData.min}${ConfigUtil.TEMPER_FAHRENHEIT_SIGN}"
                                binding.tvRangeEnd.text =
                                    "${valueData.max}${ConfigUtil.TEMPER_FAHRENHEIT_SIGN}"
                                binding.tvValueUnit.text = ConfigUtil.TEMPER_FAHRENHEIT_SIGN
                            }
                        } else {
                            // With no chosen unit, the seek bar unit is set only when the value's
                            // unit is recognised as Celsius or Fahrenheit. Otherwise the seek bar
                            // keeps the unit set a few lines earlier.
                            if (TempUtil.isCelsiusTempUnit(valueData.unit)) {
                                binding.sbWeatherValue.unit = ConfigUtil.TEMPER_CELSIUS_SIGN
                            } else if (TempUtil.isFahrenheitTempUnit(valueData.unit)) {
                                binding.sbWeatherValue.unit = ConfigUtil.TEMPER_FAHRENHEIT_SIGN
                            }
                            binding.tvValue.text = TempUtil.commonDpUnitFormat(
                                "${valueData.value}",
                                0,
                                valueData.unit
                            )
                            binding.sbWeatherValue.targetUnit = ConfigUtil.getTempUnitSign()
                            binding.tvRangeStart.text = TempUtil.commonDpUnitFormat(
                                "${valueData.min}",
                                0,
                                valueData.unit,
                                true
                            )
                            binding.tvRangeEnd.text = TempUtil.commonDpUnitFormat(
                                "${valueData.max}",
                                0,
                                valueData.unit,
                                true
                            )
                            binding.tvValueUnit.text = valueData.unit
                        }
                        // Temperature values cannot take focus, so only the seek bar can change
                        // them, and the keyboard path is not used for them.
                        binding.tvValue.isFocusable = false
                    } else {
                        // Non-temperature values show plain numbers, with the unit appended to the
                        // range labels.
                        binding.tvValue.text = "${valueData.value}"
                        binding.tvRangeStart.text = "${valueData.min}${valueData.unit}"
                        binding.tvRangeEnd.text = "${valueData.max}${valueData.unit}"
                        binding.tvValueUnit.text = valueData.unit
                    }

                    // Refreshes the operator choices each time new value data arrives.
                    adapter.submitList(valueData.operators)
                }
            }
        }
        // Reports view creation to the Sensors Data auto-tracker. The override hooks below report
        // hide, pause, resume and visibility-hint changes in the same way.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
