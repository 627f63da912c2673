package com.calverex.smart.uicomponents.thirdpartymultib.api

/** One service of a row of third-party services: its icon, name and "new" badge. */
interface IThirdPartyMultiBView {
    fun setIconImageViewAlexa(url: String)

    fun setItemNameViewAlexa(name: String)

    fun setBadgeName(name: String)

    var showBadge: Boolean
}
