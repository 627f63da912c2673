/*
 * Reports whether the device has a network connection, treating a null answer from LDNetUtil as
 * not connected.
 */
package com.calverex.netdiagnosis

import android.content.Context

import androidx.annotation.Keep

import com.calverex.netdiagnosis.LDNetDiagnoUtils.LDNetUtil

@Keep
class NetHelper {
    fun isNetConnected(context: Context): Boolean {
        return LDNetUtil.isNetworkConnected(context) ?: false
    }
}
