/*
 * Toolbar cell that shows a scan icon in the personal center and opens the scan page when tapped.
 * show gates the cell on PersonalCore.isSupportScan. onCreateView inflates the layout and styles
 * the icon from the shared tab-cell and profile-picture features, then registers this cell as the
 * click listener. onClick records a stat event and routes to "scan" with a source extra.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.statapi.StatService
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingTextView

@ArcherCell(
    name = "personal_center_toolbar_scan",
    type = CellType.DEFAULT
)
class ToolbarScanCell : DefaultArcherCell(),
    View.OnClickListener {

    /**
     * Computed on every access, so it always reflects the current PersonalProfileViewStub.FEATURE
     * rather than a copy taken at creation.
     */
    private val headFeature: ProfilePictureFeatureBean
        get() {
            return PersonalProfileViewStub.FEATURE
        }

    /**
     * Read on each access from TabCellViewHolder, which supplies the iconfont style used for the
     * icon.
     */
    private val tabCellFeature: ThingPersonalCardFeatureBean
        get() {
            return TabCellViewHolder.feature
        }

    /**
     * Overrides the base flag with false for this cell.
     */
    override val justUpdateCellOnCreate: Boolean get() {
        return false
    }

    /**
     * The cell is only shown when PersonalCore reports that scanning is supported.
     */
    override suspend fun show(): Boolean {
        return PersonalCore.isSupportScan()
    }

    override fun onClick(v: View?) {
        val context = v?.context
        // Routing needs an Activity context. Clicks from any other context, or a null view, are
        // dropped without logging the event.
        if (context !is Activity) {
            return
        }
        serviceOf(StatService::class)?.event("thing_1rryax6ldkbwjjjp4p6642gray3w3p1q")
        //跳转到扫码界面
        val bundle = Bundle()

        val sourceFrom = SOURCE_FROM_DEVICE_TYPE

        // The scan page receives the source under "extra_source_from" with the constant value "4".
        bundle.putString("extra_source_from", sourceFrom)
        UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTER_SCAN).putExtras(bundle))
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.personal_center_toolbar_scan, parent,
                false)
        val scanView: ThingTextView? = view.findViewById(
            R.id.tv_menu_scan
        )
        scanView?.run {
            // Renders the scan glyph as an iconfont in the tab cell's iconfont style, rather than
            // as an image resource.
            setIconfont(this, tabCellFeature.iconfontStyle, "navbar_scanning_IC3_N1")
            visibility = View.VISIBLE
            gravity = Gravity.CENTER
            setOnClickListener(this@ToolbarScanCell)
            // The text colour is the N1 shade blended from the navigation background, so the icon
            // contrasts with whatever header colour is in use.
            setTextColor(ColorTextBlender(headFeature.navBackgroundColor).n1)
            // Theme injection runs last, after the colour and layout settings.
            PersonalThemeInjector.applyProfileHeadIcon(this)
        }

        return view
    }

    companion object {
        const val ROUTER_SCAN = "scan"
        const val SOURCE_FROM_DEVICE_TYPE = "4"
    }
}
