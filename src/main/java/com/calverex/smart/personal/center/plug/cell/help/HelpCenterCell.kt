/*
 * Shows the help-center entry in the personal-center tab list, with a red dot for new feedback,
 * and opens the help page when tapped. onCreate builds the presenter, registers for tab changes
 * and reads the stored red-dot flag at once. onResume and onTabEnter ask the presenter to check
 * for new feedback, but only while the tab is selected. The presenter later calls updateRedDot,
 * which re-reads the flag into isNew and asks the container to update this cell. onBindViewHolder
 * then turns isNew into the bean shown in the view.
 */
package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

/**
 * The annotation name matches the string passed to PersonalTabCell.
 */
@ArcherCell(name = "personal_center_help", type = CellType.DEFAULT)

class HelpCenterCell : PersonalTabCell("personal_center_help"),
    View.OnClickListener, HelpCenterContract.IView, ITabChangeListener {

    companion object{
        const val ACTIVITY_HELP_CENTER = "helpCenter"
    }
    /**
     * Stays null if onCreate received a null context, so every use goes through a safe call.
     */
    private var mPresenter: HelpCenterContract.IPresenter? = null
    /**
     * Cached red-dot flag: written only by updateRedDot and read by onBindViewHolder.
     */
    private var isNew = false
    /**
     * Resolved on first use, which is a click by a non-temporary user when no custom link exists.
     * It looks up the HELP_CENTER entry, with the "helpCenter" route URI as the default.
     */
    private val linkBean: LinkBean by lazy {
        PersonalCore.dynamicLinkConfig(PersonalLinkConfig.HELP_CENTER, RouterConstants.getUri(ACTIVITY_HELP_CENTER))
    }
    /**
     * Starts true so the first onResume checks the red dot before any tab event arrives.
     */
    private var mTabSelected: Boolean = true
    /**
     * Always true, so show() returns true and the red-dot guards depend only on mTabSelected.
     */
    private val show: Boolean by lazy {
        true
    }

    override fun onClick(v: View) {
        trackMenuEvent("questions", "3d3afeb5377d0eb737f1bbb164f76ec4")
        StatUtils.event("thing_ijr93pol97n9hqs212qp57lxgklwh71g")
        // A temporary user is sent to complete their profile, and no link is opened.
        if (isTemporaryUser()) {
            gotoCompleteUserInfoViewController(v.context)
            return
        }
        // A custom link, when one exists, takes priority over the configured help-center link.
        var customLink = getCustomLink()
        if (customLink != null) {
            UrlRouter.execute(v.context, customLink)
        } else {
            UrlRouter.execute(v.context, linkBean.getLink())
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context != null) {
            mPresenter = HelpCenterPresenter(context, this)
        }
        // Paired with the unregister call in onDestroy. If the service is absent, no tab events
        // arrive and mTabSelected stays true.
        var tabService = serviceOf<IPlugPersonalCenterService>()
        tabService?.registerTabChangeListener(this)
        // Shows the last stored flag right away, before any presenter check has run.
        updateRedDot()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        var tabService = serviceOf<IPlugPersonalCenterService>()
        tabService?.unregisterTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Skips the check while another tab is selected; onTabEnter runs it when the user comes
        // back.
        if (show && mTabSelected) {
            mPresenter?.checkRedDot()
        }
    }

    override fun onTabEnter(fragment: Fragment) {
        // Defers to ITabChangeListener's default for the fragment overload. The no-argument
        // overload holds this cell's logic.
        super<ITabChangeListener>.onTabEnter(fragment)
    }

    override fun updateRedDot() {
        isNew = ThingSecurityPreferenceGlobalUtil.getBoolean("message_feedback_new")
        // Asks the container to update this cell so the new isNew can be shown.
        getContainerControl().updateCell(this)
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean()
        bean.setText(viewHolder.itemView.context.getString(R.string.help_center))
        bean.setIconResId(R.drawable.personal_icon_helpcenter)
        bean.setHasNew(isNew)
        viewHolder.update(bean)
        // The listener is set again on every bind because a view holder may be reused.
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onTabEnter() {
        mTabSelected = true
        if (show) {
            mPresenter?.checkRedDot()
        }
    }

    private fun gotoCompleteUserInfoViewController(context: Context) {
        var loginService = serviceOf<AbsLoginPlugService>()
        loginService?.gotoCompleteUserInfoViewController(context)
    }

    private fun isTemporaryUser(): Boolean {
        var loginService = serviceOf<AbsLoginPlugService>()
        // With no login service available, the user is treated as not temporary.
        return loginService?.isTemporaryUser()?: false
    }

    /**
     * Only clears the flag; a check already requested is not cancelled.
     */
    override fun onTabLeave() {
        mTabSelected = false
    }

    override suspend fun show(): Boolean = show

}
