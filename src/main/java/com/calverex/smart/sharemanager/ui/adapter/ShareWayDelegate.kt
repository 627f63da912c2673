/*
 * Adapts ShareItemBean rows to the RecyclerViewManager list: it claims only ShareItemBean entries,
 * inflates family_share_way_list_item, creates each ShareWayViewHolder with the shared click
 * listener and forwards every bound bean to update.
 */
package com.calverex.smart.sharemanager.ui.adapter

import android.content.Context
import android.view.View
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.ui.R
import com.calverex.smart.sharemanager.ui.ShareItemClickListener
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class ShareWayDelegate(
    val mContext: Context,
    val mItemClickListener: ShareItemClickListener
) : BaseUIDelegate<ShareItemBean, ShareWayViewHolder>(mContext) {
    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is ShareItemBean
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_share_way_list_item
    }

    override fun generateViewHolder(view: View):  ShareWayViewHolder {
        return  ShareWayViewHolder(view, mItemClickListener)
    }

    override fun generateOperator(): IOperator<*>? {
        return null
    }

    /**
     * A null bean throws NullPointerException here. Rows carry no operator, since generateOperator
     * returns null.
     */
    override fun updateViewHolder(viewHolder:  ShareWayViewHolder, dataBean: ShareItemBean?) {
        viewHolder.update(mContext, dataBean!!)
    }
}
