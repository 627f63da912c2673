/*
 * Holds scan results in four maps keyed by a device's unique id, one map per result type, behind a
 * single shared instance reached through the companion object. cache files each object by its
 * runtime type, and the getters read without removing. takeDeviceBean removes the device as it
 * returns it, so a cached device can be claimed once.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ThingMatterDiscovery

internal class ScanDeviceCache {
    /**
     * real device cache
     */

    private val searchInfoCache = mutableMapOf<String, Any?>()

    private val discoverDataCache = mutableMapOf<String, Any?>()

    private val deviceBeanCache = mutableMapOf<String, Any?>()

    val matterDiscoveryCache = mutableMapOf<String, ThingMatterDiscovery?>()

    /**
     * Clears the search, discover and device entries for the id; matterDiscoveryCache is not
     * touched here.
     */
    fun remove(id: String) {
        logi("ScanRealDeviceDataDisposeOperator remove id = $id")
        searchInfoCache.remove(id)
        discoverDataCache.remove(id)
        deviceBeanCache.remove(id)
    }

    /**
     * 缓存设备信息
     * @param id 设备唯一id
     * @param bean 设备数据
     */
    fun cache(id: String, bean: Any) {
        // A later call with the same id and type replaces the earlier entry. Any other type is
        // only logged and stored nowhere.
        when (bean) {
            is SearchDeviceInfoBean -> searchInfoCache[id] = bean
            is ThingDiscoverDeviceData -> discoverDataCache[id] = bean
            is DeviceBean -> deviceBeanCache[id] = bean
            is ThingMatterDiscovery -> matterDiscoveryCache[id] = bean
            else -> loge("dont support is type device!!!", "actvv")
        }
    }

    fun takeDeviceBean(thingActivatorScanDeviceBean: ThingActivatorScanDeviceBean): DeviceBean? {
        // Removing rather than reading makes this one-shot: the first call for a uniqueId returns
        // the device, and a second returns null.
        return deviceBeanCache.remove(thingActivatorScanDeviceBean.uniqueId) as DeviceBean?
    }

    /**
     * get [ThingDiscoverDeviceData]
     */
    fun getDiscoverData(thingActivatorScanDeviceBean: ThingActivatorScanDeviceBean): ThingDiscoverDeviceData? {
        return discoverDataCache[thingActivatorScanDeviceBean.uniqueId] as ThingDiscoverDeviceData?
    }

    /**
     * get [SearchDeviceInfoBean]
     */
    fun getSearchInfo(thingActivatorScanDeviceBean: ThingActivatorScanDeviceBean): SearchDeviceInfoBean? {
        return searchInfoCache[thingActivatorScanDeviceBean.uniqueId] as SearchDeviceInfoBean?
    }

    /**
     * Each companion member forwards to instance, so callers can use ScanDeviceCache.remove and
     * the others without holding the object.
     */
    companion object {
        val instance = ScanDeviceCache()

        val matterDiscoveryCache get() = instance.matterDiscoveryCache

        fun remove(id: String) = instance.remove(id)

        fun takeDeviceBean(bean: ThingActivatorScanDeviceBean): DeviceBean? = instance.takeDeviceBean(bean)

        fun getDiscoverData(bean: ThingActivatorScanDeviceBean): ThingDiscoverDeviceData? = instance.getDiscoverData(bean)

        fun getSearchInfo(bean: ThingActivatorScanDeviceBean): SearchDeviceInfoBean? = instance.getSearchInfo(bean)
    }
}
