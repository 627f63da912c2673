/*
 * Shows the manual scenes as a grid in one RecyclerView, using a ConcatAdapter that joins several
 * adapters in a fixed order: an optional filter header, the scene rows, an empty-state row, an
 * invalid-scene tip row and any adapters added by the page extension. View-model flows push lists
 * into each adapter. resizePadding adjusts the empty row's padding when the tip row or
 * recommendations appear. SpanCountResolverM works out from the same view-model values which
 * positions span the full width. onCreate must run first, because it sets the extension and the
 * whole-house flag that view creation and span lookup read. Layout listeners added in
 * onViewCreated are removed in onDestroyView.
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
import com.calverex.smart.scene.home.databinding.OptimizeLinkageListFragmentBinding
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity
import com.calverex.smart.scene.home.manual.ManualListViewModel
import com.calverex.smart.scene.home.manual.NormalManualAdapter
import com.calverex.smart.scene.home.manual.NormalManualViewHolder
import com.calverex.smart.scene.home.manual.OnManualClickListener
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment
import com.calverex.smart.scene.home.util.ViewUtil
import com.calverex.smart.scene.home.widget.padAdapter.SceneGridItemDecoration
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabEmptyContainer
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.ThingSdk
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OptimizeManualListFragment : Hilt_OptimizeManualListFragment() {

    companion object {
        const val TAG = "OptimizeManualListFragment"
        const val TAG_SUBMIT = "OptimizeManualListFragment-submit"
    }

    /**
     * Scoped to this fragment. Its flows drive every adapter below, and its current values are
     * read again on each span lookup.
     */
    private val viewModel by viewModels<ManualListViewModel>()
    private lateinit var binding: OptimizeLinkageListFragmentBinding
    /**
     * Comes from recommendService in onCreate. It stays null when that service or its
     * implementation is absent, and then every extension hook below is skipped through safe calls.
     */
    private var sceneHomePageExt: ISceneHomePageExt? = null

    /**
     * Looked up lazily on first use. The safe cast yields null if the registered object is not a
     * SceneRecommendService.
     */
    private val recommendService: SceneRecommendService? by lazy {
        MicroContext.findServiceByInterface(SceneRecommendService::class.java.name) as? SceneRecommendService
    }

    /**
     * The last flags given to resizePadding. They let it compare the new state with the previous
     * one, and they let each caller pass the other flag through unchanged.
     */
    private var showCollectView: Boolean = false
    private var showRecommendView: Boolean = false

    /**
     * Resolved when the fragment instance is constructed and read once in onCreate.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?

    private var isSupportWholeHouse: Boolean = false

    /**
     * 空状态提示的 adapter
     */
    private var emptyAdapter: EmptyAdapter? = null

    /**
     * 联动列表顶部添加筛选功能
     */
    private var filterAdapter: LinkageFilterAdapter? = null

    /**
     * Sets the empty-state row's padding according to whether any extra content (tip row or
     * recommendations) is shown. The stored flags are updated before any early return, so later
     * calls always see the newest state.
     */
    private fun resizePadding(
        showCollect: Boolean = false,
        showRecommend: Boolean = false,
    ) {
        val flagShowOne = showCollect || showRecommend
        val flagShowOneBefore = showCollectView || showRecommendView
        showCollectView = showCollect
        showRecommendView = showRecommend
        // When both flags turn false after one was true, only the state is recorded and the
        // existing padding is left as it is.
        if (!flagShowOne && flagShowOneBefore) return
        val emptyAdapter = emptyAdapter
        // The empty row has an item only while the manual list is empty and a background resource
        // was submitted. Otherwise there is nothing to resize.
        if ((emptyAdapter?.itemCount ?: 0) == 0) {
            return
        }

        // 从 binding.rvNormalLinkage 中找到 emptyView
        val para = if (isSupportWholeHouse) 1 else 0
        // The empty row exists only when there are no scene rows, so it sits directly after the
        // filter header: position 1 with whole-house support, 0 without.
        val viewHolder = binding.rvNormalLinkage.findViewHolderForAdapterPosition(para)

        val vh = (viewHolder as? EmptyViewHolder)
        val tv = vh?.itemView
        val emptyView = tv as? LinearLayout ?: return
        L.d(TAG, "emptyView.h: ${emptyView.measuredHeight}")
        // A zero height means the row has not been measured yet, so the resize waits for the next
        // global layout pass.
        if (emptyView.measuredHeight > 0) {
            ViewUtil.resizePadding(requireActivity(), emptyView, flagShowOne, isSupportWholeHouse)
        } else {
            val vto = emptyView.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    L.d(TAG, "onGlobalLayout")
                    // Removed before resizing so the listener runs only once and does not fire on
                    // every later layout.
                    vto.removeOnGlobalLayoutListener(this)
                    ViewUtil.resizePadding(
                        requireActivity(),
                        emptyView,
                        flagShowOne,
                        isSupportWholeHouse
                    )
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extension is initialised with this fragment and the manual scene type. This must
        // happen before onCreateView, which passes the list to it.
        sceneHomePageExt = recommendService
            ?.provideSceneHomePageImpl()
            ?.apply {
                onInit(this@OptimizeManualListFragment, SceneType.SCENE_TYPE_MANUAL.type)
            }
        // Only an explicit true enables the filter header. A missing service counts as
        // unsupported.
        isSupportWholeHouse = wholeHouseService?.isSupportWholeHouse() == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the root to the container.
        binding = OptimizeLinkageListFragmentBinding.inflate(inflater, container, false)
        sceneHomePageExt?.onListRvCreate(binding.rvNormalLinkage)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is already off the window here, so the split listener is removed from the
        // window's observer it was merged into.
        splitLayoutObserver?.let { requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        splitLayoutObserver = null
        // listener is lateinit and assigned only in the non-split branch of onViewCreated. The
        // check avoids reading it when it was never set.
        if (isListenerInit) {
            LargeScreen.unregisterSafeSizeOnChange(listener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sceneHomePageExt?.onViewCreated(view, savedInstanceState)

        // The filter header is built only with whole-house support. The same check guards the
        // non-null assertion when it is inserted at position 0.
        if (isSupportWholeHouse) {
            filterAdapter = LinkageFilterAdapter(SceneType.SCENE_TYPE_MANUAL.type,
                object : OnFilterClickListener {
                    override fun launchFilter() {
                        val uiService =
                            getService(AbsSearchConditionUIService::class) as? AbsSearchConditionUIService
                        // Opens the condition dialog for the current relation with the conditions
                        // already chosen, so the dialog starts from the active selection.
                        uiService?.showSearchConditionDialog(
                            requireActivity(),
                            RelationUtil.getRelationId(),
                            3,
                            viewModel.selectedConditionsBean.value,
                            object : SearchConditionWithDismissCallback {
                                override fun onDismiss() {
                                    // Dismissal is announced on the SDK event bus with the manual
                                    // scene type, whether or not a selection was made.
                                    ThingSdk.getEventBus()
                                        .post(FilterCompleteModel(SceneType.SCENE_TYPE_MANUAL))
                                }

                                override fun onCompleteSelected(bean: DeviceSearchConditionsBean?) {
                                    L.d(TAG, "onCompleteSelected: $bean")
                                    // New conditions go to the view model, and the filtered list
                                    // comes back through combineSelectionNormalManualList.
                                    viewModel.updateSelectionArgs(bean)
                                }

                            })
                    }
                })
        }

        val normalManualAdapter = NormalManualAdapter(object : OnManualClickListener {
            override fun executeManual(sceneId: String) {
                // Finds the tapped scene's index in the current list for the analytics payload. If
                // no id matches, index stays 0, item stays null, no event is sent, but the scene
                // is still executed.
                val manualList = viewModel.combineSelectionNormalManualList.value
                var index = 0
                var item: NormalScene? = null
                if (manualList != null) {
                    for ((i, s) in manualList.withIndex()) {
                        if (s.id == sceneId) {
                            index = i
                            item = s
                            break
                        }
                    }
                }
                item?.let {
                    AnalysisUtil.eventMap(
                        "thing_30yzvtxylnfse4b1iyojsnni17enkbxz", it.generateBuryingPointData(index)
                    )
                }
                viewModel.clickScene(requireActivity(), sceneId, "smart")
            }

            override fun launchManualDetail(sceneId: String) {
                viewModel.launchSceneDetail(sceneId)
            }

        })
        // Brings the list to its top when rows are inserted. A bulk insert jumps there and a
        // single new row scrolls smoothly.
        val innerAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                L.d(
                    TAG,
                    "NormalManualAdapter onItemRangeInserted, posStart: $positionStart, itemCount: $itemCount."
                )
                // For example, a first load of 5 scenes jumps to 0, and one added scene animates
                // to 0.
                if (itemCount > 1) {
                    binding.rvNormalLinkage.scrollToPosition(0)
                } else {
                    binding.rvNormalLinkage.smoothScrollToPosition(0)
                }
            }
        }
        normalManualAdapter.registerAdapterDataObserver(innerAdapterDataObserver)

        emptyAdapter = EmptyAdapter(SceneType.SCENE_TYPE_MANUAL.type,
            object : OnSceneAddClickListener {
                override fun launchAddScene() {
                    // Sends the add-scene analytics event with the current relation id and then
                    // opens the construct guide. If constructService is null, nothing opens.
                    val map = mutableMapOf("tab_from" to "4")
                    map["homeId"] = RelationUtil.relationId.toString()
                    map["position"] = "mainButton"
                    AnalysisUtil.eventMap("thing_hkb0hxyofprzt0a3kuvh0iiok78r6sre", map)
                    MicroServiceUtil.constructService?.launchConstructGuideActivity(requireContext())
                }
            },
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Runs again with the stored flags once the empty row is attached, covering an
                    // earlier call that returned because the row's holder did not exist yet.
                    resizePadding(showCollectView, showRecommendView)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        val invalidTipAdapter = InvalidTipAdapter(SceneType.SCENE_TYPE_MANUAL.type,
            object : OnInvalidTipClickListener {
                override fun launchSceneInvalidDialogActivity() {
                    // Receives the fragment's activity, which may be null if the fragment is
                    // detached.
                    SceneInvalidDialogActivity.launchSceneInvalidDialogActivity(
                        activity, true
                    )
                }
            })

        // The adapter order here is the position layout that SpanCountResolverM and resizePadding
        // assume: filter header, scene rows, empty row, tip row, then extension adapters.
        val combineAdapter =
            ConcatAdapter(normalManualAdapter, emptyAdapter, invalidTipAdapter).let {
                if (isSupportWholeHouse) {
                    it.addAdapter(0, filterAdapter!!)
                }
                // Extension adapters go after the tip row, so their positions start after all
                // built-in rows.
                sceneHomePageExt?.onListRvConfig(binding.rvNormalLinkage)?.forEach { adapter ->
                    it.addAdapter(adapter)
                }
                it
            }

        val showAsPadLandScape = PadWrapperUtil.showAsPadLandScape()
        // 每 tab 子 rv 的 span
        val spanCount = PadSceneUtil.getSpanCount(
            showAsPadLandScape,
            requireActivity(), true, "homepage_scene_one_click_span_count"
        )
        binding.rvNormalLinkage.apply {
            // With no item animator, list diffs and row swaps between adapters appear without
            // animation.
            itemAnimator = null as RecyclerView.ItemAnimator?
            layoutManager =
                GridLayoutManager(requireActivity(), spanCount).apply {
                    // The lookup makes the header, empty and tip rows span all columns while scene
                    // rows take one column each.
                    spanSizeLookup = createSpanCountResolver(spanCount)
                }
            // Item spacing is 20dp in pad landscape and 10dp otherwise (see createItemDecoration).
            addItemDecoration(createItemDecoration(PadWrapperUtil.showAsPadLandScape()))
            adapter = combineAdapter

            /* 分屏模式下监听 recyclerView 进行 span 重置。 */
            if (PadWrapperUtil.isSplitMode(requireContext())) {
                // The observer is kept in splitLayoutObserver so onDestroyView can remove it. It
                // receives the span-count key and the resolver factory so it can rebuild the span
                // lookup.
                viewTreeObserver.addOnGlobalLayoutListener(
                    SplitLayoutObserver(
                        requireActivity(),
                        this,
                        "homepage_scene_one_click_span_count",
                        this@OptimizeManualListFragment::createSpanCountResolver
                    ).also { splitLayoutObserver = it }
                )
            } else {
                L.d(TAG, "onViewCreated. frag: ${Integer.toHexString(System.identityHashCode(this))}")
                // A listener is registered for each new view, since onDestroyView unregisters the
                // previous one.
                run {
                    L.d(TAG, "registerSafeSizeOnChange once when onViewCreated.")
                    // Receives factories rather than instances so it can build a new span lookup
                    // and item decoration when the safe screen size changes.
                    listener = FoldingScreenLayoutObserver(
                        requireActivity(),
                        binding.rvNormalLinkage,
                        "homepage_scene_one_click_span_count",
                        this@OptimizeManualListFragment::createSpanCountResolver,
                        this@OptimizeManualListFragment::createItemDecoration
                    )
                    // Unregistered in onDestroyView, which uses isListenerInit to tell whether
                    // this branch ran.
                    LargeScreen.registerSafeSizeOnChange(listener)
                }
            }
        }

        // 曝光埋点
        val exposeUtil = ExposeUtil()
        exposeUtil.setRecyclerItemExposeListener(
            binding.rvNormalLinkage,
            object : OptimizeOnItemExposeExtListener {
                override fun onItemViewVisibleExt(visibility: Boolean, position: Int, visibleView: View) {
                    val holder = binding.rvNormalLinkage.getChildViewHolder(visibleView)
                    // Only scene rows report exposure. The header, empty, tip and extension rows
                    // are ignored.
                    if (holder is NormalManualViewHolder) {
                        // The binding position is relative to normalManualAdapter inside the
                        // ConcatAdapter, so it indexes currentList directly. With a filter header,
                        // the first scene has absolute position 1 but binding position 0.
                        val bindingAdapterPosition = holder.bindingAdapterPosition
                        L.d(
                            TAG,
                            "position: $position " +
                                    "viewHolder is NormalManualViewHolder, and bindingAdapterPosition: $bindingAdapterPosition, " +
                                    "absoluteAdapterPosition: ${holder.absoluteAdapterPosition}"
                        )
                        val currentList = normalManualAdapter.currentList
                        // Guards against a holder that is no longer bound (position -1) or a list
                        // that has shrunk since the view was laid out.
                        if (bindingAdapterPosition in currentList.indices) {
                            val item = currentList[bindingAdapterPosition]
                            item.generateBuryingPointData(bindingAdapterPosition).let { extra ->
                                AnalysisUtil.eventMap(
                                    "thing_f9grd52o3xis1ppvnixe526ydk1mu1ce", extra
                                )
                            }
                        }
                    }
                }
            })

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.refreshInvalidManualCount.collect {
                // A null value means the invalid scenes are not loaded yet, so neither the tip row
                // nor the padding changes.
                if (it != null) {
                    if (it.isEmpty()) {
                        invalidTipAdapter.submitList(emptyList())
                        L.d(TAG_SUBMIT, "invalidTipAdapter submit emptyList.")
                    } else {
                        // The tip row is a single item that carries the number of invalid scenes,
                        // for example listOf(3) for three invalid scenes.
                        invalidTipAdapter.submitList(listOf(it.size))
                        L.d(TAG_SUBMIT, "invalidTipAdapter submit num: ${it.size}.")
                    }
                    // The tip row is passed as the showCollect flag, and showRecommendView is
                    // kept as it is.
                    resizePadding(showCollect = it.isNotEmpty(), showRecommend = showRecommendView)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.combineSelectionNormalManualList.collect {
                L.d(
                    TAG,
                    "combineSelectionNormalManualList on collect, data id: ${
                        Integer.toHexString(System.identityHashCode(it))
                    }"
                )
                if (it != null) {
                    if (it.isEmpty()) {
                        // Reads the empty-state configuration from the scene-home plug for the
                        // manual tab.
                        val tabEmptyImageRes =
                            (SceneHomePlugUtil.mPlugSceneHomeApi.sceneTabEmptyContainer.result as ISceneTabEmptyContainer)
                                .tabEmptyImageRes(SceneViewPagerFragment.homeEmptyResConfig)
                        if (tabEmptyImageRes != null) {
                            // The empty row appears only if the manual entry holds a non-zero Int
                            // under resEmptyBgId. A missing map, a non-Int value or 0 leaves the
                            // row unsubmitted.
                            if (tabEmptyImageRes[SceneType.SCENE_TYPE_MANUAL]?.get("resEmptyBgId") is Int) {
                                val resId =
                                    tabEmptyImageRes[SceneType.SCENE_TYPE_MANUAL]?.get("resEmptyBgId") as Int
                                if (resId != 0) {
                                    emptyAdapter?.submitList(listOf(resId))
                                    L.i(
                                        TAG_SUBMIT,
                                        "emptyAdapter submit resId: $resId."
                                    )
                                }
                            }
                        }
                    } else {
                        // Submitting null clears the empty row as soon as any scene exists.
                        emptyAdapter?.submitList(null)
                        L.i(TAG_SUBMIT, "emptyAdapter submit null to clear.")
                    }
                    normalManualAdapter.submitList(it)
                    L.i(TAG_SUBMIT, "normalManualAdapter submit manualSize: ${it.size}.")
                    // The header receives one bean with the active conditions and the filtered
                    // count. filterAdapter is null without whole-house support, so nothing is sent
                    // then.
                    filterAdapter?.submitList(
                        arrayListOf(
                            FilterBean(
                                viewModel.selectedConditionsBean.value,
                                it.size
                            )
                        )
                    )
                    // Posted on every non-null emission, including an empty list, so the skeleton
                    // is hidden once data arrives.
                    ThingSdk.getEventBus().post(HideSkeletonModel(SceneType.SCENE_TYPE_MANUAL))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Navigation actions run only while the view is started, because each needs the
            // activity and childFragmentManager.
            viewModel.navigationActions.collect { action ->
                action.navigation(requireActivity(), childFragmentManager)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.recommendManualList.collect {
                // Recommendations control only the second flag. The stored tip flag is passed
                // through unchanged.
                resizePadding(showCollect = showCollectView, showRecommend = it.isNotEmpty())
            }
        }
    }

    override fun getPageName(): String {
        return "OptimizeManualListFragment"
    }

    /**
     * Passed by reference to the layout observers so they can build a lookup for a new span count.
     */
    private fun createSpanCountResolver(spanCount: Int): SpanCountResolverM {
        return SpanCountResolverM(spanCount)
    }

    /**
     * isoW selects 20dp spacing when true and 10dp when false, converted to pixels for the current
     * activity.
     */
    private fun createItemDecoration(isoW: Boolean): SceneGridItemDecoration {
        return SceneGridItemDecoration(
            requireActivity(),
            UIUtil.dp2px(requireActivity(), if (isoW) 20f else 10f)
        )
    }

    /**
     * Recomputes the full-width row positions on every call from the view model's current values,
     * following the ConcatAdapter order built in onViewCreated.
     */
    inner class SpanCountResolverM(private val spanCount: Int) :
        GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val normalSize =
                viewModel.combineSelectionNormalManualList.value?.size ?: 0
            val invalidSize =
                viewModel.refreshInvalidManualCount.value?.size ?: 0
            // The tip row comes after the header and the scene rows. With no scenes, the empty row
            // takes a slot first. With whole-house support and 4 scenes the tip is at 5 (4 + 1);
            // with no scenes it is at 2.
            val invalidPosition = if (invalidSize > 0) {
                when {
                    normalSize > 0 -> {
                        if (isSupportWholeHouse) {
                            normalSize + 1
                        } else {
                            normalSize
                        }
                    }
                    else -> {
                        if (isSupportWholeHouse) {
                            2
                        } else {
                            1
                        }
                    }
                }
            } else {
                null
            }
            // The empty row is counted only when there are no scenes: after the header at 1, or at
            // 0 without one.
            val emptyPosition = if (normalSize == 0) {
                if (isSupportWholeHouse) {
                    1
                } else {
                    0
                }
            } else {
                null
            }
            val filterPosition = if (isSupportWholeHouse) {
                0
            } else {
                null
            }
            return when (position) {
                // A null position never equals an Int position, so a row type that is absent
                // matches nothing.
                invalidPosition, emptyPosition, filterPosition -> {
                    spanCount
                }
                else -> {
                    // Other positions, such as scene rows and extension adapters, take one column
                    // unless the extension returns true for that position, in which case they span
                    // the row.
                    if (sceneHomePageExt?.onSpanSizeLookup(
                            position, spanCount, normalSize, invalidSize
                        ) != true
                    ) {
                        1
                    } else {
                        spanCount
                    }
                }
            }
        }
    }

    /**
     * Assigned only in non-split mode. isInitialized must be checked before it is read.
     */
    private lateinit var listener: ISafeSizeScreenOnChangeListener

    /**
     * Set only in split mode and cleared after removal in onDestroyView.
     */
    private var splitLayoutObserver: SplitLayoutObserver? = null

    private val isListenerInit: Boolean
        get() {
            // Reports whether the lateinit listener was ever assigned, so onDestroyView does not
            // access it before assignment.
            return ::listener.isInitialized
        }

}
