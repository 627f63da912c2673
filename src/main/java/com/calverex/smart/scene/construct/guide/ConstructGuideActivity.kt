/*
 * Hosts scene creation as a two-page, non-swipeable ViewPager2 with a bottom sheet of recommended
 * templates below it. In onCreate the activity registers on the SDK event bus, binds the layout,
 * asks the view model for the scene creation limit, and wires up the guide and template views. It
 * then sizes the sheet once the toolbar has been laid out. Two flows drive the screen: editScene
 * can hand a scene that has conditions but no actions to the scene detail screen and close this
 * one, and recommendList feeds four adapters that are joined in a ConcatAdapter. The sheet's
 * expanded or collapsed state switches the grey overlay, the drag icon and template exposure
 * tracking.
 */
package com.calverex.smart.scene.construct.guide

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.eventbus.CloseConstructModel
import com.calverex.smart.scene.business.eventbus.IcloseConstructEvent
import com.calverex.smart.scene.business.util.ExposeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.OnItemExposeListener
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.ConstructGuideActivityBinding
import com.calverex.smart.scene.construct.exposure.RecommendTemplateExposureLifecycleObserver
import com.calverex.smart.scene.construct.widget.ConstructRecommendAdapter
import com.calverex.smart.scene.construct.widget.DefaultPadStyleAdapter
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Construct Guide Activity
 * title 场景施工
 * @desc 1.选择条件选择动作
 */
@AndroidEntryPoint
class ConstructGuideActivity : Hilt_ConstructGuideActivity(), IcloseConstructEvent {

    companion object {
        const val TAG = "EditScene_ConstructGuideActivity"
        /**
         * Runs only through RelationUtil.adminWithRestrictionCheck, which receives the intent
         * building and start as a callback. A null bundle starts the activity with no extras.
         */
        fun launchConstructGuide(context: Context, bundle: Bundle?) {
            RelationUtil.adminWithRestrictionCheck(context) {
                Intent(context, ConstructGuideActivity::class.java).apply {
                    bundle?.let {
                        putExtras(it)
                    }
                }.apply {
                    context.startActivity(this)
                }
            }
        }
    }

    /**
     * Scoped to this activity, so both guide pages and the template sheet share one editScene and
     * one recommendList.
     */
    private val viewModel: ConstructGuideViewModel by viewModels()

    lateinit var binding: ConstructGuideActivityBinding

    /**
     * Assigned in initTemplateView from onCreate; reading it any earlier throws because it is
     * lateinit.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    /**
     * Stays null until initTemplateView runs, so the sheet callback reaches it through safe calls.
     */
    private var templateExposureLifecycleObserver: RecommendTemplateExposureLifecycleObserver? = null

    /**
     * On the second page (index 1), back clears the view model's edit and consumes the press. From
     * any other page the default handling runs.
     */
    override fun onBackPressed() {
        if (binding.layoutGuide.vpConstructGuide.currentItem == 1) {
            viewModel.clearEdit()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; while registered, a CloseConstructModel event
        // reaches onEvent.
        ThingSdk.getEventBus().register(this)
        binding = ConstructGuideActivityBinding.inflate(layoutInflater)
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.loadSceneCreateLimit()
        initGuideView()
        initTemplateView()
        // Waits until the toolbar has been measured so its height is real, then removes itself, so
        // this runs only once. Example: screen 2400, status bar 80, toolbar 168 gives a sheet
        // height of 2400 - 80 - 168 = 2152.
        binding.layoutGuide.toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = binding.layoutTemplate.clRecommendTemplate.layoutParams
                val statusHeight = UIUtil.getStatusBarHeight()
                val screenHeight = UIUtil.getScreenHeight(this@ConstructGuideActivity)
                // A missing toolbar counts as zero height, so the sheet then fills everything
                // below the status bar.
                val actionBarHeight = binding.layoutGuide.toolbar.toolbar?.height ?: 0
                layoutParams.height = screenHeight - statusHeight - actionBarHeight
                binding.layoutGuide.toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onDestroy() {
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy()
    }

    private fun initGuideView() {
        binding.layoutGuide.apply {
            toolbar.hideTitleBarLine()
                .setTitle(R.string.scene_create_smart)
                .addBackAction { onBackPressed() }

            vpConstructGuide.apply {
                // Swiping is disabled, so pages change only from code.
                isUserInputEnabled = false
                adapter = ConstructPagerAdapter(this@ConstructGuideActivity)
            }
            // Collection pauses whenever the activity is not resumed, so a hand-off and finish
            // never start from the background.
            lifecycleScope.launchWhenResumed {
                viewModel.editScene.collect {
                    L.d(TAG, "editScene collect, ${JSON.toJSONString(it)}")
                    // A null scene is ignored. A scene with at least one condition and null or
                    // empty actions opens the detail screen with the incoming biz_type and action
                    // extras, then finishes this activity. A scene that has actions, or has no
                    // conditions, stays here.
                    it?.let { scene ->
                        if (scene.actions.isNullOrEmpty() && !scene.conditions.isNullOrEmpty()) {
                            L.i(TAG, "condition construct, launch SceneDetailActivity")
                            MicroServiceUtil.getConstructService()
                                ?.launchBizSceneDetailActivity(
                                    this@ConstructGuideActivity, null,
                                    intent.getStringExtra("biz_type"),
                                    intent.getStringExtra("action"))
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the default pad style only when PadWrapperUtil.showAsNormalPad() is true; otherwise
     * returns null.
     */
    override fun getCustomPadStyleAdapter(): PadStyleAdapter?  = if (PadWrapperUtil.showAsNormalPad()) DefaultPadStyleAdapter() else null


    private fun initTemplateView() {
        // Expanded shows the down icon, dims the screen unless shown as a normal pad, and starts
        // exposure. Collapsed shows the up icon, always clears the dim and stops exposure.
        // Dragging, settling and other states change nothing.
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.layoutTemplate.ivDragIcon.setImageResource(R.drawable.scene_ic_template_down)
                        if (!PadWrapperUtil.showAsNormalPad()) {
                            addGreyLay()
                        }
                        L.i("SceneTemplateExposure", "expose on page expanded")
                        templateExposureLifecycleObserver?.exposureTaskOnStart()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.layoutTemplate.ivDragIcon.setImageResource(R.drawable.scene_ic_template_up)
                        removeGreyLay()
                        L.i("SceneTemplateExposure", "stop expose on page collapsed")
                        templateExposureLifecycleObserver?.exposureTaskOnStop()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }


        behavior = BottomSheetBehavior.from(binding.layoutTemplate.clRecommendTemplate)
        // Set before the callback is attached, so this initial collapse sends no exposure or
        // overlay updates.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        // Toggle the template sheet between expanded and collapsed
        binding.layoutTemplate.tvDragHint.setOnClickListener {
            // Any state other than expanded, such as settling, counts as closed, so a tap then
            // expands the sheet.
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }

        // 主动注册 lifecycle observer，以监听 list item view visible
        val exposureObserver = RecommendTemplateExposureLifecycleObserver(
            binding.layoutTemplate.rvRecommendList
        ) { behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        // The observer receives a check that is true only while the sheet is expanded, and it is
        // kept in the field so the sheet callback can start and stop it.
        templateExposureLifecycleObserver = exposureObserver
        lifecycle.addObserver(exposureObserver)

        val automationTitleAdapter = MicroServiceUtil.getRecommendService()
            ?.providerAutomationTitleAdapter(14)
        val automationAdapter = MicroServiceUtil.getRecommendService()
            ?.providerRecommendAutomationAdapter(this)
        val manualTitleAdapter = MicroServiceUtil.getRecommendService()
            ?.providerManualTitleAdapter(14)
        val manualAdapter = MicroServiceUtil.getRecommendService()
            ?.providerRecommendManualAdapter(this)
        // Row order is manual title, manual items, automation title, automation items. The
        // exposure listener below rebuilds this same order to map positions to items.
        val concatAdapter = ConcatAdapter(manualTitleAdapter, manualAdapter, automationTitleAdapter, automationAdapter)

        ExposeUtil().setRecyclerItemExposeListener(binding.layoutTemplate.rvRecommendList, object : OnItemExposeListener {
            override fun onItemViewVisible(isVisible: Boolean, position: Int) {
                val recommendList = viewModel.recommendList.value
                // Rows follow the adapter order: manual title and manuals, then automation title
                // and automations. Title rows and positions outside the rows are ignored.
                val manuals = recommendList.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL }
                val automations = recommendList.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION }
                // Example: two manuals and one automation give rows [null, m1, m2, null, a1], so
                // position 4 exposes a1, while positions 0 and 3 are titles.
                val rows = (if (manuals.isNotEmpty()) listOf(null) + manuals else listOf()) +
                    (if (automations.isNotEmpty()) listOf(null) + automations else listOf())
                val item = rows.getOrNull(position)
                if (item != null) {
                    MicroServiceUtil.getRecommendService()?.exposeTemplateRecommend(item)
                }
            }
        })
        binding.layoutTemplate.rvRecommendList.apply {
            // Animations are off, so resubmitted section lists redraw without item animations.
            itemAnimator = null
            adapter = concatAdapter
            addItemDecoration(ConstructRecommendAdapter(this@ConstructGuideActivity))
        }
        // Collection runs only while started, and each emission hides the whole sheet when the
        // list is empty.
        lifecycleScope.launchWhenStarted {
            viewModel.recommendList.collect { list ->
                binding.layoutTemplate.clRecommendTemplate.isVisible = list.isNotEmpty()
                val automations = list.filter {
                    it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                }
                val manuals = list.filter {
                    it.sceneType() == SceneType.SCENE_TYPE_MANUAL
                }

                automationAdapter?.submitList(automations)
                // A section's title list holds one entry only when that section has items, so an
                // empty section shows neither a header nor rows, matching the rows built in the
                // exposure listener.
                automationTitleAdapter?.submitList(if (automations.isNotEmpty()) listOf(getString(R.string.thing_automatic)) else listOf())

                manualAdapter?.submitList(manuals)
                manualTitleAdapter?.submitList(if (manuals.isNotEmpty()) listOf(getString(R.string.scene_ui_one_click_excute)) else listOf())
            }
        }
    }


    /**
     * Clears the dim by making the overlay transparent; the collapse callback always calls it.
     */
    fun removeGreyLay() {
        binding.viewGreyLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }

    /**
     * Dims the screen behind the expanded sheet with the theme colour n8.
     */
    fun addGreyLay() {
        binding.viewGreyLayer.setBackgroundColor(ThingTheme.B1().n8)
    }

    /**
     * True colours the left icon and the condition label as active, with the right side grey.
     * False swaps the two, so the action step shows as active.
     */
    private fun colorProgress(isSelected: Boolean) {
        binding.layoutGuide.apply {
            ivProgressIconLeft.setColorFilter(if (isSelected) ThingTheme.m3 else ThingTheme.B1().n6, PorterDuff.Mode.SRC_IN)
            tvSetCondition.setTextColor(if (isSelected) ThingTheme.B1().n1 else ThingTheme.B1().n6)
            ivProgressIconRight.setColorFilter(if (isSelected) ThingTheme.B1().n6 else ThingTheme.m3, PorterDuff.Mode.SRC_IN)
            tvSetAction.setTextColor(if (isSelected) ThingTheme.B1().n6 else ThingTheme.B1().n1)
        }
    }

    override  fun initSystemBarColor() {
        // Uses the theme b1 colour for the system bars.
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

    /**
     * Any close event finishes the activity; the model's content is not read.
     */
    override fun onEvent(model: CloseConstructModel) {
        finish()
    }

}
