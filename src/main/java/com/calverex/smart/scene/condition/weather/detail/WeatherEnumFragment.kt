package com.calverex.smart.scene.condition.weather.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.condition.databinding.WeatherEnumFragmentBinding
import com.calverex.smart.scene.model.constant.WeatherType
import dagger.hilt.android.AndroidEntryPoint

/**
 * The choices of a weather condition (sunny, rain..., or sunrise / sunset). A tap ticks the
 * choice in the screen's view model; a sunrise or sunset choice first asks for its time offset.
 */
@AndroidEntryPoint
class WeatherEnumFragment : Hilt_WeatherEnumFragment() {

    companion object {
        private const val EXTRA_WEATHER_TYPE = "extra_weather_type"

        @JvmStatic
        fun newInstance(weatherType: WeatherType): WeatherEnumFragment =
            WeatherEnumFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_WEATHER_TYPE, weatherType.type)
                }
            }
    }

    private val viewModel by activityViewModels<WeatherDetailViewModel>()

    private lateinit var binding: WeatherEnumFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WeatherEnumFragmentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val weatherType = WeatherType.getByType(arguments?.getString(EXTRA_WEATHER_TYPE))
        val adapter = WeatherEnumAdapter { subType ->
            if (weatherType == WeatherType.WEATHER_TYPE_SUN) {
                SunTimerDialogFragment.newInstance(subType)
                    .show(childFragmentManager, SunTimerDialogFragment::class.java.name)
            } else {
                viewModel.updateEnumWeatherData(subType)
            }
        }
        binding.rvWeatherEnum.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weatherData.collect { data ->
                adapter.submitList(data?.enumData.orEmpty())
            }
        }
    }
}
