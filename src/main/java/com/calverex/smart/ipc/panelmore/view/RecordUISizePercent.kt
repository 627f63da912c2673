package com.calverex.smart.ipc.panelmore.view

/**
 * The record button's sizes as fractions of its width: the ring's radius and stroke, the inner
 * shape's half width and corner radius.
 */
data class RecordUISizePercent(
    var ringRadius: Float,
    var ringWidth: Float,
    var circleWidth: Float,
    var circleCornersRadius: Float
) {
    fun clone(): RecordUISizePercent = copy()
}
