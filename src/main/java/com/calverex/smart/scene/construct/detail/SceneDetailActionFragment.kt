/*
 * Shows and edits the action list of a scene, reading the scene from a view model created with the
 * hosting activity's view model store, factory and creation extras. Each emission of sceneDetail
 * updates the empty state and filters out unsupported actions. If any action was filtered out, it
 * dims and disables the add button and leaves the adapter list as it was. Otherwise it submits the
 * supported actions, and in both cases it reports the actions to analytics. Row taps open the edit
 * screen, swipe-delete goes through viewModel.removeAction, and drag reordering swaps the scene's
 * list in place before calling sortActions. Create it with newInstance so the scheme is in its
 * arguments.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.extensions.isLocalAction
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneDetailActionFragmentBinding
import com.calverex.smart.scene.core.generateDeviceIds
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint
class SceneDetailActionFragment : Hilt_SceneDetailActionFragment() {

    private lateinit var binding: SceneDetailActionFragmentBinding

    private lateinit var viewModel: NormalSceneDetailViewModel

    /**
     * Set to true by the collector when the panel is bound, localParam is present or the scheme is
     * SCHEME_WITHOUT_GATEWAY. No shown code sets it back to false. It decides whether adding opens
     * device action creation directly or the action dialog.
     */
    private var gotoDeviceChoose: Boolean = false

    private lateinit var actionAdapter: SceneActionAdapter

    /**
     * Assigned in onViewCreated, so the collector and showActionDialogFragment must only run after
     * it.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SceneDetailActionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument it falls back to SCHEMA_NORMAL, and the cast throws if some other
        // Serializable was stored under the key.
        operateSceneScheme = (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // Uses the activity's store, factory and extras rather than the fragment's own.
        viewModel = createViewModel(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        actionAdapter = SceneActionAdapter(object : OnSceneDetailClickListener {
            override fun onConditionClick(position: Int) {

            }

            override fun onActionClick(position: Int) {
                if (position == -1) return
                // The position indexes the scene's full action list, not the filtered list handed
                // to the adapter.
                val action = viewModel.sceneDetail.value?.actions?.get(position)
                if (action != null) {
                    SceneUtil.launchEditAction(
                        action,
                        requireActivity(),
                        position,
                        devId = viewModel.localParam?.devId
                    )
                }
            }

        })
        initActionList()
        // The listener objects get this fragment and an int tag. The companion helpers
        // onAddActionClick and onEmptyActionClick both call showActionDialogFragment.
        binding.ivActionAdd.setOnClickListener(SceneDetailActionClickListener(this, 0))
        binding.tvEmptyAction.setOnClickListener(SceneDetailActionClickListener(this, 1))
        // Collection is tied to the view lifecycle and is suspended while the view is below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sceneDetail.collect {
                // A null value means there is no scene yet, so nothing is updated.
                if (it == null) return@collect
                val alreadyBoundPanel = it.isAlreadyBoundPanel
                if (alreadyBoundPanel || viewModel.localParam != null
                    || operateSceneScheme == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY
                ) {
                    binding.tvActionTitle.text =
                        MicroContext.getApplication().getString(R.string.thing_execute_action)
                    gotoDeviceChoose = true
                }
                // A null or empty list shows the empty text and hides the list and the divider.
                val isEmptyAction = it.actions.isNullOrEmpty()
                binding.tvEmptyAction.visibility = if (isEmptyAction) VISIBLE else GONE
                binding.rvSceneDetailAction.visibility = if (isEmptyAction) GONE else VISIBLE
                binding.viewDivider.visibility = if (isEmptyAction) GONE else VISIBLE

                // Example: with 5 actions of which 4 are supported, 4 < 5, so the update tip
                // shows, the add icon drops to 0.4 alpha and stops taking clicks, and the adapter
                // list is not replaced.
                val validActions = viewModel.filterSupportActions(it.actions)
                binding.tvUpdateTips.visibility = if (validActions.size >= (it.actions?.size ?: 0)) {
                    GONE
                } else {
                    VISIBLE
                }
                if (binding.tvUpdateTips.visibility == VISIBLE) {
                    binding.ivActionAdd.alpha = 0.4F
                    binding.ivActionAdd.isClickable = false
                } else {
                    binding.ivActionAdd.alpha = 1F
                    binding.ivActionAdd.isClickable = true
                    actionAdapter.submitList(validActions)
                }
                // Analytics are sent on every emission that has a non-null action list.
                it.actions?.let { actions -> stateDevice(actions, it) }
            }
        }

    }

    private fun initActionList() {
        binding.rvSceneDetailAction.apply {
            // Long-press dragging reaches onItemMove below, which keeps the scene's list in the
            // same order as the rows.
            isLongPressDragEnabled = true
            setSwipeMenuItemClickListener(SceneDetailMenuItemClickListener(this@SceneDetailActionFragment, 0))
            setSwipeMenuCreator(SceneDetailMenuCreator(this, this@SceneDetailActionFragment, 0))
            setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder,
                    targetHolder: RecyclerView.ViewHolder
                ): Boolean {
                    // Either position can be -1 during layout changes, and the swap is skipped in
                    // that case.
                    val srcPosition = srcHolder.bindingAdapterPosition
                    val targetPosition = targetHolder.bindingAdapterPosition
                    L.d("EditScene", "src: $srcPosition, target: $targetPosition")
                    val actions = viewModel.sceneDetail.value?.actions
                    if (actions != null) {
                        if (srcPosition > -1 && targetPosition > -1) {
                            // Collections.swap mutates the list held by the current scene value in
                            // place, which needs a list that supports set.
                            Collections.swap(actions, srcPosition, targetPosition)
                        }
                        actionAdapter.notifyItemMoved(srcPosition, targetPosition)
                        // The view model is handed the reordered list after the adapter is told
                        // about the move.
                        viewModel.sortActions(actions)
                    }

                    return true

                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
                }

            })
            // Turns off item animations for this list.
            itemAnimator = null
            adapter = actionAdapter
        }

    }

    private fun showActionDialogFragment() {
        // This path skips the dialog and launches action creation with "dpIssue" and the local
        // device id as uniqueCode.
        if (gotoDeviceChoose) {
            SceneUtil.launchCreateAction(
                "dpIssue",
                requireActivity(),
                operateSchema = operateSceneScheme,
                uniqueCode = viewModel.localParam?.devId
            )
        } else {
            // A null or empty id marks a scene not yet saved, which selects a different analytics
            // event than an existing scene.
            if (viewModel.sceneDetail.value?.id.isNullOrEmpty()) {
                AnalysisUtil.eventMap("thing_smyq8y01co1rqgppcsx1agc5z08o8gzn")
            } else {
                AnalysisUtil.eventMap("thing_ouq09os1mpj06pkt0o3nzoprbkxecj1b")
            }
            ActionDialogFragment.newInstance(operateSceneScheme)
                .show(childFragmentManager, ActionDialogFragment::class.java.name)
        }
    }

    companion object {
        @JvmStatic
        fun onSwipeMenuItemClick(fragment: SceneDetailActionFragment, bridge: SwipeMenuBridge) = with(fragment) {
            bridge.closeMenu()
            // Only direction -1 is handled. Any other direction just closes the menu.
            if (bridge.direction == -1) {
                val position = bridge.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@with
                val action = viewModel.sceneDetail.value?.actions?.get(position)
                if (action != null) {
                    val device =
                        DeviceUtil.getDevice(action.entityId ?: "")
                    // Removing a local action whose Zigbee sub-device is offline is refused with a
                    // toast, and the action stays.
                    if (device != null && device.isZigBeeSubDev && !device.isOnline && action.isLocalAction()) {
                        UIUtil.showToast(
                            requireContext(),
                            getString(R.string.scene_zigbee_offline)
                        )
                    } else {
                        // Removes by position in the scene's full action list.
                        viewModel.removeAction(position)
                    }
                }

            }
        }

        @JvmStatic
        fun createSwipeMenu(recyclerView: SwipeMenuRecyclerView, fragment: SceneDetailActionFragment, leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
            // A height of -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
            val width = recyclerView.resources.getDimensionPixelSize(R.dimen.delete_menu_width)
            val deleteItem =
                SwipeMenuItem(fragment.requireContext()).setBackgroundColorResource(R.color.color_FF0000)
                    .setText(R.string.thing_delete).setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(-1)
            // Only the right menu gets the delete item. The left menu and viewType are not used.
            rightMenu.addMenuItem(deleteItem)
        }

        @JvmStatic
        fun onAddActionClick(fragment: SceneDetailActionFragment, view: View) {
            fragment.showActionDialogFragment()
            // The click is tracked after the chooser is shown.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onEmptyActionClick(fragment: SceneDetailActionFragment, view: View) {
            fragment.showActionDialogFragment()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        /**
         * Putting the scheme in the arguments lets onViewCreated read it back, and so do any later
         * recreations of the fragment.
         */
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): SceneDetailActionFragment =
            SceneDetailActionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_OPERATE_SCHEMA, operateSceneSchemeEnum)
                }
            }

    }

    /**
     * generateDeviceIds returns two strings, which are sent as thingId and thingName. An unsaved
     * scene (null or empty id) uses a different event than a saved one.
     */
    private fun stateDevice(list: List<SceneAction>, scene: NormalScene) {
        try {
            val pair = list.generateDeviceIds()
            val hasMap = mutableMapOf<String, String>()
            hasMap["thingId"] = pair.first
            hasMap["thingName"] = pair.second
            if (scene.id.isNullOrEmpty()) {//add scene
                AnalysisUtil.eventMap("thing_rburf5hwcyl2cnvekisdd1gy4tcvv0nf", hasMap)
            } else {
                AnalysisUtil.eventMap("thing_5abadapgogox0m0epc98ohnu8kxl07g9", hasMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
