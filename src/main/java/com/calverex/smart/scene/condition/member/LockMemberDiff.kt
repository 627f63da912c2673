package com.calverex.smart.scene.condition.member

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.LockDeviceMember

/**
 * Lock members are the same row when their member ids match.
 */
object LockMemberDiff : DiffUtil.ItemCallback<LockDeviceMember>() {
    override fun areItemsTheSame(oldItem: LockDeviceMember, newItem: LockDeviceMember): Boolean =
        oldItem.memberId == newItem.memberId

    override fun areContentsTheSame(oldItem: LockDeviceMember, newItem: LockDeviceMember): Boolean =
        oldItem == newItem
}
