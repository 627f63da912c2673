/*
 * A personal-center menu row for security modes. show() hides it in pad-landscape layout and
 * otherwise reads the is_protect_support pack flag. Binding fills in the label and icon and makes
 * the cell its own click listener. A click opens the custom link when one is set, or else launches
 * a mini app through the router with a fixed mode state and URL.
 */
package com.calverex.smart.personal.center.plug.cell

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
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

@ArcherCell(name = "personal_center_protect_setting", type = CellType.DEFAULT)
internal class ProtectSettingCell : PersonalTabCell("personal_center_protect_setting"), View.OnClickListener {

    override suspend fun show(): Boolean {
        // The large-screen landscape check runs first, so the pack config is not read there. The
        // bundled is_protect_support boolean resource is passed as the default value for the pack
        // lookup.
        return if (LargeScreen.showAsPadLandScape(MicroContext.getApplication())) false
        else PackConfig.getBoolean("is_protect_support", ThingSdk.getApplication().resources.getBoolean(R.bool.is_protect_support))
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        viewHolder.update(TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.hs_security_modes)
            iconResId = R.drawable.personal_icon_protect
        })
        viewHolder.itemView.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A custom link from getCustomLink() is routed directly. With none, the run block builds a
        // miniApp route from a bundle holding mode_state 3 and the fixed url string.
        getCustomLink()?.let {
            UrlRouter.execute(v.context, it)
        } ?: run {
            val bundle = Bundle()
            L.d("DD","mDisarmedState : 3")
            bundle.putInt("mode_state", 3)
            bundle.putString("url", "godzilla://ty11wbxma5cphrpstq")
            UrlRouter.execute(UrlRouter.makeBuilder(v.context, "miniApp", bundle))
        }
        // The click is reported to the auto-track helper after either route has been executed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
