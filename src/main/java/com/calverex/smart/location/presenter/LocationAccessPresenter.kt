package com.calverex.smart.location.presenter

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.location.ui.ILocationAccessView
import com.calverex.smart.location.ui.R
import com.calverex.stencil.bean.MenuBean

/**
 * The location access page's presenter: the two choices (mode 1 allows the device the phone's
 * precise location, mode 0 does not) and the one stored for a device under
 * "location-dimensionKey-" plus its id ("true" for mode 1).
 */
class LocationAccessPresenter(private val context: Context, private val view: ILocationAccessView) : BasePresenter(context) {

    /** 1 when the device's stored choice is "true", else 0. */
    fun getSelectedMode(devId: String?): Int {
        return if ("true" == PreferencesUtil.getString("location-dimensionKey-$devId")) 1 else 0
    }

    fun updateListView() {
        val menuBeans = ArrayList<MenuBean>()
        menuBeans.add(menu("location_allowed", context.getString(R.string.thing_location_auth_apply_allowed), 1))
        menuBeans.add(menu("location_not_allowed", context.getString(R.string.thing_location_auth_apply_not_allowed), 0))
        view.updateView(menuBeans)
    }

    private fun menu(tag: String, title: String, mode: Int): MenuBean {
        val bean = MenuBean()
        bean.tag = tag
        bean.title = title
        bean.switchMode = mode
        return bean
    }
}
