/*
 * Shows the online customer service entry in the personal-center tab, and only once the
 * customer-service manager has supplied a bean with a non-empty csAppCode. The cell registers
 * itself as the manager's callback in onCreate and unregisters in onDestroy. Each callback stores
 * the new bean or red-dot flag, then asks containerControl to refresh this cell, which re-runs
 * show and onBindViewHolder. A tap uses the custom link first, otherwise the manager's URL.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.manager.OnlineCustomerManager
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.core.bean.OnlineCustomerBean

@ArcherCell(name = "personal_center_online_customer_service", type = CellType.DEFAULT)
internal class OnlineCustomerServiceCell() : PersonalTabCell("personal_center_online_customer_service"), View.OnClickListener, OnlineCustomerManager.IOnlineCustomerCallback {

    /**
     * Null until the manager's first callback, so show() keeps the cell hidden until then.
     */
    private var onlineCustomerBean : OnlineCustomerBean? = null
    /**
     * Copied into the TabCellBean on every bind.
     */
    private var hasNew: Boolean = false

    @SensorsDataInstrumented
    override fun onClick(v : View) {
        trackMenuEvent("online_customer_service", null)
        // A custom link takes precedence, and the manager URL is never read; the tap is still
        // reported before the early return.
        val customLink = getCustomLink()
        if (customLink != null) {
            UrlRouter.execute(v.context, customLink)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // A missing manager instance and an empty URL both mean no navigation, but the tap is
        // still reported below.
        val link = OnlineCustomerManager.getInstance()?.onlineCustomerUrl
        if (!link.isNullOrEmpty()) {
            UrlRouter.execute(v.context, link)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        OnlineCustomerManager.getInstance()?.registerOnlineCustomerCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        OnlineCustomerManager.getInstance()?.unregisterOnlineCustomerCallback(this)
    }

    override fun updateOnlineCustomerBean(bean: OnlineCustomerBean?) {
        onlineCustomerBean = bean
        // A null bean is stored as well, which makes show() return false on the next refresh.
        containerControl.updateCell(this)
    }

    override fun updateRedDot(hasNew: Boolean) {
        // An unchanged flag returns early, so repeated notifications cause no redraw.
        if (this.hasNew == hasNew) return
        this.hasNew = hasNew
        containerControl.updateCell(this)
    }

    override suspend fun show(): Boolean {
      // A null bean, null code or empty code all give false.
      return !onlineCustomerBean?.csAppCode.isNullOrEmpty()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_online_customer_service)
            iconResId = R.drawable.personal_icon_custom_service
            // The qualified this is needed because, inside apply, a bare hasNew resolves to the
            // TabCellBean's own property.
            this.hasNew = this@OnlineCustomerServiceCell.hasNew
        }
        viewHolder.update(bean)
        viewHolder.itemView.setOnClickListener(this)
    }
}
