/*
 * Plugs a scene dashboard into a container. onCreate initializes a manager with the fragment and
 * this callback, then takes a controller from it. getAdapter builds the adapter with that
 * controller, so onCreate must run first. The manager reports lists through onResult, which caches
 * them and rebinds an adapter that already exists. bindData passes both lists to the adapter and
 * submits one placeholder row or none.
 */
package com.calverex.smart.scene.home.dashboard

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.scene.business.dpc.ISceneDashboardCallBack
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene

class SceneDashboardProvider : LifecycleProvider(), ISceneDashboardCallBack {

    /**
     * Created on first access. If it is null, every manager call below does nothing.
     */
    private val sceneDashboardManager: ISceneDashboardViewManager? by lazy {
        createSceneDashboardManager()
    }
    private var sceneDashboardController: ISceneDashboardViewController? = null
    private var adapter: SceneDashboardAdapter? = null
    /**
     * Last non-null lists from onResult. They stay null until the first result arrives.
     */
    private var recommendList: List<RecommendScene>? = null
    private var manualList: List<NormalScene>? = null

    companion object {
        const val TAG = "SceneDashboardProvider"
    }

    /**
     * Throws if called before onCreate has set a context and a non-null controller.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return SceneDashboardAdapter(mContext!!, sceneDashboardController!!, lifecycle).also {
            // Kept so that onResult can rebind the adapter directly.
            adapter = it
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        val sceneDashboardAdapter = adapter as SceneDashboardAdapter
        sceneDashboardAdapter.recommends = recommendList
        sceneDashboardAdapter.manuals = manualList

        // One placeholder row is submitted when either list has items, and none when both are null
        // or empty. For example, an empty recommend list with three manual scenes submits one
        // PlaceHolderBean.
        if (recommendList.isNullOrEmpty() && manualList.isNullOrEmpty()) {
            val list = mutableListOf<PlaceHolderBean>()
            L.i(TAG, "submitList bindData size=" + list.size)
            sceneDashboardAdapter.submitList(list)
        } else {
            val list = mutableListOf<PlaceHolderBean>(PlaceHolderBean())
            L.i(TAG, "submitList bindData size=" + list.size)
            sceneDashboardAdapter.submitList(list)
        }
    }

    override fun onCreate(context: Context?, container: IContainer?, extParam: ExtParam) {
        super.onCreate(context, container, extParam)
        // The manager is initialized before the controller is requested. Each !! throws if the
        // context, container or fragment is null.
        sceneDashboardManager?.init(miContainer!!.fragment!!, context!!, this)
        sceneDashboardController = sceneDashboardManager?.getSceneDashboardController(context!!, container!!.fragment!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        sceneDashboardManager?.onDestroy()
    }

    override fun onResult(
        recommendList: List<RecommendScene>?,
        manualList: List<NormalScene>?
    ) {
        L.i(
            TAG, buildString {
                append("onResult, ")
                append("recommendList.size: ")
                append(recommendList?.size)
                append(", ")
                append("manualList.size: ")
                append(manualList?.size)
            }
        )

        // A null argument keeps the previously cached list rather than clearing it. For example,
        // onResult(null, manuals) leaves the old recommends in place.
        recommendList?.let { this.recommendList = it }
        manualList?.let { this.manualList = it }

        // Without an adapter the lists are only cached, and a later bindData uses them.
        adapter?.let {
            L.i(TAG, "bindData manually")
            bindData(it)
        }
    }

    override fun reloadProvider() {
        L.i(
            TAG,
            "reloadProvider from dpcContainer."
        )
        // The manager's data is refreshed first, then the container is asked to refresh this
        // provider.
        sceneDashboardManager?.refreshData()
        miContainer?.refreshProvider(this)
    }

}
