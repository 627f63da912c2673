package com.calverex.smart.scene.lib.util

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice

/**
 * Hands a SIG mesh network's dp reports to the callback as (mesh id, dps); reports without an id or
 * dps, and the other mesh events, are not passed on.
 */
class SigMeshDeviceListenerWrapper(
    private val statusCallback: (meshId: String, dps: String) -> Unit,
) : IThingBlueMeshDevice.IThingBlueDeviceListener {
    override fun onDpUpdate(nodeId: String?, dps: String?) {
        statusCallback(nodeId ?: return, dps ?: return)
    }

    override fun onStatusChanged(deviceId: String?, online: Boolean) {}

    override fun onNetworkStatusChanged(deviceId: String?, status: Boolean) {}

    override fun onDevInfoUpdate(deviceId: String?) {}

    override fun onRemoved(deviceId: String?) {}
}
