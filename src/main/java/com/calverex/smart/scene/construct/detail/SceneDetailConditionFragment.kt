/*
 * Shows the trigger conditions of the scene being edited as one section of a scene detail screen,
 * and lets the user add, edit, delete and combine them. The operate scheme comes from the fragment
 * arguments, and the view model is taken from the activity's store, so this section shares one
 * scene state with other users of that store. While the view is started, each NormalScene emitted
 * by sceneDetail redraws the empty state, the list, the AND/OR label, the add button and the
 * update tip. User actions go back into the view model: swipe-delete removes a condition, the
 * action sheet changes the match type, and adding opens ConditionDialogFragment.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.extensions.hasConditionConflict
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneDetailConditionFragmentBinding
import com.calverex.smart.scene.core.generateDeviceInfo
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * 场景详情执行条件
 */
@AndroidEntryPoint
class SceneDetailConditionFragment : Hilt_SceneDetailConditionFragment() {

    /**
     * Static helpers that take the fragment as a parameter, so they can reach its private view
     * model from outside an instance.
     */
    companion object {
        @JvmStatic
        fun onSwipeMenuItemClick(fragment: SceneDetailConditionFragment, bridge: SwipeMenuBridge) {
            // The menu is closed first, so the row slides back even when no deletion follows.
            bridge.closeMenu()
            val direction = bridge.direction
            val adapterPosition = bridge.adapterPosition
            // -1 is the direction of the right-hand delete menu
            if (direction == -1) {
                // The adapter position is used directly as the index into the scene's conditions,
                // which holds because the adapter is fed that same list.
                fragment.viewModel.removeCondition(adapterPosition)
            }
        }

        /**
         * Adds one full-height delete item with white text on a red background to the right-hand
         * menu of a row.
         */
        @JvmStatic
        fun createSwipeMenu(recyclerView: SwipeMenuRecyclerView, fragment: SceneDetailConditionFragment, leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
            // The item width comes from a dimension resource, converted to whole pixels.
            val width = recyclerView.resources
                .getDimensionPixelSize(R.dimen.delete_menu_width)

            val deleteItem = SwipeMenuItem(fragment.requireContext())
                .setBackgroundColorResource(R.color.color_FF0000)
                .setText(R.string.thing_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            rightMenu.addMenuItem(deleteItem)
        }

        /**
         * Bundle key under which newInstance stores the operate scheme.
         */
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"


        /**
         * The scheme travels in the arguments bundle, so it is still available when the framework
         * re-creates the fragment.
         */
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum):
                SceneDetailConditionFragment {
            val fragment = SceneDetailConditionFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_OPERATE_SCHEMA, operateSceneSchemeEnum)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * These lateinit fields are all assigned in onCreateView or onViewCreated and must not be read
     * before then.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum
    private lateinit var binding: SceneDetailConditionFragmentBinding
    private lateinit var conditionAdapter: SceneConditionAdapter
    private lateinit var viewModel: NormalSceneDetailViewModel
    /**
     * The scene type from the previous emission, kept to detect when the type changes; it is null
     * until the first scene arrives.
     */
    private var lastSceneType: SceneType? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = SceneDetailConditionFragmentBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to SCHEMA_NORMAL when no scheme was passed in.
        operateSceneScheme =
            (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
                ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // Activity-scoped creation, so fragments of the same activity get the same view model
        // instance.
        viewModel = createViewModel(
            operateSceneScheme, requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        conditionAdapter = SceneConditionAdapter(object : OnSceneDetailClickListener {
            override fun onConditionClick(position: Int) {
                // Ignores -1, the value RecyclerView uses for "no position".
                if (position == -1) {
                    return
                }

                // Returns silently when the scene is not a NormalScene or has no condition list.
                val condition =
                    (viewModel.sceneDetail.value as? NormalScene)
                        ?.conditions?.get(position) ?: return

                // A condition whose device carries the deleted mark cannot be edited, so only a
                // toast is shown; a null mark counts as not deleted.
                if (condition.isDevDelMark == true) {
                    UIUtil.showToast(
                        requireContext(),
                        getString(R.string.thing_scene_device_remove_tip)
                    )
                } else {
                    SceneUtil.launchEditCondition(
                        condition,
                        requireActivity(),
                        position
                    )
                }
            }

            // Conditions have no secondary action, so this click does nothing.
            override fun onActionClick(position: Int) {
            }
        })

        // The list is set up before any collection starts, so the adapter is attached when the
        // first scene is submitted.
        initConditionList()

        binding.ivConditionAdd.setOnClickListener {
            val scene = viewModel.sceneDetail.value as? NormalScene
            // Only manual scenes are checked here; for any other type the dialog always opens.
            if (scene?.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                // a manual scene whose first condition has entity type 99 takes no further conditions
                val hasDeviceCondition = viewModel.sceneDetail.value
                    ?.let { it as NormalScene }
                    ?.conditions
                    ?.getOrNull(0)
                    ?.entityType == 99

                if (hasDeviceCondition) {
                    UIUtil.showToast(
                        requireContext(),
                        getString(R.string.scene_maunal_execute_not_add_condition)
                    )
                    return@setOnClickListener
                }
            }
            showConditionDialogFragment()
        }

        // The empty-state text opens the dialog directly, without the manual-scene check that the
        // add button performs.
        binding.tvEmptyCondition.setOnClickListener {
            showConditionDialogFragment()
        }

        binding.tvConditionTip.setOnClickListener {
            // Option index 0 maps to AND and any other index to OR, matching the order of the list
            // below.
            ThingCommonActionSheet.Builder(requireContext())
                .setOptionsAllCaps(false)
                .setOptions(
                    listOf(
                        getString(R.string.scene_condition_type_and),
                        getString(R.string.scene_condition_type_or)
                    ),
                    object : IThingCommonActionSheet.OnSelectListener {
                        override fun onSelect(
                            sheet: IThingCommonActionSheet,
                            which: Int,
                            title: CharSequence
                        ) {
                            val newMatchType =
                                if (which == 0) {
                                    ConditionMatch.MATCH_TYPE_AND
                                } else {
                                    ConditionMatch.MATCH_TYPE_OR
                                }
                            val oldMatchType = ConditionMatch.getByValue(
                                (viewModel.sceneDetail.value as? NormalScene)?.matchType
                            )
                            // Choosing the match type that is already set does nothing.
                            if (oldMatchType != newMatchType) {
                                // Switching to AND is refused when the scene's conditions
                                // conflict; switching to OR is never blocked here.
                                if (newMatchType == ConditionMatch.MATCH_TYPE_AND &&
                                    (viewModel.sceneDetail.value as? NormalScene)
                                        ?.let { hasConditionConflict(it) } == true
                                ) {
                                    UIUtil.showToast(
                                        requireContext(),
                                        getString(R.string.thing_scene_not_support_and_multi_condition)
                                    )
                                } else {
                                    // Room ids are converted to Long, and an empty list is sent
                                    // when the scene has none, so the update always carries a
                                    // list.
                                    val roomId = (viewModel.sceneDetail.value as? NormalScene)
                                        ?.roomIds
                                    val newRoomIds = roomId?.map { id -> id.toLong() } ?: ArrayList()
                                    viewModel.updateSceneExtCondition(
                                        showTop = false,
                                        bindRoomIds = newRoomIds,
                                        conditionMatch = newMatchType
                                    )
                                }
                            }
                        }
                    }).show()
        }

        // Collection pauses while the view is stopped and ends with the view's lifecycle, so
        // binding is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sceneDetail.collect { scene ->
                val normalScene = scene as? NormalScene ?: return@collect
                // Bound panels, scenes with a local parameter and the without-gateway scheme hide
                // the whole section. No branch sets the root back to VISIBLE, so the section stays
                // hidden for the life of this view.
                if (normalScene.isAlreadyBoundPanel ||
                    viewModel.localParam != null ||
                    operateSceneScheme == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY
                ) {
                    binding.root.visibility = View.GONE
                    return@collect
                }
                // A null or empty list shows the empty text and hides both the list and the
                // divider.
                val isEmpty = normalScene.conditions.isNullOrEmpty()
                binding.tvEmptyCondition.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.rvSceneDetailCondition.visibility = if (isEmpty) View.GONE else View.VISIBLE
                binding.viewDivider.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // The add button is dimmed to 0.4 for non-automation scenes whose first condition
                // has entity type 99, which matches the case the click handler refuses.
                val alpha = if (normalScene.sceneType() != SceneType.SCENE_TYPE_AUTOMATION &&
                    (viewModel.sceneDetail.value as? NormalScene)
                        ?.conditions
                        ?.getOrNull(0)
                        ?.entityType == 99
                ) {
                    0.4f
                } else {
                    1f
                }
                binding.ivConditionAdd.alpha = alpha

                // The match-type label is shown only for automation scenes.
                binding.tvConditionTip.visibility = if (normalScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Only AND gets the AND label; OR, an unknown value or null all show the OR label.
                binding.tvConditionTip.text = if (ConditionMatch.getByValue(normalScene.matchType) == ConditionMatch.MATCH_TYPE_AND
                ) {
                    getString(R.string.scene_condition_type_and)
                } else {
                    getString(R.string.scene_condition_type_or)
                }

                val supportConditions = viewModel.filterSupportConditions(
                     normalScene.conditions
                )
                // Example: with 3 conditions of which 2 are supported, 2 < 3, so the update tip is
                // shown.
                binding.tvUpdateTips.visibility = if (supportConditions.size < (normalScene.conditions?.size ?: 0)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // While the tip is visible, the add button is dimmed and made unclickable, and the
                // list is not resubmitted, so it keeps its previous contents.
                if (binding.tvUpdateTips.visibility == View.VISIBLE) {
                    binding.ivConditionAdd.alpha = 0.4f
                    binding.ivConditionAdd.isClickable = false
                } else {
                    binding.ivConditionAdd.isClickable = true
                    conditionAdapter.submitList(normalScene.conditions)
                }

                // Device analytics are reported only when there is at least one condition.
                if (!normalScene.conditions.isNullOrEmpty()){
                    stateDevice(normalScene)
                }

                // The event fires only when the type differs from the previous emission, never on
                // the first one.
                if (lastSceneType != null &&
                    normalScene.sceneType() != lastSceneType) {
                    AnalysisUtil.eventMap("thing_qtfzvg4dkcyud0pdaq94a6il1i20weai", mapOf("uid" to RelationUtil.getUser()?.uid.orEmpty()))
                }
                lastSceneType = normalScene.sceneType()
            }
        }
    }

    private fun initConditionList() {
        binding.rvSceneDetailCondition.apply {
            // Swipe clicks and menu creation are delegated to helper objects that receive this
            // fragment.
            setSwipeMenuItemClickListener(SceneDetailMenuItemClickListener(this@SceneDetailConditionFragment, 1))
            setSwipeMenuCreator(SceneDetailMenuCreator(this, this@SceneDetailConditionFragment, 1))
            // A null item animator turns off change animations when the list is resubmitted.
            itemAnimator = null
            adapter = conditionAdapter
        }
    }

    private fun showConditionDialogFragment() {
        // A scene without an id logs one event and a scene with an id logs another.
        if (viewModel.sceneDetail.value?.id.isNullOrEmpty()) {
            AnalysisUtil.eventMap("thing_8mlx1tgmbuiisivpccvaven6mpizzgy5")
        } else {
            AnalysisUtil.eventMap("thing_tf343ql517diuxe2o5dtvlg35vkbx0xu")
        }
       // The dialog is shown in the child fragment manager, tagged with its class name.
       ConditionDialogFragment.newInstance(
            operateSceneScheme
        )
            .show(childFragmentManager, ConditionDialogFragment::class.java.name)
    }


    /**
     * Reports the condition devices to analytics. The non-null assertion relies on the caller
     * checking that the list is not empty.
     */
    private fun stateDevice(scene: NormalScene){
        try {
            val (thingId, thingName) = scene.conditions!!.generateDeviceInfo()
            val deviceInfoMap: MutableMap<String, String> = mutableMapOf(
                "thingId" to thingId,
                "thingName" to thingName,
            )
            // The event ID depends on whether the scene already has an id.
            if (scene.id.isNullOrEmpty()){
                AnalysisUtil.eventMap("thing_shp5z705d2eh5uuankcsj5ny1p8uaa5n",deviceInfoMap,)
            }else{
                AnalysisUtil.eventMap("thing_k2wez2ipesfculsxq3izz8j9z1hn6zto",deviceInfoMap,)
            }
        }catch (e: Exception){
            // Any failure is only printed, so a problem in analytics cannot stop the scene
            // collector.
            e.printStackTrace()
        }

    }

}
