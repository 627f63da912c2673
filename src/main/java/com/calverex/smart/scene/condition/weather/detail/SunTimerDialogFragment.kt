/*
 * Shows a full-screen dialog with a wheel picker for choosing an offset before or after sunrise or
 * sunset. The picker's positions 0..32 are turned into labels by timerFormat, with position 16
 * meaning the sun event itself. The starting position is read from the activity-scoped
 * WeatherDetailViewModel. Save writes the chosen position back to that view model and passes it,
 * with the sun type, to updateEnumWeatherData before closing. The sun type travels in the fragment
 * arguments set by newInstance.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.SunTimerDialogFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

/**
 * Description  : SunTimer
 */
@AndroidEntryPoint
class SunTimerDialogFragment : Hilt_SunTimerDialogFragment() {

    companion object {
        private const val EXTRA_SUN_TIMER_TYPE = "extra_sun_timer_type"

        @JvmStatic
        fun newInstance(sunType: String): SunTimerDialogFragment {
            // Putting sunType in the arguments Bundle lets it survive when the system recreates
            // the fragment, which a constructor parameter would not.
            return SunTimerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SUN_TIMER_TYPE, sunType)
                }
            }
        }
    }

    private lateinit var binding: SunTimerDialogFragmentBinding

    /**
     * activityViewModels shares one instance with the host activity, so a value saved here is
     * visible to the screen that opened the dialog.
     */
    private val viewModel: WeatherDetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SunTimerDialogFragmentBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to "sunrise". In timerFormat, any string other than
        // "sunrise" selects the sunset texts.
        val sunType = arguments?.getString(EXTRA_SUN_TIMER_TYPE) ?: "sunrise"
        binding.pickerSunTimer.apply {
            setFormatter {
                timerFormat(requireContext(), it, sunType)
            }
            // There are 16 steps on each side of the centre position 16: 11 steps of five minutes,
            // then 5 steps of one hour.
            maxValue = 32
            value = viewModel.sunTimer
            minValue = 0
            showItemCount = 5
            wrapSelectorWheel = false
        }
        binding.apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            // Tapping the root outside the content closes the dialog without saving, the same as
            // Cancel.
            root.setOnClickListener {
                dismiss()
            }
            tvSave.setOnClickListener {
                // The position is stored in sunTimer so that reopening the dialog starts from it.
                viewModel.sunTimer = pickerSunTimer.value
                viewModel.updateEnumWeatherData(sunType, pickerSunTimer.value)
                dismiss()
            }
        }
    }

    /**
     * Subtracts 16 to get a signed offset. Offsets 1..11 are multiples of five minutes, and larger
     * offsets are hours beyond that. For example, position 20 gives offset 4, which is 20 minutes
     * after, and position 30 gives offset 14, which is 3 hours after.
     */
    fun timerFormat(context: Context, value: Int, sunType: String): String {
        val time = value - 16
        return when {
            time == 0 -> context.getString(
                if (sunType == "sunrise") R.string.scene_sunrise_time else R.string.scene_sunset_time
            )

            time in 1..11 -> {
                val timer = time * 5
                val formatStr =
                    context.getString(if (sunType == "sunrise") R.string.scene_sunrise_after_minutes else R.string.scene_sunset_after_minutes)
                formatStr.format(timer)
            }

            time > 11 -> {
                val formatStr =
                    context.getString(if (sunType == "sunrise") R.string.scene_sunrise_after_hours else R.string.scene_sunset_after_hours)
                formatStr.format(time - 11)
            }

            time in -11..-1 -> {
                val timer = abs(time) * 5
                val formatStr =
                    context.getString(if (sunType == "sunrise") R.string.scene_sunrise_before_minutes else R.string.scene_sunset_before_minutes)
                formatStr.format(timer)
            }

            else -> {
                // Positions 0..4 give offsets -16..-12, which become 5 down to 1 hour before.
                val formatStr =
                    context.getString(if (sunType == "sunrise") R.string.scene_sunrise_before_hours else R.string.scene_sunset_before_hours)
                formatStr.format(abs(time) - 11)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

}
