/*
 * Shows invalid automations in a RecyclerView. ListAdapter keeps the submitted list of NormalScene
 * and diffs updates with InvalidAutomationDiff. Each created holder gets the adapter's click
 * listener, and each bind hands that position's scene to the holder.
 */
package com.calverex.smart.scene.home.invalid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.InvalidAutomationItemBinding
import com.calverex.smart.scene.model.NormalScene

/**
 * 失效自动化列表适配器。
 *
 * 继承 [ListAdapter]，使用 [InvalidAutomationDiff] 计算差异，
 * 列表更新时自动计算差异，避免全量刷新。
 *
 * @param onAutomationClickListener 失效自动化点击回调
 */
class InvalidAutomationAdapter(private val onAutomationClickListener: OnInvalidAutomationClickListener)
    : ListAdapter<NormalScene, RecyclerView.ViewHolder>(InvalidAutomationDiff) {

    // 获取当前 item 对应的自动化场景数据并绑定到 ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        // getItem reads from the list last submitted. The cast below holds because
        // onCreateViewHolder ignores viewType and only builds InvalidAutomationViewHolder.
        val automationScene =  getItem(position)
        (holder as InvalidAutomationViewHolder).binding(automationScene)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToParent false resolves the root's layout params against the
        // RecyclerView and leaves attaching to it.
        val itemBinding = InvalidAutomationItemBinding.inflate(layoutInflater,
            parent,
            false)
        // Every holder shares the one listener the adapter was built with.
        return InvalidAutomationViewHolder(itemBinding, onAutomationClickListener)
    }
}
