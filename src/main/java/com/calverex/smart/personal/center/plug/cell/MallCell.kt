/*
 * Shows a "my orders" entry that opens the mall user centre. show() hides it on landscape pads.
 * Otherwise it requires the mall service to allow the entry and to have a non-empty user-centre
 * URL. A click goes to a custom link if one is set, else the applet link, else that URL.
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
import com.calverex.smart.thingmall.api.ThingMallService

@ArcherCell(
    name = "personal_center_mall",
    type = CellType.DEFAULT
)
class MallCell: PersonalTabCell("personal_center_mall"),
View.OnClickListener {

    override fun onClick(v: View) {
        var linkUrl = ""
        trackMenuEvent("mall",null)
        getCustomLink()?.let {
            UrlRouter.execute(v.context,it)
            return
        }
        // Both links fall back to an empty string when the mall service is not found, so the
        // checks below treat a missing service like empty links.
        val mallUserCenterUrl = (MicroContext.findServiceByInterface(
            ThingMallService::class.java.name
        ) as ThingMallService?)?.mallUserCenterUrl ?: ""
        val appletMallUserCenterLink = (MicroContext.findServiceByInterface(
            ThingMallService::class.java.name
        ) as ThingMallService?)?.appletMallUserCenterLink ?: ""
        // The applet link wins when present. With both links empty the click does nothing, e.g.
        // applet "" and URL "" returns before any routing.
        if (appletMallUserCenterLink.isNullOrEmpty()) {
            if (mallUserCenterUrl.isNullOrEmpty()) return
            linkUrl = mallUserCenterUrl
        } else {
            linkUrl = appletMallUserCenterLink
        }
        UrlRouter.execute(v.context, linkUrl)
    }

    override suspend fun show(): Boolean {
        if (LargeScreen.showAsPadLandScape(MicroContext.getApplication()) ) {
            return false
        }
        val mallService = MicroContext.findServiceByInterface<ThingMallService>(
            ThingMallService::class.java.name
        )
        // Elvis binds tighter than &&, so this reads (isUserCenterShowMall ?: false) && URL not
        // empty; a missing service therefore yields false.
        return mallService?.isUserCenterShowMall ?: false &&
                !mallService?.mallUserCenterUrl.isNullOrEmpty()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_profile_myorder)
            iconResId = R.drawable.personal_icon_mall
            viewHolder.update(this)
        }
        viewHolder.itemView.setOnClickListener(this)
    }

    override val justUpdateCellOnCreate: Boolean
        get() = false
}
