/*
 * Shows a bottom-sheet dialog for editing a scene's effect scope: the effective-time precondition,
 * whether the device-status conditions must all or only one match, and the list of those status
 * conditions. onCreateView wires it up in a fixed order: it resolves the scheme argument, gets a
 * NormalSceneDetailViewModel from the host activity's store, inflates the binding, then sets up
 * views, the result launcher and listeners, starts the loads and begins collecting
 * effectScopeParams. Every displayed value is redrawn from that flow; user edits go only to the
 * view model and come back through it. Confirm saves and dismisses, and onDestroyView cancels the
 * jobs and resets the view model's edit state.
 */
package com.calverex.smart.scene.construct.effectscope

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.scene.business.extensions.getSceneEffectiveTime
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.ConstructEffectScopeFragmentBinding
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.construct.detail.OnSceneDetailClickListener
import com.calverex.smart.scene.construct.detail.SceneConditionAdapter
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment
import com.calverex.smart.scene.construct.detail.createViewModel
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.util.DisplayUtil
import com.calverex.smart.uispecs.component.util.ViewUtil
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import util2.CommonHelper

@AndroidEntryPoint
class SceneEffectScopeSettingFragment : Hilt_SceneEffectScopeSettingFragment(), View.OnClickListener {

    /**
     * Comes from the activity's ViewModelStore, so it is shared with the host activity and
     * outlives this dialog, which is why onDestroyView resets its effect-scope state.
     */
    private lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var binding: ConstructEffectScopeFragmentBinding
    /**
     * Passed to the effective-period screen; its callback, set in initActivityResult, turns the
     * returned precondition JSON into an updateEffectScope call.
     */
    private lateinit var preConditionResult: ActivityResultLauncher<Intent>

    /**
     * These three jobs are kept only so onDestroyView can cancel them.
     */
    private var sceneDetailUpdateJob: Job? = null
    private var statusConditionsUpdateJob: Job? = null
    private var effectScopeUpdateJob: Job? = null
    /**
     * Read from the arguments in onCreateView, with SCHEMA_NORMAL as the fallback; it selects the
     * view model passed to createViewModel and is handed on to StatusConditionDialogFragment.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    /**
     * Nullable because it is created in initView, after the binding exists; the collector calls
     * submitList on it.
     */
    private var statusConditionAdapter: SceneConditionAdapter? = null

    /**
     * Remembered so onStart can detach the previous callback before adding a new one, because
     * onStart runs each time the dialog starts again and would otherwise stack duplicate
     * callbacks.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Only on a pad shown as a normal pad in landscape is the width changed, to the first entry of
     * the pad popup size spec; in every other case the unchanged attributes are assigned back.
     * Assigning window.attributes is what applies the change.
     */
    private fun fitPad() {
        dialog?.let {
            val window = it.window
            window?.attributes?.also { params ->
                if (PadWrapperUtil.showAsNormalPad() && DisplayUtil.isLandscape(context)) {
                    params.width = PadWrapperUtil.getPadPopupSizeSpec(requireContext())[0]
                }
                window.attributes = params
            }
        }
    }

    override fun onStart() {
        super.onStart()
        fitPad()
        dialog?.let {
            // Taps outside the sheet do not close it; it closes by confirming or by dragging it
            // down (see the callback below).
            it.setCanceledOnTouchOutside(false)
            it.window?.setWindowAnimations(R.style.ThingCommonDialogBottomAnimation)
            val layoutParams = binding.nsvEffectScope.layoutParams as ConstraintLayout.LayoutParams
            val marginStart = layoutParams.leftMargin
            val marginTop = layoutParams.topMargin
            val marginEnd = layoutParams.rightMargin
            // With the navigation bar visible, the bottom margin becomes the bar height in place
            // of the layout's own margin, not added to it. For example, a 126 px bar gives a 126
            // px bottom margin whatever the XML value is.
            val marginBottom = if (ThingBarUtils.isNavBarVisible(requireActivity())) {
                val navBarHeight = ThingBarUtils.getNavBarHeight()
                CommonHelper.logDebug("nav bar height: ", navBarHeight, "EffectScope")
                navBarHeight
            } else {
                layoutParams.bottomMargin
            }
            layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
            binding.nsvEffectScope.layoutParams = layoutParams

            // The Material bottom-sheet container is stretched to the full screen height and
            // opened expanded. With peekHeight 0 there is no half-open state, so a drag down
            // collapses or hides it, and the callback then dismisses the dialog.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            val sheetLayoutParams = bottomSheet.layoutParams
            val screenHeight = UIUtil.getScreenHeight(requireActivity())
            sheetLayoutParams.height = screenHeight
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = 0
            bottomSheetCallback?.let { cb -> bottomSheetBehavior.removeBottomSheetCallback(cb) }
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    L.d("EffectScope", "newState: ${newState}")
                    // Both collapsed and hidden count as closed; dismissAllowingStateLoss avoids a
                    // crash if the state has already been saved.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss()
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    L.d("EffectScope", "offset: $slideOffset")
                }
            }
            bottomSheetCallback = callback
            bottomSheetBehavior.addBottomSheetCallback(callback)
        }
    }

    /**
     * A fragment left under the same tag but not added is removed first, so the new dialog does
     * not meet it. An IllegalStateException from super.show, such as one thrown when the manager
     * has already saved its state, is printed instead of crashing the caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null && !fragment.isAdded) {
            val ft = manager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        // The satisfy-type label is registered through ViewUtil.preventRepeatedClick rather than
        // setOnClickListener; all four views end up in onClick.
        ViewUtil.preventRepeatedClick(binding.tvSceneSatisfyType, this)
        binding.cellValidTimeIn.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.ivStatusConditionAdd.setOnClickListener(this)
    }

    private fun initView() {
        val splitText = SpannableStringBuilder(getString(R.string.scene_control_scope_introduce))
        val viewDetailText = getString(R.string.scene_control_scope_view_detail)
        splitText.append(viewDetailText)
        // The span covers only the appended detail text: it starts at total length minus detail
        // length. With a 40-char intro and a 12-char detail, it spans 40 to 52.
        splitText.setSpan(
            ViewDetailClickableSpan(
                requireContext(),
                R.color.color_0B6FE5,
                viewModel.scenesValidScopeUrl
            ),
            splitText.length - viewDetailText.length, splitText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvEffectScopeDesc.text = splitText
        // LinkMovementMethod is what lets the clickable span receive taps.
        binding.tvEffectScopeDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.sceneStatusCond.isVisible = true

        val onSceneDetailClickListener = object : OnSceneDetailClickListener {
            // The row is looked up in the current flow value, not in adapter data. A condition
            // whose device is marked deleted only shows a toast; any other is opened in the
            // condition editor with its position and the status style.
            override fun onConditionClick(position: Int) {
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                viewModel.effectScopeParams.value.statusConditions?.get(position)?.let {
                    if (it.isDevDelMark) {
                        UIUtil.showToast(
                            requireContext(),
                            getString(R.string.thing_scene_device_remove_tip)
                        )
                    } else {
                        SceneUtil.launchEditCondition(
                            it,
                            requireActivity(),
                            position,
                            conditionStyle = CONDITION_STYLE_STATUS
                        )
                    }
                }
            }

            // Action clicks are ignored because this adapter is only ever given status conditions.
            override fun onActionClick(position: Int) {
            }
        }
        statusConditionAdapter = SceneConditionAdapter(
            onSceneDetailClickListener
        )
        binding.rvDevStatusConditions.apply {
            // The menu is closed before the condition is removed, so the swiped-open state does
            // not stay on the row that replaces it.
            this.setSwipeMenuItemClickListener { bridge: SwipeMenuBridge ->
                bridge.closeMenu()
                val direction = bridge.direction
                val adapterPosition = bridge.adapterPosition
                // only the menu holding the delete item removes the condition
                if (direction == -1) {
                    viewModel.removeStatusCondition(adapterPosition)
                }
            }
            // Called for each row; every row gets the same delete menu.
            this.setSwipeMenuCreator { leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int ->
                createDeleteSwipeMenu(this, this@SceneEffectScopeSettingFragment, leftMenu, rightMenu, position)
            }
            // Without an animator, lists resubmitted from the flow redraw rows without change
            // animations.
            this.itemAnimator = null
            this.adapter = statusConditionAdapter
        }
    }

    private fun initActivityResult() {
        // Only RESULT_OK with a "result_precondition" extra changes anything: the JSON is parsed
        // into one PreCondition and passed as a one-element list, so it replaces the
        // preconditions. A cancel or a missing extra leaves the scope as it was. This runs from
        // onCreateView, before the fragment starts, as the result API requires.
        preConditionResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val preCondition = result.data?.getStringExtra("result_precondition")
                if (preCondition != null) {
                    viewModel.updateEffectScope(
                        mutableListOf(JSON.parseObject(preCondition, PreCondition::class.java))
                    )
                }
            }
        }
    }

    /**
     * The URL load is not tracked; the other two jobs are kept so they can be cancelled with the
     * view.
     */
    private fun loadEffectScopeData() {
        viewModel.loadScenesValidScopeUrl()
        sceneDetailUpdateJob = viewModel.loadEffectScope()
        statusConditionsUpdateJob = viewModel.loadStatusCondition()
    }

    private fun initEffectScopeFlowCollect() {
        // Launched on the fragment's lifecycleScope, not the view's, so onDestroyView must cancel
        // it. launchWhenStarted pauses collection while the fragment is below STARTED.
        effectScopeUpdateJob = lifecycleScope.launchWhenStarted {
            viewModel.effectScopeParams.collect { params ->
                setEffectiveTime(params.scenePreConditions)
                // Any match value other than AND shows the "either" text.
                binding.tvSceneSatisfyType.text = if (params.statusConditionMatch == ConditionMatch.MATCH_TYPE_AND) {
                    getString(R.string.scene_satisfy_all)
                } else {
                    getString(R.string.scene_satisfy_either)
                }
                val noStatusCondition = params.statusConditions.isNullOrEmpty()
                // The divider is hidden when the list is null or empty.
                binding.statusCondViewDivider.isGone = noStatusCondition
                statusConditionAdapter?.submitList(params.statusConditions)
            }
        }
    }

    /**
     * Only the first precondition's expression is shown. A null or empty list, or a null
     * expression, leaves the cell's text unchanged.
     */
    private fun setEffectiveTime(scenePreConditions: List<PreCondition>?) {
        if (scenePreConditions.isNullOrEmpty()) {
            return
        }
        scenePreConditions[0].expr?.let { expr ->
            binding.cellValidTimeIn.setInfoText(expr.getSceneEffectiveTime(requireContext()))
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_scene_satisfy_type -> {
                ThingCommonActionSheet.Builder(requireContext())
                    .setOptionsAllCaps(false)
                    .setOptions(
                        listOf(
                            getString(R.string.scene_satisfy_all),
                            getString(R.string.scene_satisfy_either)
                        ),
                        object : IThingCommonActionSheet.OnSelectListener {
                            override fun onSelect(
                                actionSheet: IThingCommonActionSheet,
                                position: Int,
                                option: CharSequence
                            ) {
                                // Option 0 maps to AND and any other position to OR. The view
                                // model is updated only when the value changes, so picking the
                                // current option emits nothing.
                                val matchType = if (position == 0) {
                                    ConditionMatch.MATCH_TYPE_AND
                                } else {
                                    ConditionMatch.MATCH_TYPE_OR
                                }
                                if (viewModel.effectScopeParams.value.statusConditionMatch != matchType) {
                                    viewModel.updateEffectScope(statusConditionMatch = matchType)
                                }
                            }
                        }
                    )
                    .show()
            }

            // If the construct service is null, the tap does nothing. The first precondition is
            // sent as JSON, or null when there is none, and the result comes back through
            // preConditionResult.
            R.id.cell_valid_time_in -> {
                (MicroServiceUtil.getConstructService())?.apply {
                    val effectScopeParams = viewModel.effectScopeParams.value
                    val preconditionModelJson = effectScopeParams.scenePreConditions?.firstOrNull()?.let {
                        JSON.toJSONString(it)
                    }
                    this.launchEffectivePeriodActivity(
                        requireActivity(), preconditionModelJson, false, this@SceneEffectScopeSettingFragment.preConditionResult
                    )
                }
            }

            // The save is requested before dismissing, because the dismiss leads to onDestroyView,
            // which resets the view model's effect-scope state.
            R.id.tv_confirm -> {
                viewModel.saveEffectScope()
                dismissAllowingStateLoss()
            }

            R.id.iv_status_condition_add -> {
                // A config flag chooses between the status-condition picker, shown as a child
                // dialog, and the generic create-condition screen with the status style.
                if (ConfigUtil.isDeviceStatusConditionOpen) {
                    StatusConditionDialogFragment.newInstance(operateSceneScheme)
                        .show(childFragmentManager, StatusConditionDialogFragment::class.java.name)
                } else {
                    SceneUtil.launchCreateCondition(
                        3,
                        requireActivity(),
                        conditionStyle_TIMER = CONDITION_STYLE_STATUS
                    )
                }
            }
        }
        // Runs after every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no argument, or a null one, the scheme falls back to SCHEMA_NORMAL.
        operateSceneScheme = arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
            ?.let {
                it as OperateSceneSchemeEnum
            }
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL
        viewModel = createViewModel(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        // The order matters: the binding must exist before initView, the adapter must exist before
        // the collector submits lists, and the loads start before collection begins.
        binding = ConstructEffectScopeFragmentBinding.inflate(inflater, container, false)
        initView()
        initActivityResult()
        initListener()
        loadEffectScopeData()
        initEffectScopeFlowCollect()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each job is cancelled only while it is still active.
        sceneDetailUpdateJob?.apply {
            if (isActive && !isCancelled) {
                cancel()
            }
        }
        statusConditionsUpdateJob?.apply {
            if (isActive && !isCancelled) {
                cancel()
            }
        }
        effectScopeUpdateJob?.apply {
            if (isActive && !isCancelled) {
                cancel()
            }
        }

        // Resetting the shared view model makes the next opening start from freshly loaded data
        // instead of this session's edits.
        viewModel.resetEditStatusConditions()
        viewModel.resetEffectScopeParam()
    }

    companion object {
        /**
         * Key under which newInstance stores the scheme and onCreateView reads it back.
         */
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        /** The delete button shown when a precondition row is swiped left. */
        @JvmStatic
        fun createDeleteSwipeMenu(
            recyclerView: SwipeMenuRecyclerView,
            fragment: SceneEffectScopeSettingFragment,
            leftMenu: SwipeMenu,
            rightMenu: SwipeMenu,
            position: Int
        ) {
            // The delete item takes its width from a dimension resource and its height from the
            // row; only the right menu gets an item, so the left menu stays empty.
            val width = fragment.resources.getDimensionPixelSize(R.dimen.delete_menu_width)
            val deleteItem = SwipeMenuItem(fragment.requireContext())
                .setBackgroundColorResource(R.color.color_FF0000)
                .setText(R.string.thing_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(deleteItem)
        }

        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): SceneEffectScopeSettingFragment {
            // The scheme travels in the arguments bundle, so it is still there when the fragment
            // is recreated.
            return SceneEffectScopeSettingFragment().apply {
                arguments = bundleOf(
                    EXTRA_OPERATE_SCHEMA to operateSceneSchemeEnum
                )
            }
        }

    }
}
