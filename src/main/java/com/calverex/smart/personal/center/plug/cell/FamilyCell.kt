/*
 * Adds a home management entry to the personal center. show() fetches the family management link
 * config, passing the family_manage router URI along, and stores the result in linkFamily. onClick
 * then reads that stored link, so it relies on show() having run first. A custom link from the
 * base cell still takes priority over it.
 */
package com.calverex.smart.personal.center.plug.cell

import android.text.TextUtils
import android.view.View
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

@ArcherCell(name = "personal_center_family", type = CellType.DEFAULT)
class FamilyCell :
    PersonalTabCell("personal_center_family"), View.OnClickListener {
    companion object {
        const val ACTIVITY_FAMILY_MANAGE = "family_manage"
    }

    /**
     * Null until show() runs, and replaced by every later show() call.
     */
    private var linkFamily: LinkBean? = null
    override fun onClick(view: View) {
        trackMenuEvent("family", "12CcnbbvnPSaJjkkhgLba")
        val customLink = getCustomLink()
        if (customLink != null) {
            UrlRouter.execute(view.context, customLink)
            return
        }
        // When no config was loaded or its link is empty, the tap only records the event.
        if (!TextUtils.isEmpty(linkFamily?.link)) {
            UrlRouter.execute(view.context, linkFamily?.link)
        }
    }

    override suspend fun show(): Boolean {
        val bean = PersonalCore.dynamicLinkConfig(
            PersonalLinkConfig.FAMILY_MANAGER,
            RouterConstants.getUri(
                ACTIVITY_FAMILY_MANAGE
            )
        )
        linkFamily = bean
        // Visible only when a config came back, its isShow flag is set, and PersonalCore supports
        // home management.
        return bean != null && bean.isShow
                && PersonalCore.isSupportHomeManager()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.family_manage)
            iconResId = R.drawable.personal_icon_family
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override val justUpdateCellOnCreate: Boolean
        get() = false
}
