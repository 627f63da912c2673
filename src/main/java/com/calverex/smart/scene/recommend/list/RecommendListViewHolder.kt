/*
 * Binds one RecommendScene into a recommend card component that is reached through its delegate
 * interface. A bind can resize the item, then applies the background image, color, title and hot
 * count, each only when present, and sets a click listener that reports positions to the adapter's
 * callbacks.
 */
package com.calverex.smart.scene.recommend.list

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.databinding.RecommendListItemBinding
import com.calverex.smart.uibizcomponents.recommendCard.api.IRecommendCardItemView

class RecommendListViewHolder(
    private val cardWidth: Int = -1,
    private val binding: RecommendListItemBinding,
    private val onRecommendClickListener: ((RecommendScene, Int) -> Unit)? = null,
    private val onRecommendClickExtListener: ((RecyclerView?, RecommendScene, Int, Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The delegate is read once at construction. componentView is the same object when the
     * delegate is a View and null otherwise, which turns off color and click handling.
     */
    private var componentApi: IRecommendCardItemView? = binding.cardRecommend.delegate
    private var componentView: View? = componentApi as? View

    init {
        if (binding.cardRecommend.delegate is View) {
            binding.cardRecommend.setDelegateView(binding.cardRecommend.delegate as View)
        }
    }

    /**
     * A field that is absent is skipped and not reset here. A color string that fails to parse is
     * dropped without error.
     */
    fun binding(recommendScene: RecommendScene, recyclerView: RecyclerView?) {
        if (cardWidth > 0) {
            itemView.layoutParams = itemView.layoutParams?.apply {
                width = cardWidth
                // Height keeps a fixed ratio: a width of 300 gives (300 / 2.15).toInt() = 139.
                height = (cardWidth / 2.15).toInt()
            }
        }

        recommendScene.background?.let { bgUrl ->
            componentApi?.setBackgroundImageURI(bgUrl)
            componentApi?.obtainBackground()?.scaleType = ScalingUtils.ScaleType.CENTER_CROP
        }

        // Load color
        recommendScene.color?.let { color ->
            runCatching { Color.parseColor(color) }.getOrNull()?.let { parsed ->
                componentView?.setBackgroundColor(parsed)
            }
        }

        // Load name
        recommendScene.name?.let { name ->
            componentApi?.setTitle(name)
        }

        // Load Mark
        if (!recommendScene.hotCount.isNullOrEmpty() && componentApi != null) {
            componentApi?.setHotCount(recommendScene.hotCount)
        }

        // Register click listener

        componentView?.setOnClickListener {
            // The extended callback wins. When it is set, its Unit result is non-null, so the
            // elvis branch never runs. Positions are read at click time, while recyclerView is the
            // one captured at bind.
            onRecommendClickExtListener?.invoke(
                recyclerView,
                recommendScene,
                absoluteAdapterPosition,
                bindingAdapterPosition
            )
                ?: onRecommendClickListener?.invoke(
                    recommendScene,
                    bindingAdapterPosition
                )
        }
    }
}
