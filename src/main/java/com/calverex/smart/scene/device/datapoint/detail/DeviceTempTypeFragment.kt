/*
 * Shows a temperature condition editor: a list of comparison operators, and a seek bar whose
 * progress is an index into the view model's temperature lists. User taps and drags go to the
 * shared ConditionDatapointListViewModel, and its conditionDpBean flow is collected to redraw the
 * screen. Two local flags mark whether the next emission came from a user action. If so, only the
 * operator list is refreshed, and the seek bar stays where the user left it.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.device.databinding.DeviceTempTypeFragmentBinding
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.uispecs.component.SeekBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceTempTypeFragment: Hilt_DeviceTempTypeFragment() {

    private lateinit var binding: DeviceTempTypeFragmentBinding

    /**
     * Scoped to the activity, so all fragments using activityViewModels in the same activity share
     * this condition state.
     */
    private val viewModel: ConditionDatapointListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceTempTypeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user callbacks below set these flags, and the collector reads and clears them, so
        // they live in this shared closure.
        var changeOperator = false
        var changeValue = false
        val adapter = DeviceValueAdapter {
            changeOperator = true
            L.d("DeviceTempTypeFragment", "onOperatorClick, changeOperator: $changeOperator, now: $it")
            viewModel.changeValueOperator(it)
        }
        binding.rvDeviceOperator.adapter = adapter

        binding.sbDeviceValue.setIndicatorPopupEnabled(false)
        binding.sbDeviceValue.setOnProgressChangeListener(object : SeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user mark changeValue and update the view model.
                if (!fromUser) return
                // Progress is used directly as the list index, and a null list leaves the label
                // empty.
                binding.tvDeviceValue.text = viewModel.tempConvertWithScaleRangeList?.get(progress)
                changeValue = true
                L.d("DeviceTempTypeFragment", "onProgressChanged, changeValue: $changeValue, now: $progress")
                viewModel.updateValueData(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Collection is suspended while the view's lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.conditionDpBean.collect {
                val datapoint = it?.deviceConditionData
                L.d("DeviceTempTypeFragment", "datapointDetail on collect, changeValue: $changeValue, changeOperator: $changeOperator")
                datapoint?.valueTypeData?.let { valueTypeData ->
                    adapter.submitList(valueTypeData.operators)
                    // Only reset the seek bar when the update did not come from the user
                    if (!changeValue && !changeOperator) {
                        binding.sbDeviceValue.progressType = 0
                        binding.sbDeviceValue.step = 1
                        binding.sbDeviceValue.min = 0
                        // Progress runs from 0 to size minus 1, so each step picks one entry: five
                        // temperatures give a max of 4, and a null list gives 0.
                        binding.sbDeviceValue.max = (viewModel.tempConvertRangeList?.size ?: 1) - 1
                        binding.sbDeviceValue.setProgress(valueTypeData.value, false)
                        // A stored value outside the list, such as -1 or 5 with five entries,
                        // falls back to the first entry.
                        binding.tvDeviceValue.text = viewModel.tempConvertWithScaleRangeList?.let { tempRangeList ->
                            if (valueTypeData.value < 0 || valueTypeData.value >= tempRangeList.size) tempRangeList[0]
                            else tempRangeList[valueTypeData.value]
                        }
                        binding.tvValueUnit.text = viewModel.showTempUnit
                        binding.tvRangeStart.text = "${viewModel.tempConvertWithScaleRangeList?.first()}${viewModel.showTempUnit}"
                        binding.tvRangeEnd.text = "${viewModel.tempConvertWithScaleRangeList?.last()}${viewModel.showTempUnit}"
                    }

                }
                // The flags are cleared after every emission, including those without
                // valueTypeData, so only the emission right after a user action skips the reset.
                changeOperator = false
                changeValue = false
                L.d("DeviceTempTypeFragment", "reset to false")
            }
        }
    }
}
