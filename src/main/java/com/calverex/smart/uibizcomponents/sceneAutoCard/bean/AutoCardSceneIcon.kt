package com.calverex.smart.uibizcomponents.sceneAutoCard.bean

import androidx.annotation.DrawableRes

/**
 * One icon in the row of an automation card: a condition's or an action's picture (an address,
 * else a drawable), with an optional status badge (e.g. "device removed"); or the arrow that
 * separates the conditions from the actions.
 */
data class AutoCardSceneIcon(
    val mainImageUrl: String? = null,
    @DrawableRes val mainImageDrawableRes: Int = 0,
    val statusImageUrl: String? = null,
    @DrawableRes val statusImageDrawableRes: Int = 0,
    val isShowStatusIcon: Boolean = false,
    val isArrow: Boolean = false,
) {
    /** The arrow between the conditions and the actions (isArrow true), or an empty icon. */
    constructor(isArrow: Boolean) : this(null, 0, null, 0, false, isArrow)
}
