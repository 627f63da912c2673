/*
 * Implements the device offline-function interface by turning each call into one asynchronous
 * server request. Each method builds ApiParams for a fixed API name and version, fills in the
 * device fields, and hands them to the business client with the expected result class and the
 * caller's listener. Results arrive only through the listener.
 */
package cynerio

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.offline.IDeviceCyneRioManager
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean
import com.calverex.smart.device.offline.bean.OffLineStatusBean
import java.util.ArrayList

class CyneRioManagerImpl : IDeviceCyneRioManager {
    /**
     * Nullable and publicly writable. Every method calls it with ?., so while it is null, requests
     * are skipped and their listeners are never called.
     */
    @JvmField
    var business: OfflineBusinessClient? = OfflineBusinessClient()

    override fun getCyneRioStatus(
        devId: String?,
        resultListener: Business.ResultListener<ArrayList<OffLineStatusBean>>,
    ) {
        // asyncArrayList makes the listener receive a list of OffLineStatusBean. functionType 2
        // matches the value updateCyneRioStatus sends.
        business?.asyncArrayList(
            ApiParams("thing.m.linkage.quick.function.list", "1.0").apply {
                sessionRequire = true
                putPostData("devId", devId)
                putPostData("functionType", 2)
            },
            OffLineStatusBean::class.java,
            resultListener,
        )
    }

    override fun getCyneRioSupportStatus(
        devId: String?,
        resultListener: Business.ResultListener<IsSupportOffLineBean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.linkage.dynamic.configuration", "1.0").apply {
                sessionRequire = true
                // This endpoint takes the device id as entityId with entityType 1, not as devId.
                putPostData("entityId", devId)
                putPostData("entityType", 1)
            },
            IsSupportOffLineBean::class.java,
            resultListener,
        )
    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    override fun updateCyneRioStatus(
        devId: String?,
        enable: Boolean,
        resultListener: Business.ResultListener<Boolean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.linkage.quick.function.switch", "1.0").apply {
                sessionRequire = true
                putPostData("devId", devId)
                putPostData("functionType", 2)
                putPostData("dpId", 0)
                putPostData("enable", enable)
            },
            Boolean::class.java,
            resultListener,
        )
    }
}
