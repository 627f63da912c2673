/*
 * Shows a full-screen dialog listing the scene actions a user can pick, backed by a view model
 * built from the host activity's store. On view creation it reads the operate scheme from its
 * arguments, builds the view model, resizes itself on landscape pads and asks the view model to
 * load the action items. Item clicks log an analytics event, then go to the view model. Three
 * coroutines feed the list, track the scene type for analytics, and navigate then dismiss when the
 * view model emits a navigation event.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.generatePosition
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.ActionDialogFragmentBinding
import com.calverex.smart.scene.core.sceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.util.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ActionDialogFragment : Hilt_ActionDialogFragment() {
    /**
     * Set only in onViewCreated, so nothing may read it before the view exists.
     */
    internal lateinit var viewModel: NormalSceneDetailViewModel
    internal lateinit var operateSceneScheme: OperateSceneSchemeEnum
    /**
     * Becomes null when the scene detail is null, and the analytics map then leaves out the
     * sceneType key.
     */
    private var sceneType: String? = ""
    private val TAG = "EditScene_CreateAction"

    private lateinit var binding: ActionDialogFragmentBinding

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

    private fun fitPad() {
        // Checked first because the steps below call requireActivity, which throws once the
        // fragment is detached.
        if (!isAdded) return
        if (!PadWrapperUtil.showAsNormalPad()) {
            return
        }
        if (DisplayUtil.isLandscape(context)) {

            //双页面公式高度屏幕 50%
            val params = binding.llContainer.layoutParams
            // Half the screen height, so a 1600 px screen gives 800 px; a reported height of 0
            // falls back to wrap content.
            params.height = if ((UIUtil.getScreenHeight(requireActivity())) != 0) {
                (UIUtil.getScreenHeight(requireActivity())) / 2
            } else {
               ViewGroup.LayoutParams.WRAP_CONTENT
            }

            L.d(TAG, "height: ${params.height}")

            // 关于默认高度以及宽度
            val sizeSpec = PadWrapperUtil.getPadPopupSizeSpec(requireActivity())
            // Only the first entry of the size spec is used, as the width.
            params.width = sizeSpec[0]

            binding.llContainer.layoutParams = params

            // Tapping outside cancels the dialog only on this landscape pad path.
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActionDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both fall back to SCHEMA_NORMAL.
        operateSceneScheme = (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        viewModel =
            createViewModel(
                operateSceneScheme,
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras
            )

        // Runs after onCreateView has inflated the binding that it resizes.
        fitPad()
        viewModel.loadActionItemList()

        binding.root.setOnClickListener(DialogFragmentClickListener(this, 0))
        val actionAdapter = DetailActionAdapter {
            // Insertion order puts sceneType before position, and sceneType is read at click time,
            // so it holds the latest collected value.
            LinkedHashMap<String, String>().apply {
                sceneType?.let {
                    put("sceneType", it)
                }
                put(
                    "position",
                    it.generatePosition()
                )
                AnalysisUtil.eventMap("thing_c0opvmcfwz7j6mkaxtymbs8qzibdbor1", this)
            }
            // The event is logged before the click is handed on.
            viewModel.clickActionType(it)
        }.apply {
            binding.rvDetailAction.adapter = this
        }

        // This collection is paused while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.actionItemList.collect {
                actionAdapter.submitList(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.sceneDetail.collect {
                sceneType = it?.sceneType
            }
        }
        // Navigation.
        lifecycleScope.launch {
            // Collection restarts on every start of the view lifecycle, so the activity is
            // attached whenever a navigation event is handled.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                L.d(TAG, "navigationOnActionClick when OnStart")
                viewModel.navigationOnActionClick.collect {
                    L.d(TAG, "${it::class.java.name} navigate")
                    it.navigate(requireActivity(), operateSceneScheme)
                    // The dialog is dismissed only after navigate returns.
                    dismiss()
                }
            }
        }


    }

    companion object {
        @JvmStatic
        fun dismissOnClick(fragment: ActionDialogFragment, view: View) {
            fragment.dismiss()
        }

        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): ActionDialogFragment {
            val fragment = ActionDialogFragment()
            val bundle = Bundle()
            // The scheme is stored in the arguments under the same key that onViewCreated reads.
            bundle.putSerializable(EXTRA_OPERATE_SCHEMA, operateSceneSchemeEnum)
            fragment.arguments = bundle
            return fragment
        }
    }
}
