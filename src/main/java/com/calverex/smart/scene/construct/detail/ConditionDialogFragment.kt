/*
 * Shows a full-screen dialog listing scene condition types and hands each tapped item to a view
 * model built from the activity's store. onViewCreated reads the scheme argument, builds the view
 * model, resizes for pads, asks for the condition list, and then collects two flows. One flow
 * feeds the adapter with list updates. The other carries navigation events, which are run against
 * the activity and then close the dialog unless the event is a toast.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.ConditionDialogFragmentBinding
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.util.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConditionDialogFragment : Hilt_ConditionDialogFragment() {

    companion object {
        @JvmStatic
        fun dismissOnClick(fragment: ConditionDialogFragment, view: View) {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        private const val TAG = "EditScene_CreateCondition"

        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        /**
         * Keeps the scheme in the arguments bundle so it survives fragment recreation;
         * onViewCreated reads it back.
         */
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum) =
            ConditionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_OPERATE_SCHEMA, operateSceneSchemeEnum)
                }
            }
    }

    private lateinit var binding: ConditionDialogFragmentBinding

    /**
     * Set only in onViewCreated; reading it earlier throws, since it is lateinit.
     */
    lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

    /**
     * Applies only on a pad shown as a normal pad in landscape: height becomes half the screen
     * height (a 1600 px screen gives 800), or wrap_content when the height reads as 0. Width comes
     * from the first entry of the pad popup size spec. Runs after binding is inflated and relies
     * on the dialog being present.
     */
    private fun fitPad() {
        if (!isAdded) return

        if (PadWrapperUtil.showAsNormalPad() && DisplayUtil.isLandscape(context)) {
            val params = binding.llContainer.layoutParams
            params.height =
                if (UIUtil.getScreenHeight(requireActivity()) != 0)
                    UIUtil.getScreenHeight(requireActivity()) / 2
                else
                    ViewGroup.LayoutParams.WRAP_CONTENT
            L.d(TAG, "height: ${params.height}")
            params.width = PadWrapperUtil.getPadPopupSizeSpec(requireActivity())[0]
            binding.llContainer.layoutParams = params
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConditionDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null argument falls back to SCHEMA_NORMAL.
        operateSceneScheme =
            arguments?.getSerializable(EXTRA_OPERATE_SCHEMA) as OperateSceneSchemeEnum? ?: OperateSceneSchemeEnum.SCHEMA_NORMAL

        viewModel = createViewModel(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        fitPad()

        binding.root.setOnClickListener(DialogFragmentClickListener(this, 1))
        // The geofence support flag from the device decides what the loaded list is built from.
        viewModel.loadConditionItemList(MapUtil.isSupportGeofence(requireContext()))
        val adapter = DetailConditionAdapter { item ->
            viewModel.clickConditionType(item)
        }
        binding.rvDetailCondition.adapter = adapter

        // Tied to the fragment's lifecycle rather than the view's; collectLatest drops work on an
        // older list once a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.conditionItemList.collectLatest {
                adapter.submitList(it)
            }
        }
        lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops when it is stopped,
            // so events are not handled off screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                L.d(TAG, "navigationOnConditionClick when OnStart")
                viewModel.navigationOnConditionClick.collect {
                    L.d(TAG, "${it.javaClass.name} navigate")
                    // Navigation runs before dismiss, while the fragment is still attached and
                    // requireActivity can succeed.
                    it.navigate(requireActivity())
                    // A toast navigation keeps the dialog open
                    if (it !is ConditionItemNavigation.NavigationToToast) {
                        dismiss()
                    }
                }
            }
        }
    }
}
