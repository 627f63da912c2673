package com.calverex.smart.scene.device.choose

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.device.databinding.DeviceChooseFragmentBinding
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import dagger.hilt.android.AndroidEntryPoint

/**
 * One room's page of the device chooser: the device categories to filter by and the room's devices
 * and groups. Tapping one opens its conditions or actions.
 */
@AndroidEntryPoint
class DeviceChooseFragment : Hilt_DeviceChooseFragment() {

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val ARG_IS_FROM_RN = "arg_is_from_rn"
        private const val ARG_CONDITION_GENRE = "arg_condition_genre"
        private const val ARG_OPERATE_SCHEMA = "arg_operate_schema"
        private const val ARG_BIZ_TYPE = "arg_biz_type"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            position: Int,
            isFromRn: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER,
            operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
            bizType: Int? = null
        ): DeviceChooseFragment = DeviceChooseFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putBoolean(ARG_IS_FROM_RN, isFromRn)
                putInt(ARG_CONDITION_GENRE, conditionGenre)
                putSerializable(ARG_OPERATE_SCHEMA, operateSchema)
                bizType?.let { putInt(ARG_BIZ_TYPE, it) }
            }
        }
    }

    private val viewModel by activityViewModels<DeviceChooseViewModel>()

    /** A condition saved from the device's condition kinds closes the chooser too, handing on its result. */
    private val conditionResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, result.data)
            requireActivity().finish()
        }
    }

    private lateinit var binding: DeviceChooseFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DeviceChooseFragmentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val position = args.getInt(ARG_POSITION)
        val isFromRn = args.getBoolean(ARG_IS_FROM_RN)
        val conditionGenre = args.getInt(ARG_CONDITION_GENRE, CONDITION_STYLE_TRIGGER)
        val operateSchema = args.getSerializable(ARG_OPERATE_SCHEMA) as? OperateSceneSchemeEnum
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL
        val bizType = if (args.containsKey(ARG_BIZ_TYPE)) args.getInt(ARG_BIZ_TYPE) else null

        val categoryAdapter = CategoryChooseAdapter { categoryId ->
            viewModel.updateRoomDeviceCategoryChoose(position, categoryId)
        }
        binding.rvCategory.adapter = categoryAdapter

        val deviceAdapter = DeviceChooseAdapter { deviceOrGroupId, deviceType, chooseType ->
            val deviceService = MicroServiceUtil.getDeviceService() ?: return@DeviceChooseAdapter
            when (chooseType) {
                // A door lock for a member coming home opens the home's members to pick from.
                DeviceChooseType.DEVICE_CHOOSE_CONDITION -> if (requireActivity().intent.getIntExtra("extra_condition_type", 0) == 11) {
                    MicroServiceUtil.getConditionService()?.launchLockMemberActivity(requireActivity(), deviceOrGroupId, null, conditionResult)
                } else ConditionDatapointListActivity.launchConditionDatapointList(
                    context = requireActivity(),
                    deviceId = deviceOrGroupId,
                    resultLauncher = conditionResult,
                    isFromRn = isFromRn,
                    conditionGenre = conditionGenre,
                    bizType = bizType
                )
                DeviceChooseType.DEVICE_CHOOSE_ACTION -> deviceService.launchDeviceActionDetailActivity(
                    context = requireActivity(),
                    deviceId = deviceOrGroupId,
                    deviceType = deviceType,
                    index = null,
                    sceneAction = null,
                    resultLauncher = null,
                    isFromRn = isFromRn,
                    bizType = bizType,
                    zigbeeDevId = requireActivity().intent.getStringExtra(DeviceChooseActivity.EXTRA_ZIGBEE_DEV_ID)
                )
            }
        }
        binding.rvDevice.adapter = deviceAdapter

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loadRoomDeviceCategoriesStateFlow(position, operateSchema)?.collect { categories ->
                binding.rvCategory.isVisible = categories.isNotEmpty()
                categoryAdapter.submitList(categories)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loadRoomDeviceListStateFlow(position)?.collect { devices ->
                binding.tvEmptyDevice.isVisible = devices.isEmpty()
                deviceAdapter.submitList(devices)
            }
        }
    }
}
