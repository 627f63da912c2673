/*
 * Debounces taps through one shared timestamp: any call within one second of the last accepted tap
 * returns true, and only accepted taps reset the timestamp.
 */
package com.calverex.smart.outdoor.utils

import kotlin.math.abs

private var lastClickTime = 0L

@Synchronized
fun isFastClick():Boolean{
    val current = System.currentTimeMillis()
    val diff = abs(current - lastClickTime)
    return if(diff < 1000){
        true
    }else{
        lastClickTime = current
        false
    }
}
