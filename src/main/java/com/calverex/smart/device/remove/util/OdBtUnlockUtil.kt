/*
 * Works out whether a device has reported any Bluetooth pairing entries by reading one of its
 * current data-point values as a string and parsing it. The first character of that string is kept
 * as a total count. The rest is cut into fixed 30-character entries, and each entry becomes a
 * BtPairInfoTabBean. The outdoor device-manager use case is resolved once, when the object is
 * first accessed, and every later call reuses it.
 */
package com.calverex.smart.device.remove.util

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.device.remove.bean.BtPairInfoTabBean
import com.calverex.smart.outdoor.domain.api.AbsOutdoorDomainService
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase

object OdBtUnlockUtil {
    private const val TAG = "OdBtUnlockUtil"
    /**
     * Because this is a val in an object, it is resolved a single time; if the outdoor domain
     * service is not registered at that moment, it stays null and every later read yields an empty
     * list.
     */
    private val deviceManagerUseCase: IOutdoorDeviceManagerUseCase? =
        MicroServiceManager.getInstance().findServiceByInterface<AbsOutdoorDomainService>(
            AbsOutdoorDomainService::class.java.name
        )?.outdoorDeviceManagerUseCase

    /**
     * The value is laid out as one count character followed by entries of 2 distance characters
     * and 28 key characters each.
     */
    private fun getBtPairInfoTabList(devId: String): List<BtPairInfoTabBean> {
        val btPairInfo: String? = deviceManagerUseCase?.getCurrentDPValue(
            devId,
            "induction_bind_status",
            String::class.java
        )
        // The count defaults to "0", but it is only returned inside a bean, so a value with no
        // entries never exposes it.
        var totalNum = "0"
        L.d(TAG, "getBtPairInfoTabList  btPairInfo=$btPairInfo")
        // totalNum should never be empty
        if (!TextUtils.isEmpty(btPairInfo) && btPairInfo!!.length > 0) {
            totalNum = btPairInfo.substring(0, 1)
        }
        var tabInfo = ""
        if (!TextUtils.isEmpty(btPairInfo) && btPairInfo!!.isNotEmpty()) {
            tabInfo = btPairInfo.substring(1)
        }
        if (tabInfo.isEmpty()) {
            // no tab list
            return emptyList()
        }
        //Length of each group distance + key
        val singTabInfoLen = 30
        // Integer division drops a trailing partial entry; for example, a 62-character value
        // leaves 61 characters of entries, which gives 2 entries, and the final character is
        // ignored.
        val groupNum = tabInfo.length / singTabInfoLen
        L.d(TAG, "getBtPairInfoTabList  tabInfo=$tabInfo,groupNum=$groupNum,totalNum=$totalNum")
        val mutableList = mutableListOf<BtPairInfoTabBean>()
        for (i in 0 until groupNum) {
            val distanceAndKey = tabInfo.substring(singTabInfoLen * i, singTabInfoLen * (i + 1))
            val distance = distanceAndKey.substring(0, 2)
            val btUnlockKey = distanceAndKey.substring(2)
            val btPairInfoTabBean = BtPairInfoTabBean(
                totalNum,
                distance,
                btUnlockKey
            )
            L.i(
                TAG,
                "getBtPairInfoTabList  distanceAndKey=$distanceAndKey ,totalNum=$totalNum,distance=$distance,btUnlockKey=$btUnlockKey"
            )
            mutableList.add(btPairInfoTabBean)
        }
        return mutableList
    }

    /**
     * Returns true when at least one complete 30-character entry was parsed, and false when the
     * value is missing, is only the count character, or holds fewer than 30 characters after it.
     */
    fun reportDataIsExit(context: Context, devId: String): Boolean {
        val tabList: List<BtPairInfoTabBean> = getBtPairInfoTabList(devId)
        L.d(TAG, "reportDataIsExit  btPairInfoTabList.isEmpty=${tabList.isEmpty()}")
        return !tabList.isEmpty()
    }
}
