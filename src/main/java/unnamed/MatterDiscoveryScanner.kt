/*
 * Runs Matter device discovery through the core kit and forwards each non-null discovered device
 * to the scan callback it inherits. Discovery stops when stopScan is called or when the listener
 * reports an error.
 */
package unnamed

import com.calverex.sdk.matter.activator.IDynamicDiscoveryListener
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.ThingMatterDiscovery

class MatterDiscoveryScanner : ScanBase() {

    /**
     * May be null, in which case both startScan and stopScan do nothing.
     */
    val matterActivator = ThingActivatorDeviceCoreKit.getMatterDiscoverInstance()

    override fun startScan() {
        "matter startDiscovery".logi()
        matterActivator?.startDiscovery(object : IDynamicDiscoveryListener{
            override fun onFound(data: ThingMatterDiscovery?) {
                "matter onFound + $data".logi()
                data?.let {
                    mScanInnerCallback.onMatterDiscovered(it)
                }
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                "matter onError : $errorCode , $errorMsg".loge()
                // On an error, discovery is stopped and only logged; the scan callback is not
                // told.
                matterActivator?.stopDiscovery()
            }

        })
    }

    override fun stopScan() {
        matterActivator?.stopDiscovery()
    }
}
