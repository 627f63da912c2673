/*
 * A function object whose invoke builds a new SyncOffice for the device id it holds.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.impl.office.SyncOffice

internal class CameraInfoSyncOfficeInitializer(private val devId: String) : () -> SyncOffice {

    override fun invoke(): SyncOffice {
        return SyncOffice(devId)
    }
}
