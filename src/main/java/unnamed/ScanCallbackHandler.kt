/*
 * Turns each discovery callback from the scanners into a ThingActivatorScanDeviceBean tagged with
 * exactly one scan type and one activation mode, then merges it in dispatchBean. scanDevices is
 * the shared state. A new id is stored and reported through deviceFound. An id already stored
 * under a different scan type gets that type appended and is reported through deviceUpdate. An id
 * seen again under the same type goes to deviceRepeat. Every raw callback object is also cached in
 * ScanDeviceCache under the bean's id before merging.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.MatterInfoExtra
import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.lowAndRemoveColon
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ThingMatterDiscovery
import java.util.concurrent.ConcurrentHashMap

class ScanCallbackHandler(scanKey: ThingActivatorScanKey, private val scanCallback: ThingActivatorScanCallback) : ActivatorCallbacks {
    /**
     * 搜索到设备map
     * 此map以设备的id/uuid为key，以设备的具体信息为value
     */
    val scanDevices = ConcurrentHashMap<String, ThingActivatorScanDeviceBean>()

    override fun onScanFailed(failureBean: ThingActivatorScanFailureBean) {
        log("onFoundError : $failureBean")
        // Failures touch no state here and go straight to the scan callback.
        scanCallback.scanFailure(failureBean)
    }

    override fun onMatterDiscovered(discovery: ThingMatterDiscovery) {
        log("onFoundMatter : $discovery")
        // The discriminator value, as a string, is the unique id, so two Matter devices with the
        // same discriminator merge into one entry. isThingMatter and deviceType travel in
        // matterInfoExtra.
        val uuid: String = discovery.payload.discriminator.value.toString()
        dispatchBean(ThingActivatorScanDeviceBean(
            uuid,
            discovery.productName,
            discovery.iconUrlStr,
            mutableListOf(ThingActivatorScanType.MATTER),
            mutableListOf(ThingDeviceActiveModeEnum.MATTER_DISCOVERY),
            matterInfoExtra = MatterInfoExtra(
                discovery.isThingMatter,
                discovery.deviceType
            )
        ), discovery)
    }

    override fun onDeviceDiscovered(bean: ThingDiscoverDeviceData) {
        log("onFoundBlueTooth : $bean")
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.uniqueId!!,
            if (bean.deviceName.isNullOrEmpty()) "" else bean.deviceName!!,
            if (bean.deviceIcon.isNullOrEmpty()) "" else bean.deviceIcon!!,
            mutableListOf(ThingActivatorScanType.BLUETOOTH),
            mutableListOf(toActiveMode(bean)),
            bean.scanDeviceBean?.productId,
            bean.isSupport5G
        ), bean)
    }

    override fun onSearchDeviceFound(bean: SearchDeviceInfoBean) {
        log("onFoundLightning : $bean")
        // Without lightningSearchBean there is no uuid to key on, so the result is logged and
        // dropped.
        if (bean.lightningSearchBean == null) {
            logd("lightningSearchBean is null", "ScanDeviceDisposePrenter")
            return
        }
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.lightningSearchBean.uuid,
            bean.name,
            bean.icon,
            mutableListOf(ThingActivatorScanType.LIGHTNING),
            mutableListOf(ThingDeviceActiveModeEnum.LIGHTNING),
            bean.lightningSearchBean.pid), bean)
    }

    override fun onDeviceAdded(bean: DeviceBean) {
        log("onFoundSub : name = ${bean.getName()},devId = ${bean.devId}")
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.getUuid(),
            bean.name,
            bean.iconUrl,
            mutableListOf(ThingActivatorScanType.SUB),
            mutableListOf(ThingDeviceActiveModeEnum.SUB),
            bean.productId), bean)
    }

    override fun onSearchDeviceLost(bean: SearchDeviceInfoBean) {
        log("onFoundGateway : $bean")
        // Without hgwBean there is no gwId to key on, so the result is logged and dropped. Gateway
        // entries carry no product id.
        if (bean.hgwBean == null) {
            logd("hgwBean is null", "ScanDeviceDisposePrenter")
            return
        }
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.hgwBean.gwId,
            bean.name,
            bean.icon,
            mutableListOf(ThingActivatorScanType.LOCAL_GATEWAY),
            mutableListOf(ThingDeviceActiveModeEnum.WN)), bean)
    }

    override fun onDeviceRemoved(bean: DeviceBean) {
        log("onFoundFreePwd : name = ${bean.getName()},devId = ${bean.devId}")
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.devId,
            bean.name,
            bean.iconUrl,
            mutableListOf(ThingActivatorScanType.FREE_PWD),
            mutableListOf(ThingDeviceActiveModeEnum.FREE_PASS),
            bean.productId), bean)
    }

    override fun onDeviceLost(bean: ThingDiscoverDeviceData) {
        // Builds the same Bluetooth entry as onDeviceDiscovered, except that isSupport5G is not
        // passed, and merges it the same way. A known id with type BLUETOOTH therefore ends in
        // deviceRepeat.
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.uniqueId!!,
            if (bean.deviceName.isNullOrEmpty()) "" else bean.deviceName!!,
            if (bean.deviceIcon.isNullOrEmpty()) "" else bean.deviceIcon!!,
            mutableListOf(ThingActivatorScanType.BLUETOOTH),
            mutableListOf(toActiveMode(bean)),
            bean.scanDeviceBean?.productId), bean)
    }

    override fun onDeviceOnline(bean: DeviceBean) {
        log("onFoundEzDevice : name = ${bean.getName()},devId = ${bean.devId}")
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.devId,
            bean.name,
            bean.iconUrl,
            mutableListOf(ThingActivatorScanType.EZ),
            mutableListOf(ThingDeviceActiveModeEnum.EZ),
            bean.productId), bean)
    }

    override fun onDeviceOffline(bean: DeviceBean) {
        log("onFoundGwRouter : name = ${bean.getName()},devId = ${bean.devId}")
        // Router entries are keyed by uuid, unlike the EZ handler above, which uses devId.
        dispatchBean(ThingActivatorScanDeviceBean(
            bean.uuid,
            bean.name,
            bean.iconUrl,
            mutableListOf(ThingActivatorScanType.GW_ROUTER),
            mutableListOf(ThingDeviceActiveModeEnum.GW_ROUTER),
            bean.productId), bean)
    }

    /**
     * Maps the Bluetooth discovery type to the activation mode of the same name. Any value not
     * listed falls back to SINGLE_BLE.
     */
    private fun toActiveMode(data: ThingDiscoverDeviceData) = when (data.deviceType) {
        ThingDeviceBlueActiveTypeEnum.SINGLE_BLE -> ThingDeviceActiveModeEnum.SINGLE_BLE
        ThingDeviceBlueActiveTypeEnum.BLE_WIFI -> ThingDeviceActiveModeEnum.BLE_WIFI
        ThingDeviceBlueActiveTypeEnum.MESH_GW -> ThingDeviceActiveModeEnum.MESH_GW
        ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB -> ThingDeviceActiveModeEnum.SIGMESH_SUB
        ThingDeviceBlueActiveTypeEnum.MESH_SUB -> ThingDeviceActiveModeEnum.MESH_SUB
        ThingDeviceBlueActiveTypeEnum.ZIGBEE_SUB -> ThingDeviceActiveModeEnum.ZIGBEE_SUB
        ThingDeviceBlueActiveTypeEnum.MULT_BLE -> ThingDeviceActiveModeEnum.MULT_BLE
        ThingDeviceBlueActiveTypeEnum.MULT_MODE -> ThingDeviceActiveModeEnum.MULT_MODE
        ThingDeviceBlueActiveTypeEnum.LIGHTNING -> ThingDeviceActiveModeEnum.LIGHTNING
        ThingDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST -> ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST
        ThingDeviceBlueActiveTypeEnum.BLE_CAT1 -> ThingDeviceActiveModeEnum.BLE_CAT1
        ThingDeviceBlueActiveTypeEnum.BEACON -> ThingDeviceActiveModeEnum.BEACON
        ThingDeviceBlueActiveTypeEnum.BLE_WIRED -> ThingDeviceActiveModeEnum.BLE_WIRED
        else -> ThingDeviceActiveModeEnum.SINGLE_BLE
    }


    /**
     * Synchronized so that the lookup, the insert and the in-place list edits run as one step when
     * callbacks overlap. The ConcurrentHashMap alone would not make that check-then-put atomic.
     */
    @Synchronized
    private fun dispatchBean(bean: ThingActivatorScanDeviceBean, obj: Any) {
        ScanDeviceCache.instance.cache(bean.uniqueId, obj)
        var existBean = scanDevices[bean.uniqueId]
        // Only DeviceBean sources get fallback lookups: first by mac, then by uuid, each passed
        // through lowAndRemoveColon. Each of these keys also caches the object, even when the
        // lookup misses.
        if (existBean == null && obj is DeviceBean) {
            if (!obj.mac.isNullOrEmpty()) {
                val macKey = lowAndRemoveColon(obj.mac)
                existBean = scanDevices[macKey]
                logi("by mac, 从deviceBean中获取到数据，existBean = $existBean")
                ScanDeviceCache.instance.cache(macKey, obj)
            }
            if (existBean == null && !obj.getUuid().isNullOrEmpty()) {
                val uniqueIdKey = lowAndRemoveColon(obj.getUuid())
                existBean = scanDevices[uniqueIdKey]
                logi("by uuid ,从deviceBean中获取到数据，existBean = $existBean")
                ScanDeviceCache.instance.cache(uniqueIdKey, obj)
            }
        }
        if (existBean != null) {
            // Only element 0 of the new bean's lists is read, since every handler builds them with
            // one element. Example: an entry found as BLUETOOTH with mode BLE_WIFI, then seen as
            // EZ with mode EZ, ends with types [BLUETOOTH, EZ] and modes [BLE_WIFI, EZ] and fires
            // deviceUpdate. A second EZ sighting fires deviceRepeat.
            if (!existBean.scanDeviceTypeList.contains(bean.scanDeviceTypeList[0])) {
                existBean.scanDeviceTypeList.add(bean.scanDeviceTypeList[0])
                // A mode is appended only when the scan type is new, and then only if that mode is
                // not already listed.
                if (!existBean.supprotActivatorTypeList.contains(bean.supprotActivatorTypeList[0])) {
                    existBean.supprotActivatorTypeList.add(bean.supprotActivatorTypeList[0])
                }
                scanCallback.deviceUpdate(existBean)
            } else {
                scanCallback.deviceRepeat(existBean)
            }
        } else {
            // New entries are stored under the bean's own id only. An entry matched through a mac
            // or uuid key stays under its original key and is not copied to the new id.
            scanDevices[bean.uniqueId] = bean
            scanCallback.deviceFound(bean)
        }
    }

    fun log(msg: String) {
        // Every handler logs under the same tag, with its own prefix in the message.
        logi(msg, "scanDeviceInnerPresenter")
    }

    class ScanManager {
    }
}
