package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.impl.office.AsyncOffice
import com.calverex.smart.camera.skt.impl.office.SyncOffice

/** The two task offices of one camera, each made on first use. */
class CameraInfo(val devId: String) {
    val asyncOffice: AsyncOffice by lazy(CameraInfoAsyncOfficeInitializer(devId))
    val syncOffice: SyncOffice by lazy(CameraInfoSyncOfficeInitializer(devId))
}
