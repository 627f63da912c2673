package com.calverex.smart.scene.recommend.list

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.databinding.RecommendListTitleItemBinding

/** A section title row of the recommendation list: the title text, at titleSize sp when given. */
class TitleViewHolder(private val itemBinding: RecommendListTitleItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun binding(title: String, titleSize: Int?) {
        itemBinding.tvRecommendTitle.text = title
        titleSize?.let { itemBinding.tvRecommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
    }
}
