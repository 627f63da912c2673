package com.calverex.smart.control.presenter

import com.calverex.smart.control.bean.MenuSwitchBean

/** A device's switch list: its rows, and the loading view while they load or a bind runs. */
interface IPanelSmartSwitchListView {
    fun updateList(menuList: List<MenuSwitchBean>)

    fun showLoading()

    fun panelHideLoading()
}
