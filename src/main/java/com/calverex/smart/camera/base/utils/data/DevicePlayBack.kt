/*
 * Reads a per-device integer setting named localStorage from preferences and answers playback
 * capability questions by testing whether that value shares any bit with a fixed mask. Every check
 * reads the setting again, so a changed preference shows up on the next call.
 */
package com.calverex.smart.camera.base.utils.data

import com.calverex.smart.camera.panelimpl.base.util.SPHelper
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import util2.CommonHelper

class DevicePlayBack(private val devId: String?) {
    companion object {
        private const val TAG: String = "DevicePlayBack"
    }
    fun getDevId(): String? {
        return devId
    }

    /**
     * Falls back to 1 both when the key is missing and when no preferences exist for devId. With
     * 1, all four checks below return false, because 1 shares no bit with any of their masks.
     */
    private fun getLocalStorage(): Int {
        val sp: SharedPreferencesUtil? = SPHelper.getSpHelper().getSp(devId)
        val localStorage: Int
        if (sp != null) {
            localStorage = sp.getIntValue("localStorage", 1)
        } else {
            L.e(TAG, "getLocalStorage: getSp Failed byDevId:${devId}")
            localStorage = 1
        }
        return localStorage
    }

    fun isSupportEventTimePiece(): Boolean {
        val localStorage: Int = getLocalStorage()
        val z: Boolean = (localStorage and 33554432) != 0
        L.i(TAG, " isSupportEventTimePiece =" + z + " localStorage=" + localStorage)
        return z
    }


    fun isSupportDownload(): Boolean {
        val localStorage: Int = getLocalStorage()
        CommonHelper.logInfo(" isSupportDownload localStorage=", localStorage, TAG)
        return (localStorage and 2) != 0
    }

    fun isSupportDeleteByDay(): Boolean {
        val localStorage: Int = getLocalStorage()
        CommonHelper.logInfo(" isSupportDeleteByDay localStorage=", localStorage, TAG)
        return (localStorage and 65536) != 0
    }

    fun isSupportHighSpeed(): Boolean {
        return (getLocalStorage() and 15360) != 0
    }
}
