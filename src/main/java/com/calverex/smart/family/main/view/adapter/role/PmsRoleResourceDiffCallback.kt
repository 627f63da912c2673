package com.calverex.smart.family.main.view.adapter.role

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.uispec.list.bean.IUIItemBean

/**
 * Diffs the role permission rows: a row is the same row, with the same content, when it equals
 * the old one.
 */
class PmsRoleResourceDiffCallback : DiffUtil.ItemCallback<IUIItemBean>() {

    override fun areItemsTheSame(oldItem: IUIItemBean, newItem: IUIItemBean): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: IUIItemBean, newItem: IUIItemBean): Boolean = oldItem == newItem
}
