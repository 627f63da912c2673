/*
 * Plain value holder for timer settings whose time zone defaults to the device zone.
 */
package com.calverex.smart.scene.business.extensions

import java.util.TimeZone

data class TimerExpression(val date: String? = "",
                           val timeZoneId: String = TimeZone.getDefault().id,
                           val loops: String? = "",
                           val time: String? = "")
