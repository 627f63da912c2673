package com.calverex.smart.scene.home.dashboard

/**
 * The one row of the dashboard's scene list; the row draws the scenes kept by its adapter, so
 * every placeholder is the same item.
 */
class PlaceHolderBean {
    override fun equals(other: Any?): Boolean = other is PlaceHolderBean

    override fun hashCode(): Int = PlaceHolderBean::class.hashCode()
}
