/*
 * Supplies the personal-center tab: a fresh fragment, the tab's indicator view and a red-dot badge
 * on that view. getIndicatorView merges the cell configuration and scans one menu group for
 * message, help and customer-service cells. It then posts to the main looper to build a bit mask
 * and, if the mask is non-zero, registers a red-dot observer tied to the activity. Observer
 * callbacks reach redDotVisibilityChanged, which writes to the stored tabView, so the badge can
 * only change after getIndicatorView has run. onEnter and onLeave forward to whichever fragment
 * getFragment last created.
 */
package com.calverex.smart.personal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.common.ktx.simpleDestroy
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import com.calverex.smart.personal.center.plug.fragment.PersonalCenterFragment
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.tab.ThingTabConfig

class PersonalTabGetterNew : BaseTabWidget(){

    /**
     * Cleared by the simpleDestroy callback registered in getFragment, after which onEnter and
     * onLeave do nothing.
     */
    private var fragment: PersonalCenterFragment? = null
    /**
     * Set by getIndicatorView and null until then, so a red-dot change arriving earlier is
     * dropped.
     */
    private var tabView: ITabItemUi? = null

    override fun getFragment(): Fragment {
        val fragment = PersonalCenterFragment.newInstance()
        this.fragment = fragment
        simpleDestroy(fragment) {
            this.fragment = null
        }
        return fragment
    }

    override fun onEnter() {
        fragment?.onEnter()
    }

    override fun onLeave() {
        fragment?.onLeave()
    }

    override fun getIndicatorView(context: Context): View {
        val tabView: ITabItemUi = ThingTabConfig.getInstance().makeTabItem(context)
        tabView.getContentView().contentDescription =
            context.getString(R.string.auto_test_me_more)
        this.tabView = tabView
        //设置title
        tabView.setTitle(ThingTabConfig.getInstance().getTitle(context, "profile"))
        // A custom drawable takes precedence, and only the bundled normal and selected pair gets
        // the configured tint colors.
        val customDrawable = ThingTabConfig.getInstance().getCustomDrawable(context, "profile")
        //设置icon资源
        if (customDrawable != null) {
            tabView.setIconDrawable(customDrawable)
        } else {
            tabView.setIconDrawable(
                R.drawable.thing_tabbar_profile_normal,
                R.drawable.thing_tabbar_profile_select
            )
            tabView.setIconColorFilter(
                ThingTabConfig.getInstance().getIconNormalColor(),
                ThingTabConfig.getInstance().getIconSelectedColor()
            )
        }
        ThreadEnv.io()

        //先合并数据
        val personalCellGroupCell = PersonalCellsMerger().merge(context)

        //判断show-cell是消息还是反馈
        //先找到展示组、循环找到item，判断cellType，
        var haveMessage = false
        var havaFeed = false
        var hackCS =false
        // Only the group named "personal_center_menu_list_group" is searched; if it is missing or
        // has no items, all three flags stay false.
        personalCellGroupCell.cellConfigList.firstOrNull {
            it.name == "personal_center_menu_list_group"
        }?.items?.let { cells ->
            for (cellConfig in cells) {
                if (cellConfig.cellType == "personal_center_message") {
                    haveMessage = true
                }
                if (cellConfig.cellType == "personal_center_help") {
                    havaFeed = true
                }
                if (cellConfig.cellType=="personal_center_online_customer_service"){
                    hackCS=true
                }
            }
        }

        // Message and help bits need both the cell in the config and this switch; the
        // customer-service bit needs only the cell.
        val showMessage =  CellConfig.showMessageCell()
        val showFeed = CellConfig.showHelpCell()
        L.i(
            "personal_tab_debug", "personal center have message cell:" +
                    haveMessage + ", show message cell:" + showMessage
        )
        L.i(
            "personal_tab_debug", "personal center have feedback cell:" +
                    havaFeed + ", show feedback cell:" + showFeed
        )

        // The mask is built and the observer registered later on the main thread, after the
        // content view has already been returned.
        Handler(Looper.getMainLooper()).post {
            val activity = context.resolveActivity()
            if (activity != null) {
                // Example: customer-service cell present, help cell present with showFeed true, no
                // DIY home and no message cell gives 0x04 or 0x02 = 6.
                var messageType = 0
                if (hackCS){
                    messageType=messageType or 0x04
                }
                if (PersonalCore.isSupportDiyHome()) {
                    messageType  = messageType or 0x04
                    messageType  = messageType or 0x01
                }
                if (havaFeed&&showFeed) {
                    messageType = messageType or 0x02
                }
                if (haveMessage&&showMessage) {
                    messageType = messageType or 0x01
                }
                // Registration happens only for a FragmentActivity with a red-dot service
                // available.
                if(activity is FragmentActivity){
                    serviceOf(IPersonalRedDotService::class)?.let { redDotService->
                        L.i(
                            "personal_tab_debug",
                            "message type:$messageType"
                        )
                        // A zero mask means no source applies, so no observer is registered and no
                        // requests are sent.
                        if (messageType > 0){
                            // The first lambda registers the mask and the second unregisters it,
                            // each with redDotVisibilityChanged as the callback.
                            simple(activity, { _ ->
                                redDotService.registerRedDotObserver(messageType) { bool ->
                                    redDotVisibilityChanged(
                                        bool
                                    )
                                }
                            },{ _ ->
                                redDotService.unregisterRedDotObserver(messageType) { bool ->
                                    redDotVisibilityChanged(
                                        bool
                                    )
                                }
                            },{ })

                            L.i(
                                "personal_tab_debug",
                                "start checking personal red dot from indicator view"
                            )

                            // Requests the current state of all three sources, whichever bits are
                            // set.
                            redDotService.requestFeedbackNew()
                            redDotService.requestMessageNew()
                            redDotService.requestDiyHomeNew()
                        }
                    }
                }
            }
        }
        return tabView.getContentView()
    }

    private fun redDotVisibilityChanged(visible: Boolean) {
        L.i(
            "personal_tab_debug",
            "personal red dot change to $visible"
        )
        // The DIY-home red-dot state from PersonalCore keeps the badge visible even when the
        // observer reports false.
        tabView?.setRedPointViewVisible(visible||PersonalCore.isDiyHomeRedDotShow())
    }
}
