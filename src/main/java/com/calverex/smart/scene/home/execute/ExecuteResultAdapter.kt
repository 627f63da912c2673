/*
 * Shows a list of action execution results in a RecyclerView, with list updates diffed through
 * ExecuteResultDiff. Rows are built as ExecuteResultViewHolder around an inflated item binding,
 * and each bind logs the action before passing the item to its holder.
 */
package com.calverex.smart.scene.home.execute

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.title
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.home.databinding.ExecuteResultItemBinding

class ExecuteResultAdapter : ListAdapter<ActionExecuteResult, RecyclerView.ViewHolder>(ExecuteResultDiff) {
    companion object{
        const val TAG = "ExecuteResultAdapter"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ActionExecuteResult = getItem(position)
        // The title is resolved with the row's own context; the log line builds this string on
        // every bind.
        L.i(TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, position: $position, bindData name: ${item.action.id} _ ${item.action.title(holder.itemView.context)}")
        (holder as ExecuteResultViewHolder).binding(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row to the parent
        // itself.
        val viewHolder = ExecuteResultViewHolder(
            binding = ExecuteResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        return viewHolder
    }
}
