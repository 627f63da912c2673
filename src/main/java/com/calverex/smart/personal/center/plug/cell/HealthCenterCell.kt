/*
 * Shows a health-centre entry in the personal-centre tab. The home menu service decides whether it
 * is visible, so the answer is not known up front. onCreate hides the cell, subscribes to
 * visibility answers for the health menu and requests a check. onMenuVisibility stores each answer
 * and refreshes the cell only when it changes, and show() returns it unless the device is a
 * landscape pad or intelligence is supported. Entering the tab asks again while the entry is
 * hidden, and a click opens a custom link or the menu detail page.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.intelligence.api.SmartServiceHelper
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

@ArcherCell(name = "personal_center_health_center", type = CellType.DEFAULT)
class HealthCenterCell : PersonalTabCell("personal_center_health_center"),
    View.OnClickListener, ITabChangeListener {

    companion object {
        const val HEALTH_CENTER_NAME = "home_menu_health"
        const val TAG = "HealthCenterCell"

        /** The menu service's answer whether the health menu shows. */
        @JvmStatic
        fun onMenuVisibility(cell: HealthCenterCell, isVisible: Boolean) {
            // Clearing isFirstLoad allows onTabEnter to re-check later. An unchanged answer skips
            // the container refresh, e.g. false arriving after onCreate already set show to false.
            cell.isFirstLoad = false
            if (isVisible != cell.show) {
                cell.show = isVisible
                cell.containerControl.updateCell(cell)
            }
        }
    }

    /**
     * Cached visibility answer, which show() returns when neither the pad-landscape rule nor the
     * intelligence rule hides the cell.
     */
    private var show = false

    private val absHomeMenuService: AbsHomeMenuService? by lazy {
        MicroContext.findServiceByInterface<AbsHomeMenuService>(AbsHomeMenuService::class.java.name)
    }
    /**
     * Stays true until the first answer arrives, so onTabEnter does not send a second check while
     * the one from onCreate is still unanswered.
     */
    private var isFirstLoad = true
    override fun onClick(v: View) {
        trackMenuEvent("health",null)
        // A configured custom link takes precedence; otherwise the menu service opens the detail
        // page for the health menu.
        getCustomLink()?.let {
            UrlRouter.execute(v.context,it)
        } ?: absHomeMenuService?.gotoMenuDetail(v.context, HEALTH_CENTER_NAME)
    }

    override fun onCreate(context: Context?) {
        // Start hidden and refresh at once, so the entry does not appear before the menu service
        // has answered.
        show = false
        containerControl.updateCell(this)
        if (!SmartServiceHelper.isSupportIntelligence()) {
            // The observer is attached only when the context is a LifecycleOwner, because it is
            // passed as the observer's owner; otherwise only the check request below is sent.
            if (context is LifecycleOwner) {
                absHomeMenuService?.observe(
                    HEALTH_CENTER_NAME,
                    context
                ) { isVisible -> onMenuVisibility(this, isVisible) }
            }
            L.d(TAG, "$HEALTH_CENTER_NAME onCreate checkMenuVisibility")
            absHomeMenuService?.checkMenuVisibility(arrayOf(HEALTH_CENTER_NAME))
        }
        // Registration is paired with the unregister call in onDestroy.
        PersonalCenterTabListenerManager.registerTabChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    override fun onTabEnter(fragment: Fragment) {
        // Calls the ITabChangeListener default explicitly; the no-argument onTabEnter below does
        // the re-check work.
        super<ITabChangeListener>.onTabEnter(fragment)
    }

    override suspend fun show(): Boolean =
        if (LargeScreen.showAsPadLandScape(MicroContext.getApplication()) ||
            SmartServiceHelper.isSupportIntelligence()
        ) {
            false
        } else {
            show
        }

    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.thing_health_center)
            iconResId = R.drawable.personal_icon_healthcenter
            viewHolder.update(this)
        }
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onTabEnter() {
        if (!SmartServiceHelper.isSupportIntelligence()) {
            // Re-check only while the entry is hidden and at least one answer has arrived; a
            // visible entry is never re-queried here.
            if (!show && !isFirstLoad) {
                L.d(TAG, "$HEALTH_CENTER_NAME onTabEnter checkMenuVisibility")
                absHomeMenuService?.checkMenuVisibility(arrayOf(HEALTH_CENTER_NAME))
            }
        }
    }

    override fun onTabLeave() {
    }
}
