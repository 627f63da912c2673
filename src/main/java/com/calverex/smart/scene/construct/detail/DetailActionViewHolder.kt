/*
 * Fills one detail cell from an ActionItem. It sets colors, dims and flags items that are disabled
 * or manual app-push actions, and picks the title and icon source by action type. It also sends
 * clicks to the adapter's callback and then to analytics. Holders are recycled, so every bind sets
 * the arrow and the alpha in both branches to keep an earlier row's state from carrying over.
 */
package com.calverex.smart.scene.construct.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.DetailActionItemBinding
import com.calverex.smart.scene.model.action.ActionItem

class DetailActionViewHolder(
    private val binding: DetailActionItemBinding,
    private val onActionClickListener: (ActionItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(actionItem: ActionItem) {
        binding.run {
            cellDetailAction.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4))
                titleView?.let {
                    it.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4_n1))
                }
                // The dimmed state applies when the item is disabled, or when it is manual with
                // actionType "appPushTrigger". A non-manual appPushTrigger item stays at full
                // opacity.
                if ((actionItem.isManual && actionItem.actionType == "appPushTrigger")
                    || actionItem.disable) {
                    setArrowImage(R.drawable.scene_ic_attention)
                    // Alpha 0.4 is set on the title, icon and arrow views one by one. The cell
                    // background stays fully opaque.
                    titleView?.let {
                        it.alpha = 0.4f
                    }
                    iconView?.let {
                        it.alpha = 0.4f
                    }
                    findViewById<View>(R.id.arrowView)?.let {
                        it.alpha = 0.4f
                    }
                } else {
                    setArrowImage(R.drawable.thing_common_cell_ic_arrow_24dp, ContextCompat.getColor(context, R.color.thing_theme_color_b4_n6))
                    titleView?.let {
                        it.alpha = 1f
                    }
                    iconView?.let {
                        it.alpha = 1f
                    }
                    findViewById<View>(R.id.arrowView)?.let {
                        it.alpha = 1f
                    }
                }
                // For "clientCommon" items, both title and icon come from extendItem. If
                // extendItem is absent, null is passed to both setters.
                if (actionItem.actionType == "clientCommon") {
                    setTitle(actionItem.extendItem?.title)
                    setIcon(actionItem.extendItem?.iconUrl)

                } else {
                    // For other types, actionName is a string resource id looked up through the
                    // cell's context.
                    setTitle(context.getString(actionItem.actionName))
                    setIcon(actionItem.actionIcon)
                }

            }

            // The listener is replaced on every bind, so a click reports the item currently bound.
            // The callback runs before the click is tracked.
            root.setOnClickListener { view ->
                onActionClickListener.invoke(actionItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
