/*
 * Lays out a row of ScanActionItems as a RecyclerView grid whose span count equals the item count,
 * so all items share one row. Each bindActions call stores the list and builds a new layout
 * manager and adapter. The adapter holds its own copy of the list and creates one ActionItemView
 * per position, passing the showTitle flag through the holder.
 */
package com.calverex.smart.multimedia.qrcode.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem

internal class ActionItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rvActions: RecyclerView
    private var itemAdapter: ItemAdapter? = null
    /**
     * Kept only so that createItemViews can read it.
     */
    private var actionItems: List<ScanActionItem>? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_scan_code_item_container, this)
        rvActions = view.findViewById(R.id.rv_actions)
    }

    private fun createItemViews(showTitle: Boolean) {
        // If the list is null or empty, the method returns early and the previous layout manager
        // and adapter stay in place. GridLayoutManager rejects a span count below 1.
        val items = actionItems ?: return
        val spanCount = items.size
        if (spanCount < 1) {
            return
        }

        // For example, three items give three columns and therefore a single row.
        rvActions.layoutManager = GridLayoutManager(context, spanCount)
        itemAdapter = ItemAdapter()
        // The data is set before showTitle, whose setter calls notifyDataSetChanged; the adapter
        // is not attached to rvActions until the next step.
        itemAdapter?.apply {
            this.setData(items)
            this.showTitle = showTitle
        }

        rvActions.adapter = itemAdapter
    }

    fun bindActions(showTitle: Boolean, actions: List<ScanActionItem>?) {
        this.actionItems = actions
        createItemViews(showTitle)
    }

    internal class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        private val items = mutableListOf<ScanActionItem>()

        /**
         * Copies the references into the adapter's own list, so later changes to the caller's list
         * do not change the item count. Changes to fields of the shared items are still seen.
         */
        fun setData(data: List<ScanActionItem>) {
            this.items.clear()
            this.items.addAll(data)
        }

        /**
         * The setter notifies the adapter so that bound rows are redrawn with the new title
         * visibility.
         */
        internal var showTitle = true
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val actionView = ActionItemView(parent.context)
            return ItemHolder(actionView)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bindData(items[position], showTitle)
        }
    }

    internal class ItemHolder(private val actionView: ActionItemView) :
        RecyclerView.ViewHolder(actionView) {

        fun bindData(data: ScanActionItem, showTitle: Boolean) {
            // Visibility is applied before the item is bound, so a recycled view never shows the
            // previous title state.
            actionView.shouldShowTitle(showTitle)
            actionView.bindData(data)
        }

    }
}
