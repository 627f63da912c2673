/*
 * Lists text lines, which may hold clickable links, in a RecyclerView. The caller assigns
 * mDataList, and every row's layout follows the list size. A single entry is centred with no
 * symbol, while several entries are left-aligned with a leading symbol.
 */
package com.calverex.smart.activator.ui.kit.adapter

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.ui.kit.databinding.ActivatorItemInfoDisplayBinding

class InfoDisplayAdapter : RecyclerView.Adapter<InfoDisplayViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * afterwards.
     */
    var mDataList: List<CharSequence> = emptyList()

    override fun onBindViewHolder(holder: InfoDisplayViewHolder, position: Int) {
        // Both branches set all three view properties, so a recycled holder never keeps the other
        // mode's look. An empty list binds no rows, so neither branch runs.
        if (mDataList.size == 1) {
            holder.tvSymbol.visibility = View.GONE
            holder.llRoot.gravity = Gravity.CENTER
            holder.tvTitle.gravity = Gravity.CENTER
        } else if (mDataList.size > 1) {
            holder.tvSymbol.visibility = View.VISIBLE
            holder.llRoot.gravity = Gravity.LEFT
            holder.tvTitle.gravity = Gravity.LEFT
        }
        // Without LinkMovementMethod, clickable spans in the text would not respond to taps.
        holder.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        holder.tvTitle.text = mDataList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoDisplayViewHolder {

        val binding = ActivatorItemInfoDisplayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InfoDisplayViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
