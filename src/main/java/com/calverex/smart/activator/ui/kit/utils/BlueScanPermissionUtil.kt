package com.calverex.smart.activator.ui.kit.utils

import android.os.Build

/** Which permissions a Bluetooth LE scan needs on this phone. */
object BlueScanPermissionUtil {

    /**
     * Before Android 12 a Bluetooth scan hears nothing without the location permission and the
     * system location switch; from Android 12 on the nearby-devices permission stands for them.
     */
    @JvmStatic
    fun isNeedLocationPermission(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
