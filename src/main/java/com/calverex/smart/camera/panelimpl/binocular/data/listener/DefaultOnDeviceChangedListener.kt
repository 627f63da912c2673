package com.calverex.smart.camera.panelimpl.binocular.data.listener

import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener

/** A camera change listener that hears nothing unless a change is overridden. */
interface DefaultOnDeviceChangedListener : OnDeviceChangedListener {
    override fun onDeviceDpUpdate(dpCode: String) {}

    override fun onDeviceInfoUpdate() {}

    override fun onDeviceNetworkStatusChanged(status: Boolean) {}

    override fun onDeviceRemoved() {}

    override fun onDeviceStatusChanged(online: Boolean) {}
}
