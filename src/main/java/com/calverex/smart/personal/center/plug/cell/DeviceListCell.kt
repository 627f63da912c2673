/*
 * Adds a device list entry to the personal center, shown only outside the pad landscape layout and
 * only when PersonalCore reports device list support. Binding sets the label and icon and
 * registers the cell as click listener. A tap records a menu event and then opens a custom link if
 * one exists, or else the sub device list page.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.PersonalCore

@ArcherCell(name = "personal_center_device_list", type = CellType.DEFAULT)
class DeviceListCell :
    PersonalTabCell("personal_center_device_list"), View.OnClickListener {
    companion object {
        const val ACTIVITY_SUB_DEVICE_LIST = "sub_device_list"
    }

    override fun onClick(view: View) {
        // Tracking runs before the link check, so the tap is recorded whichever destination
        // follows.
        trackMenuEvent("deviceList", null)
        val customLink = getCustomLink()
        if (customLink != null) {
            UrlRouter.execute(view.context, customLink)
            return
        }
        // The default destination is a route built from the sub_device_list name with no extra
        // arguments.
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                view.context,
                ACTIVITY_SUB_DEVICE_LIST
            )
        )
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_device_list_entry)
            iconResId = R.drawable.personal_icon_device_list
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        return !LargeScreen.showAsPadLandScape(MicroContext.getApplication()) &&
                PersonalCore.isSupportDeviceList()
    }
}
