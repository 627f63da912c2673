/*
 * Shows the option values of a scene-condition datapoint and commits the user's pick through a
 * view model shared with the rest of the activity. A collector on conditionDpBean fills the list.
 * For a struct datapoint it shows the options of the first property flagged as configuring and
 * records that property's key. For any other datapoint it shows otherTypeData. A tap does one of
 * three things: it writes the option into the struct property and goes back to the property list,
 * it opens the calculation-type screen, or it stores the option and saves the condition.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.device.databinding.DeviceOtherTypeFragmentBinding
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.device.datapoint.detail.struct.mapToOptionsUIData
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceOtherTypeFragment : ConditionBaseFragment() {

    /**
     * Activity scope lets other condition screens in the same activity see the updates made here.
     */
    private val viewModel: ConditionDatapointListViewModel by activityViewModels()

    /**
     * Stays null until the first bean arrives, so the first emission decides the mode.
     */
    private var isStructDpPropertyConfig: Boolean? = null

    /**
     *
     * EN: key in struct parent dp
     */
    private var structDpConfigPropertyKey: String? = null

    private fun setStructDpPropertyConfig(structDpPropertyConfig: Boolean?) {
        // Only the first call has effect, so later emissions cannot switch the fragment between
        // struct and non-struct handling.
        if (isStructDpPropertyConfig == null) {
            isStructDpPropertyConfig = structDpPropertyConfig
        }
    }

    /**
     * Set on each emission, so the key follows the property currently marked as configuring.
     */
    private fun setStructDpConfigPropertyKey(key: String?) {
        structDpConfigPropertyKey = key
    }

    /**
     * Taps that come before any bean has been collected are handled as non-struct.
     */
    private fun isStructDpPropertyConfig(): Boolean = isStructDpPropertyConfig ?: false

    private lateinit var binding: DeviceOtherTypeFragmentBinding

    override val pageName: String
        get() = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceOtherTypeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OtherDatapointAdapter { option, isShowCalType ->
            if (isStructDpPropertyConfig()) {
                // Expects the collector to have already stored the configuring property's key
                // before any tap.
                viewModel.updateStructPropertyOptionsData(
                    structDpConfigPropertyKey!!,
                    option
                )
                viewModel.backToStructPropertyList(structDpConfigPropertyKey!!, true)
            } else {
                // The adapter's flag decides whether a calculation type must still be chosen
                // before the condition can be saved.
                if (isShowCalType) {
                    viewModel.gotoCalTypeFragment(option)
                } else {
                    // Genre and biz type fall back to CONDITION_STYLE_TRIGGER and 128 when the
                    // fragment has no arguments, the same defaults newInstance uses.
                    viewModel.updateOtherDatapoint(option)
                    // the second parameter keeps its default value
                    viewModel.saveDeviceCondition(
                        requireActivity(),
                        conditionGenre = arguments?.getInt(
                            EXTRA_CONDITION_GENRE,
                            CONDITION_STYLE_TRIGGER
                        ) ?: CONDITION_STYLE_TRIGGER,
                        bizType = arguments?.getInt(EXTRA_BIZ_TYPE, 128) ?: 128
                    )
                }
            }
        }
        binding.rvOtherDatapoint.adapter = adapter

        // Collection is suspended while the fragment is stopped and resumes with the latest bean.
        lifecycleScope.launchWhenStarted {
            viewModel.conditionDpBean.collect { bean ->
                bean?.deviceConditionData?.let { data ->
                    val isStructDpType = data.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT
                    setStructDpPropertyConfig(isStructDpType)
                    if (isStructDpType) {
                        // Struct的属性为OtherType
                        data.structTypeData?.properties?.firstOrNull {
                            it.configuring == true
                        }?.let {
                            setStructDpConfigPropertyKey(it.basicData.propertyKey)
                            val optionList = it.optionsData?.propertyValues?.map { property ->
                                property.mapToOptionsUIData()
                            }
                            adapter.submitList(optionList)
                        }
                    } else {
                        // A null otherTypeData skips submitList, so the list shown before stays on
                        // screen.
                        data.otherTypeData?.map { property ->
                            property.mapToOptionsUIData()
                        }?.let(adapter::submitList)
                    }
                }

            }
        }
    }

    companion object {
        const val TAG = "DeviceOtherTypeFragment"
        const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        const val EXTRA_BIZ_TYPE = "extra_biz_type"
        /**
         * The genre and biz type stored here are read back from the arguments only when a
         * non-struct, non-calculation option is saved.
         */
        fun newInstance(
            genre: Int = CONDITION_STYLE_TRIGGER,
            bizType: Int = 128
        ): DeviceOtherTypeFragment {
            return DeviceOtherTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_CONDITION_GENRE, genre)
                    putInt(EXTRA_BIZ_TYPE, bizType)
                }
            }
        }
    }
}
