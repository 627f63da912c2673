package com.calverex.smart.activator.input.wifi.presenter

/**
 * What a Wi-Fi list page shows, as its presenter decides: the title, which entries and toolbar
 * buttons are visible, and the title after a refresh (null keeps the current one).
 */
interface IViewStatus {

    fun titleName(): String

    fun chooseOtherHotSpotVisible(): Boolean

    fun manualInputVisiable(): Boolean

    fun notFindMyWifiVisible(): Boolean

    fun skipWifiInputVisible(): Boolean

    fun refreshButtonVisible(): Boolean

    fun refreshFinishTitleName(): String?

    fun toolBarLeftActionButtonVisible(): Boolean

    fun toolBarRightActionButtonVisible(): Boolean
}
