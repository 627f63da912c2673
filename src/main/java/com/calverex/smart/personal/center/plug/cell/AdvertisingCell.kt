/*
 * Puts an advertising banner into the personal center list. The cell looks up the advertisement
 * service once and inflates a container row. It then appends the service's banner for the
 * "ty_user_center" slot to that row, spaced from the section above.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

/**
 * 用户中心广告位
 */
@ArcherCell(name = "personal_center_advertising", type = CellType.DEFAULT)
class AdvertisingCell : DefaultArcherCell() {
    /**
     * Resolved lazily on first use; it is null when no implementation is found, and then show()
     * hides the cell.
     */
    private val advertisementService: AbsAdvertisementService? by lazy {
        MicroContext.findServiceByInterface(AbsAdvertisementService::class.java.name)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_item_advertising, parent, false)
        advertisementService?.getADBannerView(itemView.context, "ty_user_center")?.let {
            // Only the top padding changes, to the shared section spacing; the banner's own left,
            // right and bottom padding are kept.
            it.setPadding(
                it.paddingLeft,
                TabCellViewHolder.feature.getSectionSpace(itemView.context).toInt(),
                it.paddingRight,
                it.paddingBottom
            )
            (itemView as? ViewGroup)?.addView(it)
        }
        return itemView
    }

    override suspend fun show(): Boolean {
        return !ThingPadUtil.isPadLandScapeMode() && advertisementService != null
    }
}
