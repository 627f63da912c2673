/*
 * Implements the device OTA manager interface as thin wrappers over OtaBusinessClient. Each query
 * builds ApiParams for one API name and version and adds the device or group id. It then passes
 * the params, the result class and the listener to an asynchronous call. Data reaches the caller
 * only through the listener, and onDestroy forwards to the client's onDestroy.
 */
package ota

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.ota.IDeviceOTAManager
import com.calverex.smart.device.ota.bean.OTAProgressBean
import com.calverex.smart.device.ota.bean.RssiSupportBean
import com.calverex.smart.device.ota.bean.UpgradeDevListBean
import java.util.ArrayList

class OtaManagerImpl : IDeviceOTAManager {
    /**
     * Nullable public field. While it is null, every query is skipped and its listener never
     * fires.
     */
    @JvmField
    var business: OtaBusinessClient? = OtaBusinessClient()

    override fun getBLEOTAUpgradeInfo(
        deviceId: String,
        resultListener: Business.ResultListener<ArrayList<BLEUpgradeBean>>,
    ) {
        // asyncArrayList makes the listener receive an ArrayList of BLEUpgradeBean rather than a
        // single bean.
        business?.asyncArrayList(
            ApiParams("thing.m.device.upgrade.info", "1.2").apply {
                sessionRequire = true
                putPostData("devId", deviceId)
            },
            BLEUpgradeBean::class.java,
            resultListener,
        )
    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    override fun queryDeviceRssi(
        deviceId: String,
        resultListener: Business.ResultListener<RssiSupportBean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.device.upgrade.rssi.info.query", "1.1").apply {
                putPostData("devId", deviceId)
                sessionRequire = true
            },
            RssiSupportBean::class.java,
            resultListener,
        )
    }

    override fun queryHasUpgradeInfoDeviceList(
        gid: String,
        resultListener: Business.ResultListener<UpgradeDevListBean>,
    ) {
        business?.asyncRequest(
            ApiParams("m.life.device.upgrade.list", "1.1").apply {
                // This query is keyed by group id, not device id, and returns one
                // UpgradeDevListBean.
                putPostData("gid", gid)
                sessionRequire = true
            },
            UpgradeDevListBean::class.java,
            resultListener,
        )
    }

    override fun queryOTAProgress(
        deviceId: String,
        type: Int,
        resultListener: Business.ResultListener<OTAProgressBean>,
    ) {
        // Unlike the other three queries, this one never sets sessionRequire, so it keeps whatever
        // ApiParams defaults to.
        business?.asyncRequest(
            ApiParams("thing.m.device.upgrade.process.info", "1.1").apply {
                putPostData("devId", deviceId)
                putPostData("type", type)
            },
            OTAProgressBean::class.java,
            resultListener,
        )
    }
}
