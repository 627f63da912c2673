/*
 * Base view holder for the role list cells. update() stores the bound bean in the item view's tag.
 * The listener installed by setItemClickListener reads that tag when the row is tapped, so a tap
 * reports whatever bean was bound most recently.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.OnItemClickListener

/**
 * The `!!` throws a NullPointerException here if the view is null, before RecyclerView receives
 * it.
 */
abstract class AbsBaseViewHolder<T : BastTextBean>(view: View?) : RecyclerView.ViewHolder(view!!) {

    private var holderViewListener: BaseUIDelegate.HolderViewListener<*, *>? = null

    fun setHoldViewInterface(holderViewListener: BaseUIDelegate.HolderViewListener<*, *>?) {
        this.holderViewListener = holderViewListener
    }

    fun setItemClickListener(listener: OnItemClickListener<T>) {
        // The bound bean is kept in the item view's tag by update()
        itemView.setOnClickListener { view ->
            @Suppress("UNCHECKED_CAST")
            listener.onItemClick(itemView.tag as T)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Subclasses that override this must call super, or taps report a stale bean or fail the cast.
     */
    open fun update(bean: T) {
        itemView.tag = bean
    }
}
