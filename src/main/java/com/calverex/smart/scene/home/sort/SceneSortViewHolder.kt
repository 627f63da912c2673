/*
 * Binds one scene to a sort cell that has a delete button, a one-line title ending in an ellipsis,
 * and a sort icon.
 */
package com.calverex.smart.scene.home.sort

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.SceneSortItemBinding
import com.calverex.smart.scene.model.NormalScene

internal class SceneSortViewHolder(private val binding: SceneSortItemBinding, private val onSceneDelete: (NormalScene) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(scene: NormalScene) {
        binding.cellSortScene.apply {
            setShowMainFunctionButton(true)
            setMainFunctionButtonImage(ContextCompat.getDrawable(context, R.drawable.scene_ic_delete))
            // When titleView is null, the line limit and ellipsis are skipped.
            titleView?.let {
                it.maxLines = 1
            }
            titleView?.ellipsize = TextUtils.TruncateAt.END
            // A null name shows an empty title.
            setTitle(scene.name ?: "")
            // 设置副标题类型为3
            setInfoType(3)
            // Each bind sets a new delete listener that captures the scene bound in this call.
            setInfoFunctionButtonImage(R.drawable.scene_ic_sort)
            // 删除按钮点击事件回调
            setOnMainFunctionButtonClickListener { onSceneDelete(scene) }
        }
    }
}
