/*
 * An exit-experience button row shown only when the login plug service, found through the service
 * manager, reports a temporary user. onCreateView applies the profile-item theme. Binding restyles
 * the row from the shared TabCellViewHolder feature: a rounded background, a fixed height, side
 * padding and bottom section spacing. A click records a menu stat event, asks the login service to
 * log the temporary user out and reports the click to the auto-track helper.
 */
package com.calverex.smart.personal.center.plug.cell

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.ButtonTextCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextBean
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextViewHolder
import com.calverex.smart.uispecs.component.util.DisplayUtil
import com.calverex.smart.utils.DensityUtil
import com.calverex.stencil.utils.UmengHelper
import java.util.HashMap

@ArcherCell(name = "personal_center_temporary_exit", type = CellType.DEFAULT)
class TemporaryExitCell : ButtonTextCell(), View.OnClickListener {
    override fun onCreateView(parent: ViewGroup): View? {
        val view = super.onCreateView(parent)
        // The theme is applied only when the superclass produced a view; a null view is returned
        // as is.
        if (view != null) PersonalThemeInjector.applyProfileItem(view)
        return view

    }

    override val justUpdateCellOnCreate: Boolean
        get() = false

    override suspend fun show(): Boolean {
        // With no login service registered, the nullable cast gives null and show() returns false,
        // so the row stays hidden.
        val loginService = MicroContext.getServiceManager().findServiceByInterface(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        return loginService?.isTemporaryUser ?: false
    }

    override fun onBindViewHolder(viewHolder: ButtonTextViewHolder) {
        val itemView = viewHolder.itemView
        itemView.setOnClickListener(this)
        val tabCellFeature = tabCellFeature
        // Padding and section space are truncated to whole pixels by toInt(), for example 16.8
        // becomes 16.
        val padding = tabCellFeature.getPadding(itemView.context).toInt()
        val sectionSpace = tabCellFeature.getSectionSpace(itemView.context).toInt()
        // Both gradient stops use the same background color, so the drawable is a solid fill that
        // carries the rounded corners.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(tabCellFeature.backgroundColor, tabCellFeature.backgroundColor))
        val cornerRadius = tabCellFeature.cornerRadius
        val application = itemView.context
        // The feature's cornerRadius is treated as dp and converted to pixels before it is set.
        gradientDrawable.cornerRadius = DisplayUtil.dp2px(application, cornerRadius).toFloat()
        itemView.background = gradientDrawable
        // The height is fixed at 56dp. The margins put padding on the left and right, section
        // space below and nothing above.
        val buttonLp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(MicroContext.getApplication(), 56f))
        buttonLp.setMargins(padding, 0, padding, sectionSpace)
        itemView.layoutParams = buttonLp
        // Text color and typeface are overridden only when the item view itself is a TextView.
        if (itemView is TextView) {
            itemView.setTextColor(
                ThingTheme.getColor(itemView.context, R.color.thing_theme_color_b6_n3)
            )
            itemView.typeface = Typeface.DEFAULT
        }
        viewHolder.update(ButtonTextBean().apply {
            text = itemView.context.getString(R.string.user_exit_experience)
        })
    }

    /**
     * This is read again from TabCellViewHolder.feature on each access; onBindViewHolder copies it
     * into a local once per bind.
     */
    private val tabCellFeature: ThingPersonalCardFeatureBean
        get() = TabCellViewHolder.feature

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only the position stat is sent here, because the event argument is null.
        trackMenuEvent("exit", null)
        val loginService = MicroContext.getServiceManager().findServiceByInterface(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        loginService?.gotoLogoutTemporaryUser(v.context)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * A non-empty postion is sent as a position map under a fixed stat key. A separate event name
     * goes to UmengHelper when it starts with event_ and the application is available. Any other
     * non-empty event name goes to StatUtils.
     */
    private fun trackMenuEvent(postion: String?, event: String?) {
        if (postion != null && postion.isNotEmpty()) {
            val map: MutableMap<String, String> = HashMap()
            map["position"] = postion
            StatUtils.event("thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", map)
        }
        if (!event.isNullOrEmpty()) {
            if (event.startsWith("event_")) {
                val app = MicroContext.getApplication()
                // An event_ name is dropped when no application is available; it does not fall
                // through to StatUtils.
                if (app != null) {
                    UmengHelper.event(app, event)
                }
            } else {
                StatUtils.event(event)
            }
        }
    }
}
