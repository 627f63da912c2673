/*
 * Declares a single refresh entry point whose nullable device-only flag defaults to false.
 */
package com.calverex.smart.device.list.api.ui

interface IDeviceListRefreshAction {

    fun startRefresh(force : Boolean, justRefreshDevice: Boolean? = false)
}
