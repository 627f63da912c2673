/*
 * Shows invalid manual scenes. ListAdapter diffs submitted NormalScene lists with
 * InvalidManualDiff. Each created holder shares the adapter's click listener.
 */
package com.calverex.smart.scene.home.invalid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.InvalidManualItemBinding
import com.calverex.smart.scene.model.NormalScene

/**
 * 失效手动场景列表适配器。
 *
 * 继承 [ListAdapter]，使用 [InvalidManualDiff] 计算差异，
 * 列表更新时自动计算差异，避免全量刷新。
 *
 * @param onManualClickListener 失效手动场景点击回调
 */
class InvalidManualAdapter(private val onManualClickListener: OnInvalidManualClickListener)
    : ListAdapter<NormalScene, RecyclerView.ViewHolder>(InvalidManualDiff) {

    // 获取当前 item 对应的手动场景数据并绑定到 ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only builds InvalidManualViewHolder.
        val manualScene =  getItem(position)
        (holder as InvalidManualViewHolder).binding(manualScene)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The item is inflated without attaching, because RecyclerView attaches it itself.
        val itemBinding = InvalidManualItemBinding.inflate(layoutInflater, parent, false)
        return InvalidManualViewHolder(itemBinding, onManualClickListener)
    }
}
