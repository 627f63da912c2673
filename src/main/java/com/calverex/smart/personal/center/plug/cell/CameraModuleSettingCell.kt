/*
 * Adds a camera module settings entry to the personal center. onBindViewHolder fills the row's
 * text and icon and makes the cell its click listener, and show() decides visibility. onClick
 * routes either to a configured custom link or to a mini app page.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import androidx.core.os.bundleOf
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig

@ArcherCell(name = "personal_center_camera_module_setting", type = CellType.DEFAULT)
class CameraModuleSettingCell :
    PersonalTabCell("personal_center_camera_module_setting"), View.OnClickListener {
    override fun onClick(view: View) {
        val customLink = getCustomLink()
        // When a custom link is present, it replaces the default mini app route entirely.
        if (customLink != null) {
            UrlRouter.execute(view.context, customLink)
            return
        }
        val bundle = bundleOf(Pair("url", "godzilla://ty0es05oacfcqdeqau"))
        UrlRouter.execute(UrlRouter.makeBuilder(view.context, "miniApp", bundle))
    }

    override suspend fun show(): Boolean {
        // Hidden when the app lays out as a pad in landscape; otherwise the PackConfig flag
        // decides, with the bundled is_support_camera_setting resource passed as its default
        // value.
        return !LargeScreen.showAsPadLandScape(MicroContext.getApplication()) &&
                PackConfig.getBoolean(
                    "is_support_camera_setting",
                    ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_camera_setting)
                )
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.ipc_camera_module_setting)
            iconResId = R.drawable.personal_icon_camera_module
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }
}
