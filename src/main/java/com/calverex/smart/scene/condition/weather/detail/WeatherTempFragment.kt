/*
 * Shows a temperature condition editor: a seek bar for the value plus a list of comparison
 * operators, both backed by the activity-scoped WeatherDetailViewModel. State flows one way from
 * the view model's weatherData flow, which sets the seek bar's range, step and position, the
 * labels and the operator list. User input flows back by two paths: dragging calls
 * updateTempValue, and operator taps go through WeatherValueAdapter to changeValueOperator. The
 * lifecycle overrides only forward events to the analytics helper after calling super.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.condition.databinding.WeatherValueTempFragmentBinding
import com.calverex.smart.uispecs.component.SeekBar

class WeatherTempFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity that asks for WeatherDetailViewModel.
     */
    private val viewModel by activityViewModels<WeatherDetailViewModel>()

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WeatherValueTempFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WeatherValueTempFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's checked state changes only through submitList in the collector below, so a
        // tap shows up once the view model emits new data.
        val valueAdapter = WeatherValueAdapter { op ->
            viewModel.changeValueOperator(op)
        }

        binding.rvWeatherOperator.adapter = valueAdapter

        binding.tvValueUnit.text = ConfigUtil.getTempUnitSign()
        // The popup is turned off; tvValue shows the current number instead.
        binding.sbWeatherValue.isIndicatorPopupEnabled = false
        binding.sbWeatherValue.onProgressChangeListener = object : SeekBar.OnProgressChangeListener{
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic changes are skipped, so a value pushed in from the collector is not
                // written back to the view model.
                if (!fromUser) return
                binding.tvValue.text = progress.toString()
                viewModel.updateTempValue(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }

        }

        // Collection is tied to the view lifecycle: it is paused below STARTED and cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weatherData.collect {
                // A null emission or null valueData leaves the current UI unchanged.
                it?.apply {
                    valueData?.apply {
                        // Step, min and max are set before setProgress so the incoming value is
                        // placed within the range that arrived with it.
                        binding.sbWeatherValue.progressType = 0
                        binding.sbWeatherValue.step = step
                        binding.sbWeatherValue.min = min
                        binding.sbWeatherValue.max = max
                        binding.sbWeatherValue.setProgress(value,false)
                        valueAdapter.submitList(operators)
                        binding.tvValue.text = value.toString()
                        // Min 16 renders as 16 directly followed by the unit sign, with no space.
                        binding.tvRangeStart.text = "${min}${ConfigUtil.getTempUnitSign()}"
                        binding.tvRangeEnd.text = "${max}${ConfigUtil.getTempUnitSign()}"
                    }
                }
            }
        }
        // Analytics tracking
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

    @Suppress("DEPRECATION")
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {

        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        @JvmStatic
        fun newInstance(): WeatherTempFragment {
            return WeatherTempFragment()
        }
    }
}
