/*
 * Bridges activator kit calls to the scan cache and the network layer. Each method looks up what
 * ScanDeviceCache holds for the given scan beans and hands it to a lightning, multi-mode or device
 * instance from ThingActivatorDeviceCoreKit. Cache entries are pruned once the work is sent or has
 * succeeded, so ScanDeviceCache is the state every method shares.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.inter.IThingActivator
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

object ActivatorImpl : IThingActivator {
    /**
     * One ProductQueryManager for the object's lifetime; only resetDeviceList uses its business to
     * send the reset call.
     */
    private val activatorBusiness: ProductQueryManager = ProductQueryManager()

    /**
     * An empty list sends nothing. Otherwise every device maps to its cached lightning search
     * bean, and the mapped list keeps one entry per input device, with null where the cache has
     * none.
     */
    override fun canelLightningDeviceStatus(devList: List<ThingActivatorScanDeviceBean>) {
        if (devList.isNotEmpty()) {
            val lightningSearchBeanList = devList.map { device ->
                ScanDeviceCache.getSearchInfo(device)?.lightningSearchBean
            }
            ThingActivatorDeviceCoreKit.getActivatorInstance()
                .newLightningActivator().cancel(lightningSearchBeanList.toList())
        }
    }

    override fun changeZigBeeSubToOldModel(
        scanDeviceList: List<ThingActivatorScanDeviceBean>,
        callback: IResultCallback
    ) {
        // An empty list logs and returns without calling the callback. Otherwise one change
        // request goes out per device that has discover data, and all of them report to the same
        // callback.
        if (scanDeviceList.isEmpty()) {
            loge("scanDeviceList is null")
            return
        }
        for (curScanDeviceList in scanDeviceList) {
            val discoverData = ScanDeviceCache.getDiscoverData(curScanDeviceList)
                ?: continue
            val activatorDeviceBean =
                MultiModeActivatorBean()
            val scanDeviceBean =
                discoverData.scanDeviceBean
            // Devices with a null scanDeviceBean are skipped, and later devices still get a request.
            if (scanDeviceBean == null) {
                loge("scanDevicebean is null")
                continue
            }
            activatorDeviceBean.uuid = scanDeviceBean.uuid
            activatorDeviceBean.address = scanDeviceBean.address
            activatorDeviceBean.deviceType = scanDeviceBean.deviceType
            activatorDeviceBean.timeout = 10 * 1000L
            ThingActivatorDeviceCoreKit.getActivator()
                .newMultiModeActivator().changeZigBeeSubToOldModel(activatorDeviceBean, callback)
        }
    }

    /**
     * Removal happens only when the cache still yields a device bean for this scan bean;
     * RemoveDeviceCallback drops the cache entry after the remove succeeds.
     */
    override fun removeSubDevice(bean: ThingActivatorScanDeviceBean) {
        val deviceBean =
            ScanDeviceCache.takeDeviceBean(bean)
        if (deviceBean != null) {
            ThingActivatorDeviceCoreKit.newDeviceInstance(deviceBean.devId).removeDevice(
                RemoveDeviceCallback(bean)
            )
        }
    }

    /**
     * Each token contributes its characters 2 to 9; for example "AB12345678XY" gives "12345678". A
     * token shorter than 10 characters throws, and the catch returns without sending anything or
     * touching the cache.
     */
    override fun resetDeviceList(tokens: List<String>, devIdList: List<String>) {
        val usedToken: MutableList<String> = ArrayList()
        try {
            for (curtoken: String in tokens) {
                val used = curtoken.substring(2, 10)
                if (TextUtils.isEmpty(used)) {
                    continue
                }
                usedToken.add(used)
            }
        } catch (e: Exception) {
            return
        }

        // The reset is sent only when at least one token survives. The devIds are removed from
        // ScanDeviceCache right after the request is queued, without waiting for its result.
        if (usedToken.isNotEmpty()) {
            val business = activatorBusiness.business
            val listener = ProductQueryManager.ResetDeviceListener()
            val params = ApiParams(
                ActivatorNetworkApiVersionManager.resetDeviceRequestPair.first,
                ActivatorNetworkApiVersionManager.resetDeviceRequestPair.second
            )
            params.putPostData("tokens", JSON.toJSONString(usedToken))
            params.putPostData("devIds", JSON.toJSONString(devIdList))
            business.asyncRequest(params, String::class.java, listener)
            for (curDevId in devIdList) {
              ScanDeviceCache.remove(curDevId)
            }
        }
    }

    /**
     * A new DeviceActiveManager per call.
     */
    override fun newThingActiveManager(): IThingActiveManager {
        return DeviceActiveManager()
    }

    /**
     * Drops the scan bean's uniqueId from ScanDeviceCache on success; on error nothing happens, so
     * the entry stays cached.
     */
    class RemoveDeviceCallback(val scanDeviceBean: ThingActivatorScanDeviceBean) :
        IResultCallback {
        override fun onError(code: String, error: String) {
        }

        override fun onSuccess() {
            ScanDeviceCache.remove(scanDeviceBean.uniqueId)
        }
    }
}
