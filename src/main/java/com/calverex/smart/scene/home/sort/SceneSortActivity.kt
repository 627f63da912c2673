/*
 * Screen for managing the scenes of one SceneType, in one of two modes chosen by whether the
 * whole-house service exists and reports support. In plain mode it shows a drag-sortable list
 * where each row can be deleted after a confirm dialog, and the toolbar's finish action saves the
 * new order. In whole-house mode a grid lets the user pick scenes and then move them to rooms or
 * delete them in bulk. In both modes onCreate starts the load in SceneSortViewModel and then
 * collects its flows, so list and result updates arrive through the view model's flows rather than
 * straight from click handlers. initView must run before those collectors, because they read the
 * adapter it installs.
 */
package com.calverex.smart.scene.home.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.PadSceneUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.core.generateSceneType
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.SceneSortActivityBinding
import com.calverex.smart.scene.home.sort.zigbee.SceneDeleteValidatingDialogFragment
import com.calverex.smart.scene.home.widget.padAdapter.SceneGridItemDecoration
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SceneSortActivity : Hilt_SceneSortActivity() {
    /**
     * Looked up once when the activity is constructed. It is null when no implementation is found,
     * and every check below treats null the same as having no whole-house support.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name)

    /**
     * Obtained through viewModels(), so it is scoped to this activity, while the fields below are
     * rebuilt on each onCreate.
     */
    private val viewModel: SceneSortViewModel by viewModels()
    private lateinit var binding: SceneSortActivityBinding
    private lateinit var sceneType: SceneType
    /**
     * Assigned only in initView when whole-house support is absent; the code paths reached in
     * whole-house mode read the RecyclerView's adapter instead of this field.
     */
    private lateinit var sceneSortAdapter: SceneSortAdapter
    /**
     * Kept so a later show request can reuse the same fragment, and so a hide request can dismiss
     * it; it is set back to null after dismissal.
     */
    private var zigbeeDeleteValidatingDialog: SceneDeleteValidatingDialogFragment? = null

    companion object {
        private const val TAG: String = "SceneSortActivity"
        private const val EXTRA_NORMAL_TYPE = "extra_normal_type"

        /**
         * The activity is started only if adminWithRestrictionCheck runs the block. The scene type
         * travels as its int value and is mapped back to a SceneType in onCreate.
         */
        fun launchSceneSort(context: Context, sceneType: SceneType) {
            RelationUtil.adminWithRestrictionCheck(context) {
                val intent = Intent(context, SceneSortActivity::class.java)
                intent.putExtra(EXTRA_NORMAL_TYPE, sceneType.type)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(
            TAG,
            "onCreate, hash: ${Integer.toHexString(System.identityHashCode(this))}, saveInstanceState is null: ${savedInstanceState == null}"
        )
        binding = SceneSortActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideTitleBarLine()
        // Reads the int extra, using 2 if it is absent, and falls back to automation when
        // getByValue finds no match. This means sceneType is always set before initView reads it.
        sceneType = SceneType.getByValue(
            intent.getIntExtra(EXTRA_NORMAL_TYPE, 2)
        ) ?: SceneType.SCENE_TYPE_AUTOMATION
        // Reports an analytics event carrying the scene type as its sceneType parameter.
        AnalysisUtil.eventMap(
            "thing_oylennzdl57b5rimwrfgdk64z14nzjrt",
            "sceneType",
            sceneType.generateSceneType()
        )
        initView()
        // The in-page loader stays up until one of the list collectors below receives its first
        // emission and hides it.
        ProgressUtils.showLoadViewInPage(this)
        viewModel.loadNormalList(sceneType)
        // Picks the list source. Whole-house mode renders normalSceneChooseItemList into the grid
        // adapter, while plain mode renders normalList into sceneSortAdapter.
        if (wholeHouseService?.isSupportWholeHouse() == true) {
            initWholeHouseCollect()
        } else {
            // launchWhenStarted pauses collection while the activity is below STARTED and resumes
            // it when the activity starts again.
            lifecycleScope.launchWhenStarted {
                viewModel.normalList.collect {
                    ProgressUtils.hideLoadingViewInPage()
                    // An empty list shows the empty hint, but the list is still submitted so that
                    // any old rows are cleared.
                    binding.tvSceneEmpty.isVisible = it.isEmpty()
                    sceneSortAdapter.submitList(it)
                }
            }
        }
        // sort result
        lifecycleScope.launchWhenStarted {
            // Carries the result of saving the order from the finish action. Success finishes the
            // screen in both modes, and the boolean payload picks the success or error toast
            // style. Error finishes only in whole-house mode, so in plain mode the user stays on
            // the screen and can try again.
            viewModel.sortResult.collect {
                when (it) {
                    is Result.Success -> {
                        ProgressUtils.hideLoadingViewFullPage()
                        UIUtil.showToast(
                            this@SceneSortActivity,
                            "",
                            if (it.data) ThingCommonToastStyleEnum.SUCCESS else ThingCommonToastStyleEnum.ERROR
                        )
                        if (wholeHouseService?.isSupportWholeHouse() == true) {
                            // Posted only in whole-house mode, and always before finish, on both
                            // the success and the error paths.
                            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
                        }
                        finish()
                    }

                    is Result.Loading -> {
                        // The full-page loader covers the screen while the save runs, and is
                        // hidden again on Success or Error.
                        ProgressUtils.showLoadingViewFullPage(this@SceneSortActivity)
                    }

                    is Result.Error -> {
                        ProgressUtils.hideLoadingViewFullPage()
                        ThingToast.show(this@SceneSortActivity, it.exception.message)

                        if (wholeHouseService?.isSupportWholeHouse() == true) {
                            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
                            finish()
                        }
                    }

                    else -> Unit
                }
            }
        }
        // delete scene
        lifecycleScope.launchWhenStarted {
            // Carries the result of a single-row delete from plain mode. This collector only shows
            // toasts and never touches the adapter.
            viewModel.deleteResult.collect {
                when (it) {
                    is Result.Success -> {
                        UIUtil.showToast(
                            this@SceneSortActivity,
                            getString(R.string.thing_del_scene_succ),
                            ThingCommonToastStyleEnum.SUCCESS
                        )
                    }

                    is Result.Error -> {
                        ThingToast.show(this@SceneSortActivity, it.exception.message)
                    }

                    is Result.Loading -> {
                    }
                    is Result.Idle -> Unit
                }
            }
        }
        // show zigbee delete dialog
        lifecycleScope.launchWhenStarted {
            // Each emission is a triple: show flag, action type and scene name. A true flag
            // creates the dialog the first time. Later true emissions replace the existing
            // fragment's arguments under extra_action_type and extra_scene_name, and the dialog is
            // then shown. A false flag dismisses the dialog and drops the reference, so the next
            // true builds a fresh one.
            viewModel.showZigbeeValidateDialog.collect {
                if (it.first) {
                    if (zigbeeDeleteValidatingDialog == null) {
                        zigbeeDeleteValidatingDialog = SceneDeleteValidatingDialogFragment.newInstance(
                            it.second,
                            it.third
                        )
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("extra_action_type", it.second)
                        bundle.putString("extra_scene_name", it.third)
                        zigbeeDeleteValidatingDialog!!.arguments = bundle
                    }
                    zigbeeDeleteValidatingDialog?.show(
                        supportFragmentManager, SceneDeleteValidatingDialogFragment::class.java.name
                    )
                } else {
                    zigbeeDeleteValidatingDialog?.dismiss()
                    zigbeeDeleteValidatingDialog = null
                }
            }
        }
    }

    /**
     * Sets the type-specific title and empty text, adds the finish action, then builds either the
     * plain sortable list or the whole-house grid.
     */
    private fun initView() {
        //title
        binding.toolbar.setTitle(
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                R.string.scene_auto_management_title
            } else {
                R.string.home_adv_scene_management_title
            }
        ).addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                R.string.finish,
                TextType.Bold,
                View.OnClickListener {
                    // Saves only when the list is non-empty and listChanged is true; otherwise it
                    // just closes. For example, tapping finish without any edit closes the screen
                    // without sending a request.
                    if (viewModel.normalList.value.isNotEmpty() && viewModel.listChanged) {
                        viewModel.sortNormalList(viewModel.normalList.value)
                    } else {
                        finish()
                    }
                }
            )
        )
        //empty tip
        binding.tvSceneEmpty.text = getString(
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                R.string.thing_no_smart
            } else R.string.thing_no_manual
        )
        // choose views
        if (wholeHouseService?.isSupportWholeHouse() == true) {
            initWholeHouseView(wholeHouseService)
        } else {
            // Each row's delete goes through the admin check, then a confirm dialog that quotes
            // the scene name. Only confirming calls deleteScene, with that item's id.
            sceneSortAdapter = SceneSortAdapter { item ->
                RelationUtil.adminWithRestrictionCheck(this) {
                    UIUtil.showConfirmDialog(
                        this@SceneSortActivity,
                        getString(R.string.thing_delete_scene_tips),
                        String.format(getString(R.string.thing_sure_delete_scene), "\"${item.name}\""),
                        confirmCallback = { viewModel.deleteScene(item.id) })
                }
            }
            // The touch helper is built from the view model rather than from the adapter, so drag
            // handling works on view-model state.
            SceneManageItemTouchHelper(viewModel).attachToRecyclerView(binding.rvSortList)
            binding.rvSortList.adapter = sceneSortAdapter
        }
    }

    private fun initWholeHouseView(wholeHouseService: AbsWholeHouseService) {
        // The bottom bar exists only in this mode; initWholeHouseCollect dims it and disables its
        // buttons while nothing is chosen.
        binding.csytBottomOperateArea.isVisible = true
        binding.tvModifyRoom.setOnClickListener {
            RelationUtil.adminWithRestrictionCheck(this) {
                // Both bottom actions share the same guards. With nothing chosen they show a
                // type-specific hint, and with more than 100 chosen they show the limit toast, so
                // the room picker or delete confirm opens only for 1 to 100 scenes. For example,
                // 101 chosen shows the limit toast, while 100 goes through.
                if (viewModel.chooseList.isEmpty()) {
                    UIUtil.showToast(
                        this,
                        getString(
                            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                                R.string.thing_scene_please_select_touch_smart
                            } else R.string.thing_scene_please_select_scene_smart
                        )
                    )
                } else if (viewModel.chooseList.size > 100) {
                    UIUtil.showToast(
                        this,
                        getString(R.string.thing_scene_manager_select_max, 100),
                        ThingCommonToastStyleEnum.ALARM
                    )
                } else {
                    // The room picker callback turns the chosen Long ids into strings for
                    // batchModifyScenes. Null or empty selections send nothing.
                    wholeHouseService.showChooseRoomDialog(this, null, object : DevRoomCheckCallback {
                        override fun onCompleteSelected(roomId: MutableList<Long>) {
                            L.d(TAG, "onCompleteSelected, roomId: $roomId")
                            if (!roomId.isNullOrEmpty()) {
                                viewModel.batchModifyScenes(ArrayList<String>(roomId.size).apply {
                                    roomId.forEach {
                                        this.add(it.toString())
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
        binding.tvDeleteScene.setOnClickListener {
            RelationUtil.adminWithRestrictionCheck(this) {
                if (viewModel.chooseList.isEmpty()) {
                    UIUtil.showToast(
                        this,
                        getString(
                            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                                R.string.thing_scene_please_select_touch_smart
                            } else R.string.thing_scene_please_select_scene_smart
                        )
                    )
                } else if (viewModel.chooseList.size > 100) {
                    UIUtil.showToast(
                        this,
                        getString(R.string.thing_scene_manager_select_max, 100),
                        ThingCommonToastStyleEnum.ALARM
                    )
                } else {
                    // The chosen count is formatted into a type-specific message; for example, 3
                    // chosen automations gives the automation text with 3.
                    val confirmMsg = if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                        getString(
                            R.string.confirm_delete_selected_auto,
                            viewModel.chooseList.size
                        )
                    } else {
                        getString(
                            R.string.confirm_delete_selected_manual,
                            viewModel.chooseList.size
                        )
                    }
                    // batchDeleteScenes takes no arguments, so it acts on the choice held in the
                    // view model, not on anything passed from here.
                    UIUtil.showConfirmDialog(
                        context = this,
                        content = confirmMsg,
                        confirmCallback = {
                            viewModel.batchDeleteScenes()
                        })
                }
            }
        }
        // Cancel saves nothing. It posts the refresh event only when listChanged is true, and it
        // always finishes.
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Text,
                R.string.cancel,
                View.OnClickListener {
                    if (wholeHouseService.isSupportWholeHouse() && viewModel.listChanged) {
                        ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
                    }
                    finish()
                }
            )
        )
        // Declared without a value and assigned exactly once in each branch of the if below, which
        // Kotlin allows for a val.
        val spanCount: Int
        val adapter: ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder> =
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                // The column count comes from PadSceneUtil, using the pad-landscape and
                // non-split-mode flags plus a per-type key, so automations and manual scenes can
                // have different column counts.
                spanCount = PadSceneUtil.getSpanCount(
                    PadWrapperUtil.showAsPadLandScape(),
                    this,
                    !PadWrapperUtil.isSplitMode(this),
                    "homepage_scene_auto_card_span_count"
                )
                NormalAutomationManageAdapter(object : OnAutomationManageClickListener {
                    override fun clickAutomation(sceneId: String) {
                        // A tap only forwards the scene id to the view model; the adapter is
                        // redrawn from normalSceneChooseItemList emissions, not here.
                        viewModel.updateNormalSceneChooseItemList(sceneId)
                    }
                })
            } else {
                spanCount = PadSceneUtil.getSpanCount(
                    PadWrapperUtil.showAsPadLandScape(),
                    this,
                    !PadWrapperUtil.isSplitMode(this),
                    "homepage_scene_one_click_span_count"
                )
                // Same wiring as the automation adapter, with the manual-scene adapter and
                // listener.
                NormalManualManageAdapter(object : OnManualManageClickListener {
                    override fun clickManual(sceneId: String) {
                        viewModel.updateNormalSceneChooseItemList(sceneId)
                    }
                })
            }
        binding.rvSortList.also {
            // Horizontal padding comes from the theme dimension P4, converted to pixels; there is
            // no vertical padding.
            val margin = ThingThemeUtil.dp2px(it.context, ThingTheme.getDimen("P4"))
            it.setPadding(margin, 0, margin, 0)
            it.itemAnimator = DefaultItemAnimator()
            // Same view-model-backed touch helper as in plain mode, attached before the adapter
            // and layout manager are set.
            SceneManageItemTouchHelper(viewModel).attachToRecyclerView(it)
            it.adapter = adapter
            it.layoutManager =
                GridLayoutManager(this, spanCount)
            // Spacing between items is 20dp in pad landscape and 10dp otherwise, converted to
            // pixels.
            it.addItemDecoration(
                SceneGridItemDecoration(
                    this,
                    UIUtil.dp2px(
                        this,
                        if (PadWrapperUtil.showAsPadLandScape()) 20.0f else 10f
                    )
                )
            )
        }
    }

    /**
     * Runs only in whole-house mode and after initView, because the list collector reads the grid
     * adapter that initWholeHouseView installed.
     */
    private fun initWholeHouseCollect() {
        lifecycleScope.launchWhenStarted {
            viewModel.normalSceneChooseItemList.collect {
                ProgressUtils.hideLoadingViewInPage()
                // The as? cast returns null if the adapter is not a ListAdapter, and submitList is
                // then skipped.
                binding.tvSceneEmpty.isVisible = it.isEmpty()
                (binding.rvSortList.adapter as? ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder>)?.submitList(
                    it
                )
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.chooseSize.collect {
                // This is only a warning: above 100 the buttons stay clickable, and the click
                // handlers repeat the same limit check.
                if (it > 100) {
                    UIUtil.showToast(
                        this@SceneSortActivity,
                        getString(R.string.thing_scene_manager_select_max, 100),
                        ThingCommonToastStyleEnum.ALARM
                    )
                }

                // The bar's look and clickability follow the chosen count. For example, 0 chosen
                // gives alpha 0.4 with both buttons unclickable, and 1 chosen restores full
                // opacity and clicks.
                if (it > 0) {
                    binding.csytBottomOperateArea.alpha = 1f
                    binding.tvModifyRoom.isClickable = true
                    binding.tvDeleteScene.isClickable = true
                } else {
                    binding.csytBottomOperateArea.alpha = 0.4f
                    binding.tvModifyRoom.isClickable = false
                    binding.tvDeleteScene.isClickable = false
                }
            }
        }
        // modify room
        lifecycleScope.launchWhenStarted {
            // Result of a batch room change. It gives only toast feedback and leaves the screen
            // open.
            viewModel.modifyRoomResult.collect {
                when (it) {
                    is Result.Success -> {
                        UIUtil.showToast(
                            this@SceneSortActivity,
                            "",
                            ThingCommonToastStyleEnum.SUCCESS
                        )
                    }

                    is Result.Loading -> {
                    }

                    is Result.Error -> {
                        ThingToast.show(this@SceneSortActivity, it.exception.message)
                    }
                    is Result.Idle -> Unit
                }
            }
        }
        // batch delete
        lifecycleScope.launchWhenStarted {
            // Result of a batch delete. Only Error gives feedback here; Success and Loading show
            // nothing.
            viewModel.batchDeleteResult.collect {
                when (it) {
                    is Result.Success -> {
                    }

                    is Result.Loading -> {
                    }

                    is Result.Error -> {
                        ThingToast.show(this@SceneSortActivity, it.exception.message)
                    }
                    is Result.Idle -> Unit
                }
            }
        }
        // navigation scenes and zigbee scenes confirm dialog
        lifecycleScope.launch {
            // Collected with plain launch, so unlike the other collectors it is not paused while
            // the activity is stopped. Each emission lists the chosen scenes that the batch delete
            // left out.
            viewModel.navigationConfirmDialog.collect {
                // collect cannot delete scene names
                var prompt = buildString {
                    // Numbers each scene from 1, one per line. For example, scenes A and B give
                    // "1. A", a newline, "2. B" and a trailing newline, which is cut below. An
                    // empty list gives an empty prompt.
                    it.forEachIndexed { index, scene ->
                        append(index + 1).append(". ").append(scene.name).append("\n")
                    }
                }
                if (prompt.endsWith("\n")) {
                    prompt = prompt.substring(0, prompt.length - 1)
                }
                L.i(TAG, "Not delete zigbee local scene: $prompt")
                // The title is the count-formatted text and the body is the numbered list, aligned
                // to the start edge, with only a dismiss button.
                UIUtil.showTintDialog(
                    this@SceneSortActivity,
                    prompt,
                    getString(
                        R.string.selected_scene_not_support_batch_delete,
                        it.size
                    ),
                    R.string.got_it,
                    null,
                    Gravity.START
                )
            }
        }
    }

    /**
     * Posts the refresh event after super.onBackPressed, under the same whole-house and
     * listChanged conditions as the cancel action.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (wholeHouseService?.isSupportWholeHouse() == true && viewModel.listChanged) {
            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
        }
    }

    /**
     * Tints the system bars with the theme color thing_theme_color_b1.
     */
    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

}
