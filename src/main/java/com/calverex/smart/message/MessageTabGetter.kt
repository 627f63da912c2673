package com.calverex.smart.message

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.common.ktx.simpleDestroy
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.message.base.activity.message.MessageTabFragment
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import com.calverex.smart.tab.TabUtils
import com.calverex.smart.tab.ThingTabConfig

/**
 * Drives the message tab: builds its page and indicator, forwards enter/leave to the page, and
 * toggles the red dot.
 */
class MessageTabGetter : BaseTabWidget() {
    private var fragment: MessageTabFragment? = null
    private var tabView: ITabItemUi? = null

    /**
     * Each call makes a new page and replaces the stored one, so onEnter/onLeave reach only the
     * latest. The block given to simpleDestroy clears it, so they do nothing after that.
     */
    override fun getFragment(): Fragment {
        return MessageTabFragment().also {
            fragment = it
            val args = Bundle()
            args.putBoolean(KEY_AS_TAB, true)
            it.arguments = args
            simpleDestroy(it) {
                fragment = null
            }
        }
    }

    override fun getIndicatorView(context: Context): View {
        val item = ThingTabConfig.getInstance().makeTabItem(context)
        tabView = item
        item.setTitle(R.string.message_tab_title)

        // getIdentifier returns 0 when no drawable has that name, so both must resolve before the
        // pair is used.
        val normalResId = getResourceId(context, "message_new_tab_normal")
        val selectedResId = getResourceId(context, "message_new_tab_selected")
        if (normalResId != 0 && selectedResId != 0) {
            item.setIconDrawable(
                TabUtils.makeTabDrawable(context, normalResId, selectedResId)
            )
        } else {
            // Fallback icons get the tab config tint. The resolved pair above is used untinted.
            item.setIconDrawable(
                R.drawable.message_tab_unselected,
                R.drawable.message_tab_selected
            )
            item.setIconColorFilter(
                ThingTabConfig.getInstance().iconNormalColor,
                ThingTabConfig.getInstance().iconSelectedColor
            )
        }

        // Both the red dot and the home-result observers need a FragmentActivity. For any other
        // context the tab shows no red dot.
        val activity = context.resolveActivity()
        if (activity is FragmentActivity) {
            serviceOf<IPersonalRedDotService>()?.let { service ->
                simple(activity,
                    { service.registerRedDotObserver(RED_DOT_TYPE) { visible -> redDotVisibilityChanged(visible) } },
                    { service.unregisterRedDotObserver(RED_DOT_TYPE) { visible -> redDotVisibilityChanged(visible) } },
                    {}
                )
            }
            setupObserver(activity)
        }
        return item.contentView
    }

    private fun getResourceId(context: Context, resName: String): Int {
        // Any lookup failure counts as 0, the same as a missing resource, which leads to the
        // fallback icons.
        return try { context.resources.getIdentifier(resName, RES_TYPE_DRAWABLE, context.packageName) } catch (_: Exception) { 0 }
    }

    override fun onEnter() {
        fragment?.onEnter()
    }

    override fun onLeave() {
        fragment?.onLeave()
    }

    private fun setupObserver(activity: FragmentActivity) {
        serviceOf<AbsFamilyService>()?.let { service ->
            simple(activity,
                { observer -> service.registerFirstResultObserver(observer) },
                { observer -> service.unregisterFirstResultObserver(observer) },
                object : GetHomeDetailFirstResultObserver {
                    override fun onResult(homeBean: HomeBean, cache: Boolean) {
                        // Posted to the main looper, so the red dot request runs on the main
                        // thread whatever thread delivers onResult.
                        Handler(Looper.getMainLooper()).post { checkRedDot(activity) }
                    }
                }
            )
        }
    }

    private fun checkRedDot(activity: FragmentActivity) {
        L.i(TAG, "check red dot")
        serviceOf<IPersonalRedDotService>()?.requestMessageNew()
    }

    private fun redDotVisibilityChanged(visible: Boolean) {
        L.i(TAG, "message red dot visible:$visible")
        // Does nothing until getIndicatorView has stored the tab item.
        tabView?.setRedPointViewVisible(visible)
    }

    companion object {
        private const val TAG = "MessageTab2"
        private const val KEY_AS_TAB = "asTab"
        private const val RES_TYPE_DRAWABLE = "drawable"
        private const val RED_DOT_TYPE = 1
    }
}
