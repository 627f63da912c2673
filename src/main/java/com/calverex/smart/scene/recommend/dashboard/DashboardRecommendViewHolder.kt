/*
 * Binds one recommended scene to a card whose content is drawn by a delegate component reached
 * through IThingSceneRecommendTab. The init block resolves that delegate once and attaches it as
 * the card's view. binding then themes it, fills the icon, title and content, and rewires the
 * click handlers to the current scene. Delete taps go through onDeleteClick, which prefers the
 * string-keyed dislike callback.
 */
package com.calverex.smart.scene.recommend.dashboard

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.databinding.DashboardRecommendItemBinding
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab

class DashboardRecommendViewHolder(
    private val binding: DashboardRecommendItemBinding,
    @Deprecated("not recommend to use", ReplaceWith("newDislikeRecommend"))
    private val unlikeRecommend: ((id: Long) -> Unit)? = null,
    private val newDislikeRecommend: ((recommendId: String, recommendSource: String) -> Unit)? = null,
    private val launchRecommendDetail: (scene: RecommendScene) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null when the item layout provides no delegate; every call on it below is then skipped.
     */
    private var componentApi: IThingSceneRecommendTab? = null

    private var componentView: View? = null

    init {
        this.componentApi = binding.recommendItem.delegate

        this.componentView = this.componentApi as? View

        this.componentApi?.let {
            (it as? View)?.let { view ->
                binding.recommendItem.setDelegateView(view)
            }
        }

        // This lookup is used only for the log line below, which compares the delegate with the
        // view carrying that id.
        val d = binding.root.findViewById<View>(R.id.delegate_cmp_id)
        L.i(TAG, "componentApi == d? ${componentApi == d}")
    }

    fun binding(recommendScene: RecommendScene) {
        componentView?.let { view ->
            HomeThemeUtil.getStyleService()?.applyTheme(
                view,
                "home_recommend_tab",
            )
        }

        val url = recommendScene.coverIcon
        if(null != url) componentApi?.setSceneIconImageURI(Uri.parse(url))

        // Title and content are set only when the scene has a name; the title is a fixed string
        // resource and the name goes in as content.
        recommendScene.name?.let {
            componentApi?.setSceneTitle(itemView.resources.getString(R.string.thing_home_Intelligent_recommendation))
            componentApi?.setSceneContent(it)
        }

        // Listeners are replaced on each bind, so a recycled holder reports the scene it currently
        // shows.
        binding.root.setOnClickListener { onItemClick(recommendScene) }

        componentApi?.setScenceDeleteOnClickListener { onDeleteClick(recommendScene) }
    }

    private fun onItemClick(recommendScene: RecommendScene) {
        launchRecommendDetail.invoke(recommendScene)
    }

    private fun onDeleteClick(recommendScene: RecommendScene) {
        val recommendId = recommendScene.recommendId
        val recommendSource = recommendScene.recommendSource
        // If newDislikeRecommend exists but recommendId or recommendSource is null, only an error
        // is logged and the legacy callback is not tried. The fallback runs only when
        // newDislikeRecommend is null: an id of "42" becomes 42L and is passed on, while a null or
        // non-numeric id does nothing.
        newDislikeRecommend?.also { action ->
            if(recommendId != null && recommendSource != null) {
                action.invoke(recommendId, recommendSource)
            } else {
                L.e("RecommendScene",
                    "RecommendScene{" +
                            "id: ${recommendScene.id}" +
                            ", name:${recommendScene.name}" +
                            "} recommendId or recommendSource is null. scene cloud should fix it.")
            }
        } ?: run {
            recommendScene.id?.toLongOrNull()?.let { unlikeRecommend?.invoke(it) }
        }
    }

    companion object {
        const val TAG = "DashboardRecommendViewHolder"
    }
}
