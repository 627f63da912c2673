package com.calverex.smart.uicomponents.thirdpartysingleb.api

/** The one large service of the third-party services section: its icon, name and "new" badge. */
interface IThirdPartySingleBView {
    fun setIconImageViewAlexa(url: String)

    fun setItemNameViewAlexa(name: String)

    var badgeName: String?

    var showBadge: Boolean
}
