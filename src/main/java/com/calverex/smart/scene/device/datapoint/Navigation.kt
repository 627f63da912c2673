/*
 * Defines the navigation events that move between a struct datapoint's property list and property
 * detail.
 */
package com.calverex.smart.scene.device.datapoint

sealed class Navigation {
    /**
     * 导航到结构体功能点详情
     */

    class NavigateToStructPropertyDetail(val propertyKey: String, val propertyName:String) : Navigation()

    class NavigateBackToStructPropertyList(
        val propertyKey:String,
        val needPopBack:Boolean
    ):Navigation()
}
