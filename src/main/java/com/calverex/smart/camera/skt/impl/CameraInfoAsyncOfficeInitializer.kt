/*
 * A function object whose invoke builds a new AsyncOffice for the device id it holds.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.impl.office.AsyncOffice

internal class CameraInfoAsyncOfficeInitializer(private val devId: String) : () -> AsyncOffice {

    override fun invoke(): AsyncOffice {
        return AsyncOffice(devId)
    }
}
