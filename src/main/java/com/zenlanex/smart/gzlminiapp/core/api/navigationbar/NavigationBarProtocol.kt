package com.zenlanex.smart.gzlminiapp.core.api.navigationbar

import kotlin.jvm.functions.Function1

/** A mini app page's navigation bar: title, colours, loading mark and home button. */
interface NavigationBarProtocol {
    fun hideHomeButton(callBack: VoidCallBack?)

    fun hideNavigationBarLoading(callBack: VoidCallBack?)

    fun showNavigationBarLoading(callback: VoidCallBack?)

    fun setNavigationBarColor(
        frontColorIn: String?,
        backgroundColorIn: String?,
        animation: AnimPropObject?,
        callBack: VoidCallBack?,
    )

    fun setNavigationBarColorAnim(
        frontColor: String?,
        backgroundColor: String?,
        animation: AnimPropObject?,
        resultCallback: VoidCallBack?,
        callBack: Function1<Int, Unit>?,
    )

    fun setNavigationBarTitle(title: String?, callBack: VoidCallBack?)
}
