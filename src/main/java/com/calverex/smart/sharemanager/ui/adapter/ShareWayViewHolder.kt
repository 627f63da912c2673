/*
 * Renders one share channel row: a logo drawn as a background drawable, a name, and a backing
 * image whose tint follows the theme. Taps are reported to the listener with the item's ShareType.
 * Views are looked up once at construction and rebound on every update call.
 */
package com.calverex.smart.sharemanager.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.ui.R
import com.calverex.smart.sharemanager.ui.ShareItemClickListener
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.ColorUtil

class ShareWayViewHolder(
    itemView: View,
    val mListener: ShareItemClickListener
) : RecyclerView.ViewHolder(itemView) {
    private val mIvLogo: SimpleDraweeView

    private val mTvName: TextView

    private val mIvLogoBg: ImageView

    init {
        mIvLogo = itemView.findViewById(R.id.iv_share_logo)
        mTvName = itemView.findViewById(R.id.tv_share_name)
        mIvLogoBg = itemView.findViewById(R.id.iv_bg)
    }

    fun update(context: Context, itemBean: ShareItemBean) {
        // When the theme colour b1 is dark, the backing view gets white adjusted by 0.1f;
        // otherwise it gets black adjusted by 0.05f.
        val curBgColor = if (ThingTheme.isDarkColor(
                ThingTheme.b1,
            )
        ) ColorUtil.getColor(Color.WHITE, 0.1f) else ColorUtil.getColor(
            Color.BLACK, 0.05f,
        )
        mIvLogoBg.backgroundTintList = ColorStateList.valueOf(curBgColor)

        mTvName.setText(itemBean.stringId)
        // The logo is set as a background rather than an image, so the tinting below goes through
        // backgroundTintList.
        mIvLogo.background = ContextCompat.getDrawable(
            itemView.context,
            itemBean.drawableId
        )
        if (itemBean.isFollowByTheme) {
            mIvLogo.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.family_themed_dialog_title_color
                )
            )
        } else {
            // Cleared explicitly because a recycled holder would otherwise keep the themed tint
            // from an earlier copy or more row.
            mIvLogo.backgroundTintList = null
        }
        // Replaced on every bind so the click reports the bean currently shown, not one from an
        // earlier position.
        itemView.setOnClickListener {
            onItemClick(this, itemBean, it)
        }
    }

    companion object {
        /** A share way tapped: its type goes to the listener. */
        @JvmStatic
        fun onItemClick(holder: ShareWayViewHolder, itemBean: ShareItemBean, view: View) {
            holder.mListener?.onShareItemClick(itemBean.type)
        }
    }
}
