/*
 * Shows the message-center entry in the personal-center tab list, with a red dot, and opens the
 * message center when tapped. Like the help cell, it registers for tab changes in onCreate and
 * asks the presenter for a refresh on resume or tab entry while selected. The presenter calls back
 * into updateRedDot. The red dot comes from three stored flags, which MessageCenterModel writes.
 * Unlike the help cell, onCreate does not read the flags, so isNew stays false until the first
 * updateRedDot.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig

@ArcherCell(name = "personal_center_message", type = CellType.DEFAULT)
class MessageCenterCell : PersonalTabCell("personal_center_message"),
    View.OnClickListener, MessageCenterContract.IView, ITabChangeListener {

    companion object {
        const val ACTIVITY_MESSAGE_CENTER = "messageCenter"
    }

    private var mPresenter: MessageCenterContract.IPresenter? = null
    private var isNew = false
    /**
     * Nullable: if the config yields null, or a null or empty link, a click does nothing beyond
     * the tracking event.
     */
    private val linkBean: LinkBean? by lazy {
        PersonalCore.dynamicLinkConfig(PersonalLinkConfig.MESSAGE_CENTER, RouterConstants.getUri(ACTIVITY_MESSAGE_CENTER))
    }
    private var mTabSelected: Boolean = true

    private val show : Boolean by lazy {
        true
    }

    override fun onClick(v: View) {
        trackMenuEvent("message", "4OvyEdiLK9KUNq1AQiHZM")
        if (!linkBean?.link.isNullOrEmpty()) {
            UrlRouter.execute(v.context, linkBean?.link)
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context != null) {
            mPresenter = MessageCenterPresenter(context, this)
        }
        // Looks up the same tab service through MicroContext. Registration here is paired with the
        // unregister call in onDestroy.
        val tabService = MicroContext.findServiceByInterface<IPlugPersonalCenterService>(
            IPlugPersonalCenterService::class.java.name
        )
        tabService?.registerTabChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        val tabService = MicroContext.findServiceByInterface<IPlugPersonalCenterService>(
            IPlugPersonalCenterService::class.java.name
        )
        tabService?.unregisterTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (show && mTabSelected) {
            // Runs only while this tab is selected; onTabEnter covers a return to the tab.
            mPresenter?.updateRedDot()
        }
    }

    override fun onTabEnter(fragment: Fragment) {
        super<ITabChangeListener>.onTabEnter(fragment)
    }

    override fun updateRedDot() {
        // True if any of the three stored message flags is set.
        isNew = hasNew()
        getContainerControl().updateCell(this)
    }

    private fun hasNew(): Boolean {
        // Stops at the first true flag. For example, alarm false and family true returns true
        // without reading the notification flag.
        var ret = hasNew("message_alarm_has_new")
        if (ret) return ret

        ret = hasNew("message_family_has_new")
        if ( ret) return ret

        ret = hasNew("message_notification_has_new")
        return ret
    }

    private fun hasNew(key: String): Boolean {
        return ThingSecurityPreferenceGlobalUtil.getBoolean(key)
    }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        val bean = TabCellBean()
        bean.setText(viewHolder.itemView.context.getString(R.string.message_center))
        bean.setIconResId(R.drawable.personal_icon_message)
        bean.setHasNew(isNew)
        viewHolder.update(bean)
        // Re-set on every bind, since view holders can be reused.
        viewHolder.itemView.setOnClickListener(this)

    }

    override fun onTabEnter() {
        mTabSelected = true
        if (show) {
            mPresenter?.updateRedDot()
        }
    }

    /**
     * Later resumes skip the refresh until onTabEnter sets the flag again.
     */
    override fun onTabLeave() {
        mTabSelected = false
    }

    override suspend fun show(): Boolean = show


}
