/*
 * Dismisses the popup, then runs the listener of the item at the clicked position, passing null as
 * the view.
 */
package com.calverex.smart.family.roomwithtag.iview

import android.widget.PopupWindow
import com.calverex.smart.widget.common.popover.IThingCommonPopoverItemListener

class TagPopItemClickListener(
    private val popupWindow: PopupWindow,
    private val list: List<TagManagerHubItem>
) : IThingCommonPopoverItemListener {
    override fun onItemClick(position: Int, option: String) {
        popupWindow.dismiss()
        val item = list[position]
        item.listener.onClick(null)
    }
}
