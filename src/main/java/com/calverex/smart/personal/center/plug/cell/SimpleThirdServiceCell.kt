/*
 * A third-party-service menu row whose visibility and lifecycle are delegated to one lazily built
 * ThirdServiceConfig. That config's callback asks containerControl to refresh this cell, and
 * onCreate and onDestroy forward to it. Binding sets the label, icon and click listener. On click,
 * temporary users are sent to complete their user info. Other users follow the custom link if
 * present, or else the dynamically configured more-service link with a service-type extra.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.ThirdServiceUtils
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.config.PersonalLinkConfig

/**
 * 第三方服务，简单形式
 */
@ArcherCell(name = "personal_simple_third_service", type = CellType.DEFAULT)
internal class SimpleThirdServiceCell : PersonalTabCell("personal_simple_third_service"),
    View.OnClickListener {

    override suspend fun show(): Boolean {
        // Visibility comes from the shared config instance, which is built on first access here,
        // in onCreate or in onDestroy, whichever comes first.
        return config.show()
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        viewHolder.update(TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.more_service_thirdparty_service)
            iconResId = R.drawable.personal_icon_third_service
        })
        viewHolder.itemView.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Temporary users never reach the service links; they only get the complete-user-info
        // screen.
        if (ThirdServiceUtils.isTemporaryUser()) {
            ThirdServiceUtils.gotoCompleteUserInfoViewController(v.context)
        } else {
            getCustomLink()?.let {
                UrlRouter.execute(v.context, it)
            } ?: run {
                // The dynamic link lookup receives the router's more_service URI as its second
                // argument, and only the returned bean's link is routed. The bundle carries
                // extra_service_type 1.
                val bean = PersonalCore.dynamicLinkConfig(PersonalLinkConfig.MORE_SERVICE, RouterConstants.getUri("more_service"))
                val bundle = Bundle().apply { putInt("extra_service_type", 1) }
                UrlRouter.execute(v.context, bean.link, bundle)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Lazy, so show(), onCreate and onDestroy all share the same config object. The lambda handed
     * to it triggers containerControl.updateCell when the config calls back.
     */
    private val config by lazy {
        ThirdServiceConfig {
            containerControl.updateCell(this)
        }
    }

    override fun onCreate(context: Context?) {
        config.onCreate()
    }

    /**
     * If nothing touched config before, this call builds it just to destroy it.
     */
    override fun onDestroy() {
        config.onDestroy()
    }
}
