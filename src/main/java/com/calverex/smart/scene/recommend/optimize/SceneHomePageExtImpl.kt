/*
 * Feeds the scene home page's list with scene titles and items from an activity-scoped
 * RecommendListViewModel, and reports clicks and item exposure to analytics. onInit stores the
 * fragment and scene type and gets the view model. onListRvCreate stores the RecyclerView.
 * onViewCreated builds the four adapters and the exposure listener, then starts collecting the
 * recommend list for the current scene type. onListRvConfig and onSpanSizeLookup read the lateinit
 * adapters, so they only work after onViewCreated has run.
 */
package com.calverex.smart.scene.recommend.optimize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.ExposeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.OptimizeOnItemExposeExtListener
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.list.RecommendListAdapter
import com.calverex.smart.scene.recommend.list.RecommendListTitleAdapter
import com.calverex.smart.scene.recommend.list.RecommendListViewHolder
import com.calverex.smart.scene.recommend.list.RecommendListViewModel
import com.calverex.smart.scene.recommend.service.RecommendAnalysisUtil

class SceneHomePageExtImpl : ISceneHomePageExt {

    companion object {
        const val TAG = "SceneHomePageExtImpl"
    }

    /**
     * Looked up once, when the object is built; it is null when no such service is registered.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name)

    /**
     * Read once at construction, so a later change in support is not seen; it is false when the
     * service is missing.
     */
    private val isSupportWholeHouse: Boolean = wholeHouseService?.isSupportWholeHouse() ?: false

    /**
     * Stays null until onInit; onViewCreated compares it to pick which view-model flow to collect.
     */
    private var sceneType : Int? = null

    /**
     * Set by onListRvCreate. If it is still null when onViewCreated runs, the exposure listener is
     * given null and holder lookups return null.
     */
    private var mRv : RecyclerView? = null

    private var sceneRecommendExposureService: SceneRecommendExposureService? = null

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before onInit
     * (host) or onViewCreated (adapters).
     */
    private lateinit var host : Fragment

    private lateinit var recommendListAdapter: RecommendListAdapter

    private lateinit var collectListAdapter: RecommendListAdapter

    private lateinit var recommendTitleAdapter: RecommendListTitleAdapter

    private lateinit var collectTitleAdapter: RecommendListTitleAdapter

    private var viewModel: RecommendListViewModel? = null

    override fun onInit(fragment: Fragment, sceneType: Int) {
        this.sceneType = sceneType
        host = fragment
        // Uses the activity's store, factory and extras, so the view model is shared with other
        // fragments of the same activity. Reading .value creates it right away.
        viewModel = ViewModelLazy(RecommendListViewModel::class, {
            fragment.requireActivity().viewModelStore
        }, {
            fragment.requireActivity().defaultViewModelProviderFactory
        }, {
            fragment.requireActivity().defaultViewModelCreationExtras
        }).value
        // This instance is the one used by the recommend click handler. onViewCreated does its own
        // separate lookup to get the exposure API.
        sceneRecommendExposureService = MicroContext.findServiceByInterface(SceneRecommendExposureService::class.java.name)
    }

    override fun onListRvCreate(listRv: RecyclerView) {
        mRv = listRv
    }

    override fun onListRvConfig(listRv: RecyclerView): List<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
        // On OEM builds the collected section comes before the recommended one. Otherwise the
        // collect adapters are built but never attached.
        return if (ConfigUtil.isOem) {
            listOf(collectTitleAdapter, collectListAdapter, recommendTitleAdapter, recommendListAdapter)
        } else listOf(recommendTitleAdapter, recommendListAdapter)
    }

    /**
     * Returns false whenever the UI template is off. Otherwise, if either list has items, it
     * returns true exactly for positions at or after recommendTitlePosition. Example: whole-house
     * supported, columns 2, convertSpanCount 0 gives 1+2+0 = 3, so positions 3 and up return true.
     * If both lists are empty it always returns false.
     */
    override fun onSpanSizeLookup(position: Int, orientation: Int, columns: Int, convertSpanCount: Int): Boolean {
        val isOptimizeColumn = UIUtil.isUiTemplateEnabled("sceneRecommend")
        if (isOptimizeColumn) {
            val countOfCollects = collectListAdapter.currentList.size
            val countOfRecommends = recommendListAdapter.currentList.size
            // 智能推荐的title位于：wholeHouseModule→collectTitle|collectList(0~n)
            val recommendTitlePosition = (if (isSupportWholeHouse) 1 else 0) + (if (columns > 0) columns else 1) +
                    (if (convertSpanCount > 0) 1 else 0)
            val recommendTitlePositionByCollect = if (countOfCollects <= 0) null else recommendTitlePosition
            // A non-empty collect list takes its items plus one title row. Example: 4 collects
            // from position 3 end at 3+5 = 8. With no collects, this equals
            // recommendTitlePosition.
            val collectListEndPosition = recommendTitlePosition + (if (countOfCollects > 0) countOfCollects + 1 else 0)
            val recommendTitlePositionByRecommend = if (countOfRecommends <= 0) null else collectListEndPosition
            return if (recommendTitlePositionByCollect == null || position < recommendTitlePositionByCollect) {
                if (recommendTitlePositionByRecommend == null || position < recommendTitlePositionByRecommend) {
                    false
                } else true
            } else true
        }
        return false
    }

    private fun launchCollectDetail(recommendScene: RecommendScene) {
        // Does nothing if recommendService is null. The activity comes from host, which must be
        // attached.
        MicroServiceUtil.recommendService?.launchRecommendDetail(
            host.requireActivity(),
            -1L, recommendScene, "smart"
        )
    }

    private fun inputCollectData(data: List<RecommendScene>) {
        if (UIUtil.isUiTemplateEnabled("sceneRecommend")) {
            // The title row appears only when the template is on and there is data. The item list
            // is submitted either way.
            collectTitleAdapter.submitList(if (data.isEmpty()) emptyList() else listOf(host.getString(R.string.scene_collected)))
        } else {
            collectTitleAdapter.submitList(emptyList())
        }
        collectListAdapter.submitList(data)
    }

    /**
     * 初始化列表
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sceneFragment = host.parentFragment
        // A non-null Fragment is always a LifecycleOwner, so this check mainly rules out a missing
        // parent. Without a parent, both the service and the exposure API stay null.
        val service = if (sceneFragment is LifecycleOwner) {
            MicroContext.findServiceByInterface<SceneRecommendExposureService>(SceneRecommendExposureService::class.java.name)
        } else {
            null
        }
        val sceneRecommendExposureApi: SceneListViewExposureApi? = if (sceneFragment is LifecycleOwner && service != null) {
            service.obtainSceneRecommendExposureApi(sceneFragment)
        } else {
            null
        }

        /**
         * 推荐场景tab列表
         */
        recommendListAdapter = RecommendListAdapter(
            onRecommendClickExtListener = { rv, recommendScene, position, index ->
                RecommendAnalysisUtil.sceneRecommendClick(recommendScene, index)
                sceneRecommendExposureService?.also {
                    // rv or the holder lookup may be null; the call still passes the position and
                    // "smart".
                    it.onRecommendSceneClickExposure(position, rv?.findViewHolderForAdapterPosition(position), sceneRecommendExposureApi?.curItemViewReportApi, "smart")
                }
                val urlTrackId = sceneRecommendExposureApi?.generateRandomString()
                RecommendAnalysisUtil.sceneRecommendClickSince550(recommendScene, index, urlTrackId)
                recommendScene.jumpUrl?.let { jumpUrl ->
                    urlTrackId?.let { trackId ->
                        recommendScene.jumpUrl = AnalysisUtil.generatorTrackURL(jumpUrl, trackId)
                    }
                }
                L.i(TAG, "recommendScene{pos: $index} onClick final jumpUrl: ${recommendScene.jumpUrl}")
                MicroServiceUtil.recommendService
                    ?.recommendListUnifiedRoute(host.requireActivity(), recommendScene, "smart")
            }
        )
        // Collected items open the detail page directly and send no click analytics or exposure.
        collectListAdapter = RecommendListAdapter(onRecommendClickListener = { recommendScene, _ ->
            launchCollectDetail(recommendScene)
        })
        recommendTitleAdapter = RecommendListTitleAdapter()
        collectTitleAdapter = RecommendListTitleAdapter()

        ExposeUtil().setRecyclerItemExposeListener(mRv, object : OptimizeOnItemExposeExtListener {
            override fun onItemViewVisibleExt(isVisibility: Boolean, position: Int, itemView: View) {
                // Only RecommendListViewHolder children are handled; other holder types are
                // skipped silently.
                val childViewHolder = mRv?.getChildViewHolder(itemView)
                (childViewHolder as? RecommendListViewHolder)?.also { viewHolder ->
                    val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                    val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                    L.d(TAG, "position: $position viewHolder is RecommendListViewHolder, " +
                            "and bindingAdapterPosition: $bindingAdapterPosition, absoluteAdapterPosition: $absoluteAdapterPosition")
                    val curList = recommendListAdapter.currentList
                    // bindingAdapterPosition is relative to the holder's own adapter and can be
                    // NO_POSITION (-1). Checking it against the recommend list's size keeps the
                    // index lookup in range.
                    if (bindingAdapterPosition >= 0 && bindingAdapterPosition < curList.size) {
                        val recommendScene = curList[bindingAdapterPosition]
                        RecommendAnalysisUtil.exposeRecommendList(recommendScene)
                    }
                }
            }
        })
        // Collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle ends. Any scene type other than automation or manual, including null, collects
        // nothing.
        host.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
                viewModel?.recommendAutomationList?.collect { list ->
                    list?.let {
                        inputRecommendData(it)
                    }
                }
            } else if(sceneType == SceneType.SCENE_TYPE_MANUAL.type){
                viewModel?.recommendManualList?.collect { list ->
                    list?.let {
                        inputRecommendData(it)
                    }
                }
            }
        }
    }

    /**
     * 场景推荐列表数据
     */
    private fun inputRecommendData(data: List<RecommendScene>) {
        if (UIUtil.isUiTemplateEnabled("sceneRecommend")) {
            // Same rule as the collected section: the title row shows only when the template is on
            // and the list is non-empty.
            recommendTitleAdapter.submitList(if (data.isEmpty()) emptyList() else listOf(host.getString(R.string.recommend)))
        } else {
            recommendTitleAdapter.submitList(emptyList())
        }
        recommendListAdapter.submitList(data)
    }
}
