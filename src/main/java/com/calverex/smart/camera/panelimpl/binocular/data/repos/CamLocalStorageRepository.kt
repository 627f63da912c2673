/*
 * Reads an integer capability mask stored per device under "localStorage" and answers feature
 * questions by testing bits of it. When the preferences for the device cannot be obtained, the
 * failure is logged and the mask falls back to 1, the same value used when the key is missing.
 * With that default of 1 only bit 0 is set, so every check here reports the feature as
 * unsupported.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.camera.panelimpl.base.util.SPHelper
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.L

class CamLocalStorageRepository(val devId: String?) : BaseRepository() {

    private fun getLocalStorage(): Int {
        val sp = SPHelper.getSpHelper().getSp(devId)
        if (sp != null) {
            return sp.getIntValue("localStorage", 1)
        }
        L.e(TAG, "getLocalStorage: getSp Failed byDevId:" + devId);
        return 1
    }

    /*
     * 是否支持下载文件。 用位运算，二进制为1，代表支持，为0代表不支持
     */
    fun isSupportDownload(): Boolean {
        val localStorage = getLocalStorage()
        L.i(TAG, " isSupportDownload localStorage=" + localStorage);
        // Tests bit 1 (value 2): a mask of 3 gives 3 and 2 = 2, so true, while the default 1 gives
        // 0, so false.
        return localStorage and (0x1 shl 1) != 0
    }

    /*
     * 是否支持高速倍速播放 (0x3C00)
     */
    fun isSupportHighSpeed(): Boolean {
        // True if any of bits 10 through 13 is set, for example a mask of 0x400.
        return (getLocalStorage() and 0x3C00) != 0
    }

    /*
    * 是否支持按事件时间片回放 (0x2000000)
    */
    fun isSupportEventTimePiece(): Boolean {
        val localStorage: Int = getLocalStorage()
        // Bit 25 is 0x2000000, matching the value in the comment above.
        val contain = (localStorage and (0x1 shl 25)) != 0
        L.i(TAG, " isSupportEventTimePiece =" + contain + " localStorage=" + localStorage)
        return contain
    }

    /*
    * 是否支持按天删除录像 (0x10000)
    */
    fun isSupportDeleteByDay(): Boolean {
        val localStorage = getLocalStorage()
        // Bit 16 is 0x10000, so a mask of 0x10001 returns true.
        val contain = (localStorage and (0x1 shl 16)) != 0
        L.i(TAG, " isSupportDeleteByDay localStorage=" + localStorage);
        return contain
    }

    companion object{
        private const val TAG = "CameraPlaybackConfigRep"
    }

}
