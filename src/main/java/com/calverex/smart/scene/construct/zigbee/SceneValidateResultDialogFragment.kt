/*
 * Shows the outcome of validating a scene's tasks in a dialog that only its own buttons can close.
 * It reads the last result from a view model held in the activity's store, lists succeeded tasks
 * and then failed ones, and sizes the panel to the task count. The scheme passed through
 * newInstance arguments picks the view model, the title, whether retry shows and the confirm
 * button's text. Retry and confirm each call one view model method and then dismiss.
 */
package com.calverex.smart.scene.construct.zigbee

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneDialogZigbeeValidateResultBinding
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.construct.detail.createViewModel
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean

class SceneValidateResultDialogFragment : DialogFragment() {

    /**
     * Must match the key newInstance writes, or onViewCreated falls back to SCHEMA_NORMAL.
     */
    private val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

    /**
     * Bounds in dp for the whole content panel; below MINHEIGHT the layout's own heights are kept.
     */
    private val MINHEIGHT = 215
    private val MAXHEIGHT = 550

    private lateinit var operateSceneScheme: OperateSceneSchemeEnum
    private lateinit var binding: SceneDialogZigbeeValidateResultBinding
    private lateinit var viewModel: NormalSceneDetailViewModel

    companion object {
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): SceneValidateResultDialogFragment {
            return SceneValidateResultDialogFragment().apply {
                arguments = bundleOf("extra_operate_schema" to operateSceneSchemeEnum)
            }
        }
    }

    /**
     * 重置主体部分的高度
     */
    private fun resetContentLayoutHeight(itemNumber: Int) {
        // Sets the panel and list sizes in dp from the row count, assuming 40dp per row plus 119dp
        // for the rest of the panel.
        val layoutParams = binding.rlContent.layoutParams
        val layoutParams2 = binding.rvSceneTask.layoutParams
        // 平板适配
        if (PadWrapperUtil.showAsNormalPad()) {
            // On pads, the first value of the popup size spec becomes the width of both views; an
            // empty spec leaves widths unchanged.
            val padSize = PadWrapperUtil.getPadPopupSizeSpec(requireActivity()).firstOrNull()
            if (padSize != null) {
                layoutParams.width = padSize
                layoutParams2.width = padSize
            }
        }
        // rvSceneTask单itemHeight为 40
        var adjustHeight = itemNumber * 40 + 119
        // Example: 2 rows give 199, not above 215, so heights stay as laid out; 3 rows give a
        // 120dp list in a 239dp panel.
        if (adjustHeight > MINHEIGHT) {
            if (adjustHeight > MAXHEIGHT) {
                // Example: 11 rows give 559, so temp is 9 and the list shrinks to 431dp. The list
                // plus 119 then equals the 550dp panel, and the list scrolls for the rest.
                val temp = adjustHeight - MAXHEIGHT
                adjustHeight = MAXHEIGHT
                layoutParams2.height = UIUtil.dp2px(requireContext(), (itemNumber * 40 - temp).toFloat())
                layoutParams.height = UIUtil.dp2px(requireContext(), adjustHeight.toFloat())
            } else {
                layoutParams2.height = UIUtil.dp2px(requireContext(), (itemNumber * 40).toFloat())
                layoutParams.height = UIUtil.dp2px(requireContext(), adjustHeight.toFloat())
            }
        }
        // Reassigning the params makes the views apply the new sizes.
        binding.rlContent.layoutParams = layoutParams
        binding.rvSceneTask.layoutParams = layoutParams2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so only the inflated layout's own shape is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Returning true for the back key consumes it, so back never dismisses the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        binding = SceneDialogZigbeeValidateResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        operateSceneScheme =
            (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
                ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // Built on the activity's store and factory, so it can hold the result the activity's
        // screen produced.
        viewModel = createViewModel(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        val adapter = SceneZigbeeValidateDialogAdapter()
        binding.rvSceneTask.adapter = adapter
        val lastValidSceneResult = viewModel.lastValidSceneResult
        // 重置高度
        val failedTaskNumber = lastValidSceneResult.failTasks?.size ?: 0
        val successTaskNumber = lastValidSceneResult.successTasks?.size ?: 0
        resetContentLayoutHeight(failedTaskNumber + successTaskNumber)

        when (operateSceneScheme) {
            // 没有网关节点的情况下，执行创建，编辑或者删除场景操作
            OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY -> {
                binding.tvSceneName.text = requireContext().resources.getString(R.string.scene_validated)
                val failedTasks = lastValidSceneResult.failTasks
                val successTasks = lastValidSceneResult.successTasks
                // With every task succeeded there is nothing to retry, so retry and its divider
                // hide and the button confirms a delete or a save.
                if (failedTasks.isNullOrEmpty() && !successTasks.isNullOrEmpty()) {
                    binding.tvRetry.visibility = View.GONE
                    binding.vLineVertical.visibility = View.GONE
                    binding.tvKnown.text =
                        if (lastValidSceneResult.actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) requireContext().getText(
                            R.string.confirm_delete
                        ) else requireContext().getText(R.string.save)
                } else if (!failedTasks.isNullOrEmpty() && !successTasks.isNullOrEmpty()) {
                    binding.tvRetry.visibility = View.VISIBLE
                    binding.vLineVertical.visibility = View.VISIBLE
                    binding.tvKnown.text = requireContext().getText(R.string.save)
                } else {
                    binding.tvRetry.visibility = View.VISIBLE
                    binding.vLineVertical.visibility = View.VISIBLE
                    binding.tvKnown.text = requireContext().getText(R.string.cancel)
                }
            }
            // 其他方案
            else -> {
                binding.tvSceneName.text = requireContext().resources.getString(
                    if (lastValidSceneResult.successTasks.isNullOrEmpty()) {
                        R.string.scene_unestablished
                    } else {
                        when (lastValidSceneResult.actionType) {
                            ValidateSceneActionEnum.ACTION_CREATE_SCENE -> R.string.scene_added
                            ValidateSceneActionEnum.ACTION_EDIT_SCENE -> R.string.scene_updated
                            else -> R.string.scene_validated
                        }
                    }
                )

                if (lastValidSceneResult.failTasks.isNullOrEmpty()) {
                    binding.tvRetry.visibility = View.GONE
                    binding.vLineVertical.visibility = View.GONE
                } else {
                    // A delete with failures still hides retry; other actions with failures keep
                    // the retry visibility the layout gives.
                    if (lastValidSceneResult.actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) {
                        binding.tvRetry.visibility = View.GONE
                        binding.vLineVertical.visibility = View.GONE
                    }
                }
            }
        }
        // 设置列表数据
        val list = ArrayList<ValidateSceneResultItemBean>().apply {
            // Successes come first, so failed tasks appear at the bottom of the list.
            lastValidSceneResult.successTasks?.let { addAll(it) }
            lastValidSceneResult.failTasks?.let { addAll(it) }
        }
        adapter.submitList(list)

        // 重试或者返回
        binding.tvRetry.setOnClickListener {
            viewModel.retryValidateScene()
            dismiss()
        }
        binding.tvKnown.setOnClickListener {
            viewModel.confirmValidateResult()
            dismiss()
        }
        // With the back key consumed above, the two buttons are the only way to close.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
