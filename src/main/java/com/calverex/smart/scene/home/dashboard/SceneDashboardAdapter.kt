/*
 * Hosts the whole dashboard as rows of a list adapter of PlaceHolderBean items, so the number of
 * submitted beans sets how many dashboard views appear. Each new holder gets its view from the
 * view controller's initView, plus a lifecycle observer attached to that view. Each bind pushes
 * the current recommends and manuals to the exposure manager first and then to the view
 * controller.
 */
package com.calverex.smart.scene.home.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.home.exposure.SceneDashboardExposureManager
import com.calverex.smart.scene.home.exposure.SceneDashboardLifecycleObserver
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene

internal class SceneDashboardAdapter(
    val mContext: Context,
    val viewController: ISceneDashboardViewController,
    val lifecycle: Lifecycle
) : ListAdapter<PlaceHolderBean, SceneDashboardViewHolder>(SceneDashboardDiff) {
    /**
     * Read only at bind time; changing them shows nothing until a row is bound again.
     */
    var manuals: List<NormalScene>? = null
    var recommends: List<RecommendScene>? = null

    override fun onBindViewHolder(holder: SceneDashboardViewHolder, position: Int) {
        L.i(
            TAG,
            "onBindViewHolder, pos: $position, holder:$holder, h: ${holder.itemView.measuredHeight}, ph: ${(holder.itemView.parent as? View)?.measuredHeight}"
        )
        // The position is ignored, so every row receives the same two lists.
        SceneDashboardExposureManager.instance.bindDataInView(recommends, manuals)
        viewController.bindDataToView(recommends, manuals)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SceneDashboardViewHolder {
        L.i(TAG, "onCreateViewHolder, parent: $parent")
        val view = viewController.initView(mContext, parent)
        // One observer is added for each created holder and is not removed here.
        lifecycle.addObserver(SceneDashboardLifecycleObserver(view))
        return SceneDashboardViewHolder(view)
    }

    /**
     * Beans are matched by equality for both checks, so resubmitting equal beans binds nothing new
     * even if manuals or recommends changed.
     */
    object SceneDashboardDiff : DiffUtil.ItemCallback<PlaceHolderBean>() {
        override fun areItemsTheSame(oldItem: PlaceHolderBean, newItem: PlaceHolderBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PlaceHolderBean,
            newItem: PlaceHolderBean
        ): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        private const val TAG = "SceneDashboardProvider"
    }
}
