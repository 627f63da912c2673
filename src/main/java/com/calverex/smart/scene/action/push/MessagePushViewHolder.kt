/*
 * Fills one list row from a PushItemData and sends row taps to the callback given to the
 * constructor. The row's cell gets an icon, a localized title, a checkbox image that follows the
 * checked flag, and a caption.
 */
package com.calverex.smart.scene.action.push

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.MessagePushItemBinding
import com.calverex.smart.scene.business.extensions.getIcon
import com.calverex.smart.scene.business.extensions.getName
import com.calverex.smart.scene.model.action.PushItemData

class MessagePushViewHolder(
    private val binding: MessagePushItemBinding,
    private val onPushClickListener: (pushItemData: PushItemData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This runs on every bind and sets each field on both branches, so a recycled holder never
     * keeps the previous item's checkbox or caption.
     */
    fun binding(pushItemData: PushItemData) {
        binding.cellMessagePush.apply {
            setShowIcon(true)
            setInfoType(3)
            setIcon(pushItemData.getIcon())
            setTitle(context.getString(pushItemData.getName()))
            setInfoFunctionButtonImage(
                ContextCompat.getDrawable(
                    context,
                    if (pushItemData.checked) R.drawable.scene_ic_checkbox_checked
                    else R.drawable.scene_ic_checkbox_uncheck
                )
            )
            // A caption shows only when the item is checked. If lastTimes is above zero (e.g. 5),
            // contacts is shown; at zero or below, unableTip is shown. Unchecked rows get an empty
            // caption.
            if(pushItemData.checked) {
                setCaption(
                    if (pushItemData.lastTimes > 0L) pushItemData.contacts else pushItemData.unableTip
                )
            } else {
                setCaption("")
            }
            // The listener is replaced on each bind, so a tap reports the item that is bound now.
            binding.root.setOnClickListener {
                onPushClickListener(pushItemData)
            }
        }
    }
}
