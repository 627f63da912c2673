package com.calverex.smart.camera.floatwindow.pip

import com.calverex.smart.sdk.bean.DeviceBean

/** The float window's camera view and the model that holds its P2P camera. */
interface CameraFloatContract {
    abstract class Model {
        abstract fun onDestroy()

        abstract fun generateMonitor(monitorView: Any?)

        abstract fun getDeviceBean(): DeviceBean?

        abstract fun getSdkProvider(): Int

        abstract fun onPause()

        abstract fun onResume()
    }

    interface View {
        fun onConnectError()
    }
}
