/*
 * Shows the automation tab as a grid RecyclerView fed by one ConcatAdapter that can hold a filter
 * header, the automation cards, an empty placeholder, an invalid-automation tip and any adapters a
 * home-page extension adds. onCreate resolves the extension and whole-house support, and
 * onViewCreated builds the adapters and layout manager before collecting the view-model flows.
 * Each emission is submitted to its adapter, and the padding of the empty placeholder is
 * recomputed. SpanCountResolver derives which adapter positions take a full row from the same flow
 * values. A split-mode or folding-screen observer updates the grid on size changes and is released
 * in onDestroyView.
 */
package com.calverex.smart.scene.home.optimize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.SearchConditionWithDismissCallback
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.eventbus.FilterCompleteModel
import com.calverex.smart.scene.business.eventbus.HideSkeletonModel
import com.calverex.smart.scene.business.extensions.validateGeoFencing
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ExposeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.OptimizeOnItemExposeExtListener
import com.calverex.smart.scene.business.util.PadSceneUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.core.generateBuryingPointData
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.home.automation.AutomationListViewModel
import com.calverex.smart.scene.home.automation.NormalAutomationAdapter
import com.calverex.smart.scene.home.automation.NormalAutomationViewHolder
import com.calverex.smart.scene.home.automation.OnAutomationClickListener
import com.calverex.smart.scene.home.databinding.OptimizeLinkageListFragmentBinding
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment
import com.calverex.smart.scene.home.util.ViewUtil
import com.calverex.smart.scene.home.widget.padAdapter.SceneGridItemDecoration
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabEmptyContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.ThingSdk
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OptimizeAutomationListFragment : Hilt_OptimizeAutomationListFragment() {

    /**
     * Assigned in onCreateView, so every use in onViewCreated, resizePadding and the collectors
     * comes after inflation.
     */
    private lateinit var binding: OptimizeLinkageListFragmentBinding

    private val viewModel: AutomationListViewModel by viewModels()

    /**
     * Resolved on first access and may be null when no service is registered; sceneHomePageExt
     * then stays null and every extension hook is skipped.
     */
    private val recommendService: SceneRecommendService? by lazy {
        MicroContext.findServiceByInterface<SceneRecommendService>(SceneRecommendService::class.java.name)
    }

    /**
     * Kept as a field because resizePadding reads its item count to tell whether the placeholder
     * is on screen at all.
     */
    private var emptyAdapter: EmptyAdapter? = null

    private var filterAdapter: LinkageFilterAdapter? = null

    private var sceneHomePageExt: ISceneHomePageExt? = null

    /**
     * Looked up when the fragment object is constructed rather than lazily; a null service leaves
     * isSupportWholeHouse false.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        MicroContext.findServiceByInterface<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)
    /**
     * Set once in onCreate, it decides whether the filter header is inserted at position 0, which
     * shifts the empty item and the span lookup positions by one.
     */
    private var isSupportWholeHouse = false

    companion object {
        const val TAG = "OptimizeAutomationListFragment"
        const val TAG_SUBMIT = "OptimizeAutomationListFragment-submit"
    }

    // 是否显示收藏列表和推荐列表
    private var showCollectView = false
    private var showRecommendView = false

    /**
     * Stores the new flags, then asks ViewUtil.resizePadding to size the empty placeholder for the
     * combined flag. It returns early when the placeholder has no item. Example: called with both
     * flags false on a fresh fragment, the previous state is false, so it still runs and pads for
     * the hidden case.
     */
    private fun resizePadding(
        showCollect: Boolean = false,
        showRecommend: Boolean = false
    ) {
        val preShowStatus = showCollectView || showRecommendView
        val newShowStatus = showCollect || showRecommend
        showCollectView = showCollect
        showRecommendView = showRecommend
        // Skip only when the views were shown before and are hidden now
        if (newShowStatus || !preShowStatus) {
            if ((emptyAdapter?.itemCount ?: 0) == 0) {
                return
            }
            // The placeholder is only present when the automation list is empty, so it sits right
            // after the filter header: position 1 with whole-house support, 0 without. A holder
            // that is not laid out yet gives null and nothing is resized.
            val emptyViewHolder =
                binding.rvNormalLinkage.findViewHolderForAdapterPosition(
                    if (isSupportWholeHouse) 1 else 0
                ) as? EmptyViewHolder
            val emptyView = emptyViewHolder?.itemView
            if (emptyView is LinearLayout) {
                L.d(TAG, "emptyView.h: ${emptyView.measuredHeight}")
                // An unmeasured view is resized on the next global layout instead, and the
                // listener removes itself so it fires only once.
                if (emptyView.measuredHeight <= 0) {
                    val observer = emptyView.viewTreeObserver
                    observer.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            L.d(TAG, "onGlobalLayout")
                            observer.removeOnGlobalLayoutListener(this)
                            ViewUtil.resizePadding(
                                requireActivity(),
                                emptyView,
                                newShowStatus,
                                isSupportWholeHouse
                            )
                        }
                    })
                } else {
                    ViewUtil.resizePadding(
                        requireActivity(),
                        emptyView,
                        newShowStatus,
                        isSupportWholeHouse
                    )
                }
            }
        }
    }

    override fun getPageName() = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extension is created once per fragment instance and told it serves the automation
        // tab before any view hook is called.
        sceneHomePageExt =
            recommendService?.provideSceneHomePageImpl()
                ?.apply { onInit(this@OptimizeAutomationListFragment, SceneType.SCENE_TYPE_AUTOMATION.type) }
        isSupportWholeHouse = wholeHouseService?.isSupportWholeHouse() == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OptimizeLinkageListFragmentBinding.inflate(inflater, container, false)
        sceneHomePageExt?.onListRvCreate(binding.rvNormalLinkage)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sceneHomePageExt?.onViewCreated(view, savedInstanceState)
        if (isSupportWholeHouse) {
            // The filter header exists only with whole-house support; its click opens the
            // search-condition dialog seeded with the conditions currently held by the view model.
            filterAdapter = LinkageFilterAdapter(SceneType.SCENE_TYPE_AUTOMATION.type, object : OnFilterClickListener {
                override fun launchFilter() {
                    val service = getService<AbsSearchConditionUIService>(AbsSearchConditionUIService::class)
                    service?.run {
                        showSearchConditionDialog(requireActivity(),
                            RelationUtil.getRelationId(),
                            3,
                            viewModel.selectedConditionsBean.value, object : SearchConditionWithDismissCallback {
                                override fun onCompleteSelected(deviceSearchConditionsBean: DeviceSearchConditionsBean?) {
                                    L.d(TAG, "onCompleteSelected: ${deviceSearchConditionsBean?.toString()}")
                                    // The chosen conditions are handed to the view model, which
                                    // owns the selection state read back for the filter header.
                                    viewModel.updateSelectionArgs(deviceSearchConditionsBean)
                                }

                                override fun onDismiss() {
                                    // Posted on every dismissal, whether or not a selection was
                                    // completed.
                                    ThingSdk.getEventBus()
                                        .post(FilterCompleteModel(SceneType.SCENE_TYPE_AUTOMATION))
                                }
                            })
                    }
                }
            })
        }
        val normalAutomationAdapter = NormalAutomationAdapter(object : OnAutomationClickListener {
            override fun launchAutomationDetail(sceneId: String) {
                // The index of the scene in the current combined list becomes the position
                // reported in the analytics event; the detail page is launched even when the id is
                // not found.
                viewModel.combineSelectionNormalAutomationList.value?.withIndex()?.firstOrNull {
                    it.value.id == sceneId
                }?.let {
                    AnalysisUtil.eventMap(
                        "thing_30yzvtxylnfse4b1iyojsnni17enkbxz",
                        it.value.generateBuryingPointData(it.index)
                    )
                }
                viewModel.launchSceneDetail(sceneId)
            }

            override fun switchEnable(sceneId: String) {
                viewModel.combineSelectionNormalAutomationList.value?.firstOrNull {
                    it.id == sceneId
                }?.let {
                    // The switch only goes ahead after geofencing validation passes for the
                    // scene's conditions; an id missing from the list does nothing.
                    if (validateGeoFencing(it.conditions, requireActivity())) {
                        viewModel.validateSwitchEnable(sceneId)
                    }
                }
            }
        }
        ).apply {
            // Any insertion scrolls the list back to the top: a jump for batches of more than one
            // item, a smooth scroll for a single item.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    L.d(TAG, "NormalAutomationAdapter onItemRangeInserted, posStart: $positionStart, itemCount: $itemCount.")
                    if (itemCount > 1) {
                        binding.rvNormalLinkage.scrollToPosition(0)
                    } else {
                        binding.rvNormalLinkage.smoothScrollToPosition(0)
                    }

                }
            })
        }
        // The add button logs an event with the current relation id before opening the construct
        // guide.
        emptyAdapter = EmptyAdapter(SceneType.SCENE_TYPE_AUTOMATION.type, object : OnSceneAddClickListener {
            override fun launchAddScene() {
                AnalysisUtil.eventMap("thing_hkb0hxyofprzt0a3kuvh0iiok78r6sre", mutableMapOf("tab_from" to "4").apply {
                    put("homeId", RelationUtil.relationId.toString())
                    put("position", "mainButton")
                })
                MicroServiceUtil.getConstructService()?.launchConstructGuideActivity(requireContext())
            }
            }, object : View.OnAttachStateChangeListener {

                // Each time the placeholder is attached it re-runs resizePadding with the stored
                // flags, so padding also follows views that are recycled or rebound.
                override fun onViewAttachedToWindow(emptyView: View) {
                    resizePadding(showCollectView, showRecommendView)
                }

                override fun onViewDetachedFromWindow(emptyView: View) {
                }
            }
        )
        // The tip opens the invalid-scene dialog activity with the nullable activity reference
        // rather than requireActivity.
        val invalidTipAdapter =
            InvalidTipAdapter(SceneType.SCENE_TYPE_AUTOMATION.type, object : OnInvalidTipClickListener {
                override fun launchSceneInvalidDialogActivity() {
                     SceneInvalidDialogActivity.launchSceneInvalidDialogActivity(
                        activity,
                        false
                    )
                }
            })
        // The order here fixes the positions SpanCountResolver expects: automations, then the
        // placeholder, then the invalid tip; the filter goes in front and extension adapters go
        // after.
        val concatAdapter =
            ConcatAdapter(normalAutomationAdapter, emptyAdapter, invalidTipAdapter)
        if (isSupportWholeHouse) {
            // 添加 filter
            concatAdapter.addAdapter(0, filterAdapter!!)
        }
        sceneHomePageExt?.onListRvConfig(binding.rvNormalLinkage)?.forEach {
            concatAdapter.addAdapter(it)
        }
        // The span count comes from PadSceneUtil under the same key the layout observers use, so
        // later recalculations read the same setting.
        val isPad = PadWrapperUtil.showAsPadLandScape()
        val spanCount = PadSceneUtil.getSpanCount(isPad, requireActivity(), true, "homepage_scene_auto_card_span_count")
        binding.rvNormalLinkage.apply {
            // Item animations are turned off for the whole concatenated list.
            itemAnimator = null
            layoutManager = GridLayoutManager(requireActivity(), spanCount).apply {
                spanSizeLookup = createSpanCountResolver(spanCount)
            }
            addItemDecoration(createItemDecoration(PadWrapperUtil.showAsPadLandScape()))
            adapter = concatAdapter
        }
        val rv = binding.rvNormalLinkage
        // In split mode a SplitLayoutObserver watches this list's global layouts; otherwise a
        // FoldingScreenLayoutObserver is registered with LargeScreen, and the null check keeps it
        // from being registered twice.
        if (PadWrapperUtil.isSplitMode(requireContext())) {
            val splitObserver = SplitLayoutObserver(
                requireActivity(),
                rv,
                "homepage_scene_auto_card_span_count",
                ::createSpanCountResolver
            )
            splitLayoutObserver = splitObserver
            rv.getViewTreeObserver().addOnGlobalLayoutListener(splitObserver)
        } else {
            L.d(TAG, "onViewCreated. frag: ${Integer.toHexString(System.identityHashCode(rv))}")
            if (listener == null) {
                L.d(TAG, "registerSafeSizeOnChange once when onViewCreated.")
                FoldingScreenLayoutObserver(
                    requireActivity(),
                    binding.rvNormalLinkage,
                    "homepage_scene_auto_card_span_count",
                    ::createSpanCountResolver,
                    ::createItemDecoration,
                ).apply {
                    listener = this
                    LargeScreen.registerSafeSizeOnChange(this)
                }
            }
        }
        // Exposure is logged only for automation cards, using bindingAdapterPosition, the index
        // within the automation adapter, so the filter header does not offset it; the bounds check
        // skips positions outside the submitted list.
        ExposeUtil().setRecyclerItemExposeListener(
            binding.rvNormalLinkage,
            object : OptimizeOnItemExposeExtListener {
                override fun onItemViewVisibleExt(isFirst: Boolean, position: Int, visibleView: View) {
                    val vh = binding.rvNormalLinkage.getChildViewHolder(visibleView)
                    if (vh is NormalAutomationViewHolder) {
                        val bindingAdapterPosition = vh.bindingAdapterPosition
                        L.d(TAG, "position: $position viewHolder is NormalAutomationViewHolder,"
                            + " and bindingAdapterPosition: $bindingAdapterPosition,"
                            + " absoluteAdapterPosition: ${vh.absoluteAdapterPosition}")
                        val list = normalAutomationAdapter.currentList
                        if (bindingAdapterPosition in list.indices) {
                            val scene = list[bindingAdapterPosition]
                            AnalysisUtil.eventMap(
                                "thing_f9grd52o3xis1ppvnixe526ydk1mu1ce",
                                scene.generateBuryingPointData(bindingAdapterPosition)
                            )
                        }
                    }
                }
            })
        // A null emission is ignored; otherwise the tip adapter gets either no items or a single
        // item holding the count, e.g. three invalid automations submit listOf(3).
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.refreshInvalidAutomationCount.collect {
                it?.let {
                    if (it.isEmpty()) {
                        invalidTipAdapter.submitList(emptyList())
                        L.d(TAG_SUBMIT, "invalidTipAdapter submit emptyList.")
                    } else {
                        invalidTipAdapter.submitList(listOf(it.size))
                        L.d(TAG_SUBMIT, "invalidTipAdapter submit num: ${it.size}.")
                    }
                    // 没有失效数量时置 false，重新设置 view 高度
                    resizePadding(it.isNotEmpty(), showRecommendView)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Every non-null emission updates the placeholder, the cards and the filter header,
            // then posts the event that hides the skeleton.
            viewModel.combineSelectionNormalAutomationList.collect {
                L.d(TAG, "combineSelectionNormalAutomationList on collect, data id: ${Integer.toHexString(System.identityHashCode(it))}")
                it?.let {
                    // empty 状态判定
                    if (it.isEmpty()) {
                        // The empty-state image comes from the plug API's tab-empty container; the
                        // placeholder is filled only when the automation entry has a nonzero Int
                        // under resEmptyBgId, and otherwise the placeholder keeps what it had.
                        val emptyResConfigResult =
                            (SceneHomePlugUtil.mPlugSceneHomeApi.sceneTabEmptyContainer.result as ISceneTabEmptyContainer)
                                .tabEmptyImageRes(SceneViewPagerFragment.homeEmptyResConfig)
                        emptyResConfigResult?.let {
                            emptyResConfigResult?.get(SceneType.SCENE_TYPE_AUTOMATION)?.let {
                                if (it["resEmptyBgId"] is Int) {
                                    val resId = it["resEmptyBgId"] as Int
                                    if (resId != 0) {
                                        emptyAdapter?.submitList(listOf(resId)) {
                                            L.i(TAG, "EmptyAdapter submit data suc.")
                                        }
                                        L.i(TAG_SUBMIT, "emptyAdapter submit resId: $resId.")
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-empty list clears the placeholder so it no longer takes a grid
                        // position.
                        emptyAdapter?.submitList(null) {
                            L.i(TAG, "EmptyAdapter submit null suc.")
                        }
                        L.i(TAG_SUBMIT, "emptyAdapter submit null to clear.")
                    }
                    normalAutomationAdapter.submitList(it) {
                        L.i(TAG, "NormalAutomationAdapter submit data suc.")
                    }
                    L.i(TAG_SUBMIT, "normalAutomationAdapter submit automationSize: ${it.size}.")
                    // The filter header always shows a single bean with the selected conditions
                    // and the current automation count; without whole-house support filterAdapter
                    // is null and this is skipped.
                    filterAdapter?.submitList(arrayListOf(FilterBean(viewModel.selectedConditionsBean.value, it.size)))
                    ThingSdk.getEventBus().post(HideSkeletonModel(SceneType.SCENE_TYPE_AUTOMATION))
                }
            }
        }
        // Navigation actions are collected only while the view is started, so activity and child
        // fragment manager calls happen on a visible view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationActions.collect {
                it.navigation(requireActivity(), childFragmentManager)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.recommendAutomationList.collect {
                // showCollectView is kept as the invalid count set it.
                resizePadding(showCollect = showCollectView, showRecommend = it.isNotEmpty())
            }
        }
    }

    /**
     * Passed to the layout observers as a function reference so they can build a new lookup when
     * the span count changes.
     */
    private fun createSpanCountResolver(spanCount: Int): SpanCountResolver {
        return SpanCountResolver(spanCount)
    }

    /**
     * Item spacing is 20 dp in pad landscape layout and 10 dp otherwise.
     */
    private fun createItemDecoration(isPad: Boolean) = SceneGridItemDecoration(
        requireActivity(),
        UIUtil.dp2px(requireActivity(), if (isPad) 20f else 10f)
    )

    private var listener: ISafeSizeScreenOnChangeListener? = null

    private var splitLayoutObserver: SplitLayoutObserver? = null

    private fun isListenerInit(): Boolean {
        return listener != null
    }

    /**
     * Releases both layout observers and clears the fields, so the next onViewCreated registers
     * fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The list is already off the window here, so the listener is removed from the window's
        // observer it was merged into.
        splitLayoutObserver?.let { requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        splitLayoutObserver = null
        if (isListenerInit()) {
            listener?.let { LargeScreen.unregisterSafeSizeOnChange(it) }
            listener = null
        }
    }

    /**
     * Decides at lookup time which positions span a full row, from the current flow values rather
     * than from the adapters.
     */
    inner class SpanCountResolver(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val normalAutomationSize = viewModel.combineSelectionNormalAutomationList.value?.size ?: 0
            val invalidAutomationCount = viewModel.refreshInvalidAutomationCount.value?.size ?: 0

            // The invalid tip follows the cards, or the placeholder when there are none, after the
            // optional header. Example: with whole-house support, five cards and two invalid, the
            // tip is at 5 + 1 = 6; without it, no cards and one invalid puts the tip at 1.
            val spFilterNormal = if (invalidAutomationCount > 0) {
                if (normalAutomationSize > 0) {
                    normalAutomationSize + if (isSupportWholeHouse) 1 else 0
                } else {
                    1 + if (isSupportWholeHouse) 1 else 0
                }
            } else {
                null
            }
            // With no cards the placeholder sits at 1 behind the header or at 0 without it; null
            // means no position matches.
            val spNoSc = if (normalAutomationSize == 0) {
                if (isSupportWholeHouse) 1 else 0
            } else {
                null
            }
            val spFilter = if (isSupportWholeHouse)0 else null

            // filter 独占一行
            return if (position == spFilterNormal ||
                position == spNoSc ||
                position == spFilter ||
                sceneHomePageExt?.onSpanSizeLookup(position, spanCount, normalAutomationSize, invalidAutomationCount) == true
                ) {
                // Full width is also given to any position the extension claims, so its appended
                // adapters can take whole rows.
                spanCount
            } else {
                1
            }
        }
    }
}
