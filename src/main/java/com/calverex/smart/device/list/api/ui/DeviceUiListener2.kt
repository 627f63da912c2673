/*
 * Supplies empty view lifecycle callbacks and makes the position-aware bind call the plain bind
 * unless a subclass overrides it.
 */
package com.calverex.smart.device.list.api.ui

import android.view.View

abstract class DeviceUiListener2 : IDeviceUiListener {
    override fun onViewCreated(view: View) {}

    override fun onViewBind(view: View) {}

    override fun onViewRecycled(view: View) {}

    open fun onViewBind(view: View, position: Int) = onViewBind(view)
}
