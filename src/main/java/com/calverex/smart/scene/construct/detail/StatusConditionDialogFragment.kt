/*
 * Shows a full-screen dialog that lists the status conditions a user can add, and opens the
 * matching creation screen when one is picked. In onViewCreated it reads the scheme from the
 * arguments, gets the view model from the activity's store, adjusts the size on pads, asks the
 * view model to load items and feeds the emitted list to the adapter. Because the view model lives
 * in the activity store, it is the same instance the host activity gets for that scheme.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.StatusConditionDialogFragmentBinding
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.util.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

/**
 * - 状态条件弹窗
 */
@AndroidEntryPoint
class StatusConditionDialogFragment :BaseFullDialogFragment(){

    private lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var binding:StatusConditionDialogFragmentBinding
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum
    companion object{
        @JvmStatic
        fun onCloseClick(fragment: StatusConditionDialogFragment, view: View) {
            fragment.dismiss()
        }

        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"
        const val TAG ="StatusConditionDialogFragment"
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): StatusConditionDialogFragment {
            val fragment = StatusConditionDialogFragment()
            fragment.arguments =Bundle().apply {
                putSerializable(EXTRA_OPERATE_SCHEMA,operateSceneSchemeEnum)
            }
            return fragment
        }
    }
    override fun getTheme(): Int =R.style.FullDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =StatusConditionDialogFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or no stored scheme, SCHEMA_NORMAL is used.
        operateSceneScheme =(arguments?.getSerializable(EXTRA_OPERATE_SCHEMA) ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // The activity's store, factory and extras are used, not the fragment's, so the dialog
        // shares state with the activity instead of owning a copy.
        viewModel =createViewModel(
            operateSchema =operateSceneScheme,
            viewModelStore =requireActivity().viewModelStore,
            factory = requireActivity().defaultViewModelProviderFactory,
            creationExtras = requireActivity().defaultViewModelCreationExtras
        )
        fitPad()
        binding.root.setOnClickListener(DialogFragmentClickListener(this, 2))
        // Loading is requested before the collector below is attached.
        viewModel.loadStatusConditionItemList()
        // Disabled items only show a toast and leave the dialog open. Other items launch condition
        // creation with the status style and then dismiss the dialog.
        val detailConditionAdapter =DetailConditionAdapter{ conditionItem->
            //不支持新增
            if (conditionItem.disable){
                UIUtil.showToast(requireContext(),getString(R.string.thing_scene_not_support_add_the_condition))
                return@DetailConditionAdapter
            }
            SceneUtil.launchCreateCondition(
                conditionItem.type,
                requireActivity(),
                conditionStyle_TIMER = CONDITION_STYLE_STATUS
            )
            //跳转创建条件后关闭弹窗
            dismiss()
        }
        binding.rvDetailCondition.adapter =detailConditionAdapter
        // Collection runs only while the fragment is at least STARTED, and it suspends when the
        // fragment stops.
        lifecycleScope.launchWhenStarted {
            viewModel.statusConditionItemList.collect {
                detailConditionAdapter.submitList(it)
            }
        }
    }


    /**
     * 适配平板，调整高度占满一屏的一半
     */
    private fun fitPad() {
        // This skips resizing when the fragment is not attached, because the steps below need the
        // activity and the dialog.
        if (!isAdded) {
            return
        }
        if (PadWrapperUtil.showAsNormalPad() && DisplayUtil.isLandscape(context)) {
            // 横屏 平板
            val lp = binding.llContainer.layoutParams
            // Height is half the screen, so a screen height of 1600 gives 800. A reported height
            // of 0 falls back to WRAP_CONTENT.
            lp.height = if (UIUtil.getScreenHeight(requireActivity()) != 0) {
                UIUtil.getScreenHeight(requireActivity()) / 2
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            L.d("StatusConditionDialogFragment","height: ${lp.height}")
            // Width is the first value of the pad popup size spec.
            lp.width = PadWrapperUtil.getPadPopupSizeSpec(requireActivity())[0]
            binding.llContainer.layoutParams = lp
            // Only in this pad-landscape case does a touch outside the dialog cancel it.
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

}
