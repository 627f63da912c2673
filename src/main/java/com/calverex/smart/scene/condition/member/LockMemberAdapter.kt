/*
 * Shows LockDeviceMember rows in a RecyclerView, diffing submitted lists with LockMemberDiff, and
 * passes the click callback into every holder it creates so that a row tap reports its member id.
 */
package com.calverex.smart.scene.condition.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.FamilyMemberItemBinding
import com.calverex.smart.scene.model.condition.LockDeviceMember

class LockMemberAdapter(private val checkMember : (memberId: Long) -> Unit): ListAdapter<LockDeviceMember, RecyclerView.ViewHolder>(LockMemberDiff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads the list last submitted; the cast below holds because onCreateViewHolder
        // only builds LockMemberViewHolder.
        val lockDeviceMember = getItem(position)
        (holder as LockMemberViewHolder).binding(lockDeviceMember)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FamilyMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LockMemberViewHolder(binding, checkMember)
    }
}
