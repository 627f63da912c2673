/*
 * Shows PushItemData rows in a RecyclerView, using MessagePushDiff to compute updates and passing
 * each row tap to the callback the activity supplies.
 */
package com.calverex.smart.scene.action.push

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.databinding.MessagePushItemBinding
import com.calverex.smart.scene.model.action.PushItemData

class MessagePushAdapter(private val onPushClickListener: (item: PushItemData) -> Unit) :
    ListAdapter<PushItemData, RecyclerView.ViewHolder>(
        MessagePushDiff
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessagePushItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessagePushViewHolder(binding, onPushClickListener)
    }

    /**
     * The cast holds because onCreateViewHolder always creates a MessagePushViewHolder, whatever
     * the viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MessagePushViewHolder).binding(item)
    }
}
