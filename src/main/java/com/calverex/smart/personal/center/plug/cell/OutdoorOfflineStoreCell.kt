/*
 * Shows the outdoor offline store entry in the personal-center tab, hidden in pad landscape layout
 * and when PersonalCore reports no support. A tap goes to the base class's custom link if there is
 * one, otherwise to the ACTIVITY_OUTDOOR_OFFLINE_STORE_ENTRY route. Every tap is reported to the
 * tracking helper on both paths.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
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

@ArcherCell(name = "personal_center_outdoor_offline_store", type = CellType.DEFAULT)
class OutdoorOfflineStoreCell : PersonalTabCell("personal_center_outdoor_offline_store"), View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        trackMenuEvent("outdoorOfflineStore", null)
        // The return inside let leaves onClick itself, so a non-null custom link skips the default
        // route below.
        getCustomLink()?.let {
            UrlRouter.execute(v.context, it)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The route is built from the view's context and the constant name, not passed as a URL
        // string as in the custom-link path.
        UrlRouter.execute(UrlRouter.makeBuilder(v.context, ACTIVITY_OUTDOOR_OFFLINE_STORE_ENTRY))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val tabCellBean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_outdoor_offline_store)
            setIconResId(R.drawable.personal_icon_outdoor_offline_store)
        }
        viewHolder.update(tabCellBean)
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * Overrides the base class flag with false; what the flag controls is defined in
     * PersonalTabCell.
     */
    override val justUpdateCellOnCreate: Boolean
        get() = false

    override suspend fun show(): Boolean {
        // Both conditions must hold, so a pad in landscape hides the entry even when the store is
        // supported.
        val isShowTablet = LargeScreen.showAsPadLandScape(MicroContext.getApplication())
        return !isShowTablet && PersonalCore.isSupportOutdoorOfflineStore()
    }

    companion object {
        const val ACTIVITY_OUTDOOR_OFFLINE_STORE_ENTRY = "outdoor_offline_store_setting"
    }
}
