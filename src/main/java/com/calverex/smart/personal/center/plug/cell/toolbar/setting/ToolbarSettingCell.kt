/*
 * Toolbar cell for the settings entry, with a red-dot badge for available firmware updates.
 * Whether it is shown comes from the dynamic link config, resolved once. While the cell is shown
 * and its tab is selected, onResume and onTabEnter ask the presenter to check for firmware
 * updates. The presenter reports back through updateSettingRedDotStatus, which stores hasNew and
 * asks the container to update the cell; onBindView then shows or hides the badge. The cell
 * registers with the personal center service for tab changes in onCreate and unregisters in
 * onDestroy.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingTextView

@ArcherCell(
    name = "personal_center_toolbar_setting",
    type = CellType.DEFAULT
)
class ToolbarSettingCell : DefaultArcherCell(),
    View.OnClickListener,
    ToolbarSettingContract.IView,
    ITabChangeListener {

    private val headFeature: ProfilePictureFeatureBean
        get() {
            return PersonalProfileViewStub.FEATURE
        }

    private val tabCellFeature: ThingPersonalCardFeatureBean
        get() {
            return TabCellViewHolder.feature
        }

    /**
     * Filled in as a side effect of the first read of show; it stays null until then.
     */
    private var linkSetting: LinkBean? = null

    private var mPresenter: ToolbarSettingContract.IPresenter? = null

    /**
     * Evaluated only once, so a later change to the link config does not change visibility for
     * this cell's lifetime.
     */
    private val show: Boolean by lazy {
        linkSetting = PersonalCore.dynamicLinkConfig(PersonalLinkConfig.SETTING, RouterConstants.getUri(
            ACTIVITY_SETTING))
        linkSetting?.isShow == true
    }

    /**
     * Starts as true, so the first onResume can run a check before any tab event has arrived.
     */
    private var mTabSelected: Boolean = true

    /**
     * Last firmware result reported by the presenter. It is read in onBindView.
     */
    private var hasNew = false

    override fun onBindView(view: View): IThingBaseData? {
        val badge: ThingBadge? = view.findViewById(R.id.badge_container_setting)
        // Example: once updateSettingRedDotStatus(true) has run, the next bind shows the badge
        // offset by (-5, 6); with false the badge is set to GONE.
        if (hasNew) {
            badge?.setThingBadgeVisibility(View.VISIBLE)
            badge?.setBadgeOffset(-5, 6)
        } else {
            badge?.setThingBadgeVisibility(View.GONE)
        }
        return super.onBindView(view)
    }

    override fun onClick(v: View) {
        StatUtils.event("thing_7kw5doroybxg97o99y8bct8kfaonzhit")
        // Tapping always logs the stat event and routes to "setting", with no check on the context
        // type.
        UrlRouter.execute(UrlBuilder(v.context, ACTIVITY_SETTING))
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context != null) {
            // Without a context no presenter is created, and every later firmware check is
            // silently skipped through the null-safe calls.
            mPresenter = ToolbarSettingPresenter(context, this)
        }
        // If the service is not found, no listener is registered and mTabSelected keeps its
        // initial true.
        MicroContext
            .findServiceByInterface<IPlugPersonalCenterService>(IPlugPersonalCenterService::class.java.name)
            ?.registerTabChangeListener(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.personal_center_toolbar_setting,
            parent,
            false)
        // The badge starts hidden until a bind sees hasNew set.
        view.findViewById<ThingBadge?>(R.id.badge_container_setting)?.setThingBadgeVisibility(View.GONE)

        (view.findViewById<ThingTextView>(R.id.tv_menu_setting)).apply {
            setIconfont(this, tabCellFeature.iconfontStyle, "popover_management_IC3_N1")
            gravity = Gravity.CENTER
            visibility = View.VISIBLE
            setOnClickListener(this@ToolbarSettingCell)
            setTextColor(ColorTextBlender(headFeature.navBackgroundColor).n1)
            PersonalThemeInjector.applyProfileHeadIcon(this)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down before the listener is unregistered.
        mPresenter?.onDestroy()
        MicroContext
            .findServiceByInterface<IPlugPersonalCenterService>(IPlugPersonalCenterService::class.java.name)
            ?.unregisterTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold. Example: after onTabLeave, resuming the screen does not
        // trigger a check until onTabEnter sets the flag again.
        if (show && mTabSelected) {
            mPresenter?.checkFirmwareUpdate()
        }
    }

    override fun updateSettingRedDotStatus(hasNewVersion: Boolean) {
        this.hasNew = hasNewVersion
        // Stores the flag that onBindView reads, then asks the container to update this cell.
        containerControl.updateCell(this)
    }

    override fun onTabEnter() {
        mTabSelected = true
        // Entering the tab checks whenever the cell is shown, even without a resume.
        if (show) {
            mPresenter?.checkFirmwareUpdate()
        }
    }

    override fun onTabLeave() {
        mTabSelected = false
    }

    /**
     * Returns the lazily resolved flag from the link config.
     */
    override suspend fun show(): Boolean {
        return show
    }

    companion object {
        const val ACTIVITY_SETTING = "setting"
    }

}
