/*
 * Draws one member row with a circular avatar, the member's name and a checkbox image that mirrors
 * the member's checked flag, and reports taps through the callback it was built with.
 */
package com.calverex.smart.scene.condition.member

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.FamilyMemberItemBinding
import com.calverex.smart.scene.model.condition.LockDeviceMember

class LockMemberViewHolder(private val binding: FamilyMemberItemBinding, private val checkMember : (memberId: Long) -> Unit): RecyclerView.ViewHolder(binding.root){
    fun binding(lockDeviceMember: LockDeviceMember){
        val cellFamilyMember = binding.cellFamilyMember
        cellFamilyMember.setShowIcon(true)
        cellFamilyMember.infoType=3
        // Circular rounding applies only when the icon view is a SimpleDraweeView with a
        // GenericDraweeHierarchy; otherwise the as? casts yield null and nothing is set.
        val params: RoundingParams = RoundingParams.asCircle()
        ((cellFamilyMember.iconView as? com.facebook.drawee.view.SimpleDraweeView)?.hierarchy as? GenericDraweeHierarchy)?.roundingParams =params

        // A null or empty avatar falls back to the bundled member icon.
        if (lockDeviceMember.memberAvatar.isNullOrEmpty()){
            cellFamilyMember.setIcon(R.drawable.scene_ic_member_avatar)
        } else {
            cellFamilyMember.setIcon(lockDeviceMember.memberAvatar)
        }

        cellFamilyMember.setTitle(lockDeviceMember.memberName?: "")
        cellFamilyMember.setInfoFunctionButtonImage(ContextCompat.getDrawable(cellFamilyMember.context,
            if (lockDeviceMember.checked)  R.drawable.scene_ic_checkbox_checked else R.drawable.scene_ic_checkbox_uncheck))

        // The listener is replaced on every bind, so a recycled holder reports the member it
        // currently shows, not an earlier one.
        cellFamilyMember.setOnClickListener {
            checkMember.invoke(lockDeviceMember.memberId)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
