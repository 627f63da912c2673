/*
 * Reports one-time analytics exposure for recommended scene cards in a RecyclerView, and hands out
 * one exposure manager per lifecycle owner. Both scroll-driven exposure and click exposure end in
 * sceneRecommendCardExpose. That method finds the card's RecommendScene in its adapter's current
 * list and sends the event only while the reporter's count for that recommendId is below one. It
 * then records the id with the reporter. The per-owner map is filled by
 * obtainSceneRecommendExposureApi and emptied for an owner by a lifecycle observer when that owner
 * is destroyed.
 */
package com.calverex.smart.scene.recommend.service

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.SceneListViewExposureManager
import com.calverex.smart.scene.recommend.list.RecommendListAdapter
import com.calverex.smart.scene.recommend.list.RecommendListViewHolder
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.scene.business.service.SceneRecommendExposureService")
class SceneRecommendExposureServiceImpl : SceneRecommendExposureService() {
    /**
     * Keyed by owner so that repeated requests from the same screen reuse one manager; an owner's
     * entry is removed in its onDestroy callback.
     */
    private val sceneRecommendExposureApiMap = mutableMapOf<LifecycleOwner, SceneListViewExposureApi>()

    override fun onSceneListExposure(
        rv: RecyclerView,
        exposePosition: List<Int>,
        exposeView: List<View>,
        api: ItemViewReporterApi?,
        eventId: String?
    ) {
        // Positions and views are paired by index, so exposeView must be at least as long as
        // exposePosition or the lookup throws IndexOutOfBoundsException.
        exposePosition.forEachIndexed { i, pos ->
            val view = exposeView[i]
            // The arguments (true, false) require the view to be completely visible, not just
            // partly shown; a null layout manager gives null, which is not true, so the view is
            // logged as not visible.
            if (rv.layoutManager?.isViewPartiallyVisible(view, true, false) == true) {
                val holder = rv.getChildViewHolder(view)
                sceneRecommendCardExpose(api, pos, holder, eventId)
            } else {
                L.e("SceneRecommendExposure", "position: $pos view is not visible.")
            }
        }
    }

    override fun onSceneConstructTemplateExposure(
        rv: RecyclerView,
        exposePosition: List<Int>,
        exposeView: List<View>,
        api: ItemViewReporterApi?
    ) {
    }

    override fun onRecommendSceneClickExposure(
        position: Int,
        holder: RecyclerView.ViewHolder?,
        api: ItemViewReporterApi?,
        eventId: String?
    ) {
        // A click counts as exposure without the visibility check used for scroll exposure, but it
        // still passes the once-per-recommendId rule.
        sceneRecommendCardExpose(api, position, holder, eventId)
    }

    override fun obtainSceneRecommendExposureApi(lifecycleOwner: LifecycleOwner): SceneListViewExposureApi {
        // A second call for the same owner returns the existing manager, so it registers no second
        // destroy observer.
        if (sceneRecommendExposureApiMap.containsKey(lifecycleOwner)) {
            L.i("SceneRecommendExposure", "$lifecycleOwner already has related sceneRecommendExposureApi.")
            return sceneRecommendExposureApiMap[lifecycleOwner]!!
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // The observer removes itself so that the destroyed owner's lifecycle holds no
                // reference back to this service.
                owner.lifecycle.removeObserver(this)
                val api = sceneRecommendExposureApiMap.remove(owner)
                L.d("SceneRecommendExposure", "sceneRecommendExposureApiMap remove key: {$owner} suc? ${api != null}")
            }
        })

        val sceneRecommendExposureApi = SceneListViewExposureManager()
        sceneRecommendExposureApiMap[lifecycleOwner] = sceneRecommendExposureApi
        return sceneRecommendExposureApi
    }

    private fun sceneRecommendCardExpose(
        api: ItemViewReporterApi?,
        adapterPosition: Int,
        holder: RecyclerView.ViewHolder?,
        eventId: String?
    ) {
        (holder as? RecommendListViewHolder)?.let { viewHolder ->
            L.d("SceneRecommendExposure", "position: $adapterPosition viewHolder is RecommendListViewHolder, and bindingAdapterPosition: ${viewHolder.bindingAdapterPosition}, absoluteAdapterPosition: ${viewHolder.absoluteAdapterPosition}")
            // A null or non-RecommendListAdapter bindingAdapter leaves recommendAdapter null; the
            // range check below then uses size 0 and rejects every position.
            val recommendAdapter = (viewHolder.bindingAdapter as? RecommendListAdapter).apply {
                if (this == null) {
                    L.e("SceneRecommendExposure", "position: $adapterPosition viewHolder was recycled.")
                }
            }
            val recommendList = recommendAdapter?.currentList
            // bindingAdapterPosition can be NO_POSITION (-1) or stale; for example, position 3
            // against a 3-item list fails, as does any position when the adapter is null.
            if (viewHolder.bindingAdapterPosition in 0 until (recommendList?.size ?: 0)) {
                // Reaching here means recommendAdapter is non-null, because a null adapter makes
                // the range above empty.
                val recommendScene = recommendAdapter!!.currentList[viewHolder.bindingAdapterPosition] as RecommendScene
                val hasExposedTime = api?.getDataExposedCount(recommendScene.recommendId)
                // Needs a reporter; a null count or 0 passes, while a count of 1 or more skips the
                // event and only logs.
                if (
                    api != null &&
                    (hasExposedTime == null || hasExposedTime < 1)
                ) {
                    RecommendAnalysisUtil.exposeRecommendListSince550(
                        recommendScene,
                        viewHolder.bindingAdapterPosition,
                        eventId
                    )
                    // The id is recorded only after the event is sent, under the same recommendId
                    // that the count check above queries.
                    api.exposedKeyData(recommendScene.recommendId)
                } else {
                    L.i("SceneRecommendExposure", "recommendScene{Id: ${recommendScene.recommendId}}.name: ${recommendScene.name} already exposed more than once.")
                }
            } else {
                L.e("SceneRecommendExposure", "recommendList.size: ${recommendList?.size ?: recommendList}, now adapterPos: ${viewHolder.bindingAdapterPosition} illegal!")
            }
        }
    }
}
