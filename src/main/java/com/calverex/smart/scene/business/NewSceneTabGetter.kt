/*
 * Supplies the scene tab: builds its indicator view from app and tab config, and forwards tab
 * lifecycle events and fragment requests to the home service from MicroServiceUtil. Without that
 * service, those calls only run the base class logic and getFragment returns null. A companion
 * flag makes just the first onEnter record the page start and maybe clear cached scene images.
 */
package com.calverex.smart.scene.business

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.scene.business.util.FrescoUtils
import com.calverex.smart.scene.business.util.HomeExposeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.tab.ThingTabConfig
import com.calverex.stencil.config.ThingAppConfig

class NewSceneTabGetter : BaseTabWidget() {

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and resets only with the
         * process.
         */
        private var isFirstLoad = true
    }

    override fun getIndicatorView(context: Context): View? {
        // determine if the scene function is supported based on the app config
        val needShow = ThingAppConfig.getAppConfigBean(context).isSupportScene
        // Returning null gives no indicator view when the app config disables scenes.
        if (!needShow) {
            return null
        }

        val tabItem = ThingTabConfig.getInstance().makeTabItem(context)
        tabItem.setTitle(ThingTabConfig.getInstance().getTitle(context, "scene"))
        tabItem.contentView.contentDescription = context.resources.getString(R.string.auto_test_tab_smart)
        val drawable = ThingTabConfig.getInstance().getCustomDrawable(context, "scene")
        // A custom drawable replaces the built-in icon pair; only the built-in pair gets the
        // normal and selected color filter.
        if (drawable != null) {
            tabItem.setIconDrawable(drawable)
        } else {
            tabItem.setIconDrawable(R.drawable.scene_ic_tab_normal, R.drawable.scene_ic_tab_select)
            tabItem.setIconColorFilter(ThingTabConfig.getInstance().iconNormalColor,
                ThingTabConfig.getInstance().iconSelectedColor)
        }
        return tabItem.contentView
    }

    override fun onEnter() {
        super.onEnter()
        val service = MicroServiceUtil.getHomeService()
        service?.onTabEnter()
        if (isFirstLoad) {
            // Cleared before the work below, so later entries skip it even if the page count
            // service is null.
            isFirstLoad = false
            HomeExposeUtil.getPageCountService()?.processStart("Scene")
            // first time loading home page, check and remove picture cache
            FrescoUtils.run {
                // Cached scene images are evicted only when checkVersionChange returns true.
                if (checkVersionChange()) {
                    evictSceneUriImage()
                }
            }
        }
    }

    override fun onLeave() {
        super.onLeave()
        val service = MicroServiceUtil.getHomeService()
        service?.onTabLeave()
    }

    override fun updateCurrentFragment(fragment: Fragment) {
        super.updateCurrentFragment(fragment)
        val service = MicroServiceUtil.getHomeService()
        service?.updateFragment(fragment)
    }

    override fun getFragment(): Fragment? {
        var fragment: Fragment? = null
        val service = MicroServiceUtil.getHomeService()
        if (service != null) {
            fragment = service.providerSceneHomeFragment()
        }
        return fragment
    }
}
