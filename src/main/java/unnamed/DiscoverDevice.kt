/*
 * Builds ThingDiscoverDeviceData for a scanned BLE device in up to two suspended steps. It first
 * waits for product info through ProductInfoCallback. For Wi-Fi config types only, it then works
 * out 5G and plug-and-play support, either from a cached pair in abilityCache or from a query on
 * the device's auth properties through PlugAbilityCallback. The result goes to completion and is
 * not returned.
 */
package unnamed

import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.BleConfigType
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.network.ThingSmartNetWork
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun discoverDevice(
    scanBean: ScanDeviceBean,
    completion: (ThingDiscoverDeviceData) -> Unit,
) {
    val info = suspendCoroutine<ProductInfoBean?> { c ->
        helper.queryProductInfo(
            scanBean.productId, scanBean.uuid, scanBean.mac, true, ProductInfoCallback(c)
        )
    }
    // Plug-and-play needs network support, a Wi-Fi config type and bit 3 of flag. For example,
    // flag 0b1010 shifted right by 3 gives 1, so the check passes.
    var supportPlugplay = ThingSmartNetWork.isSupportPlugPlay() &&
            scanBean.configType == BleConfigType.CONFIG_TYPE_WIFI.type &&
            (scanBean.flag ushr 3) and 1 == 1
    // Missing product info counts as no 5G.
    var support5G = info?.support5G ?: false
    logd("scanDeviceData is ${scanBean.uuid},isSupportPlugplay = $supportPlugplay ， isSupport5G = $support5G")
    if (scanBean.configType == BleConfigType.CONFIG_TYPE_WIFI.type) {
        val result = suspendCoroutine<Pair<Boolean, Boolean>> { c ->
            val uuid = scanBean.uuid
            val cached = abilityCache[uuid]
            // A cached pair overrides both flags computed above. Only
            // PlugAbilityCallback.onSuccess fills the cache.
            if (cached != null) {
                c.resume(cached)
                return@suspendCoroutine
            }
            val fallback = Pair(support5G, supportPlugplay)
            // Both flags set queries only plugKeys, plug-and-play alone queries allKeys, 5G alone
            // resumes at once with the current flags, and neither queries only fiveGKeys.
            val keys = when {
                supportPlugplay && support5G -> plugKeys
                supportPlugplay -> allKeys
                support5G -> {
                    c.resume(fallback)
                    return@suspendCoroutine
                }

                else -> fiveGKeys
            }
            logi("getDevicePlugAbility uuid = $uuid ,params = $keys")
            ThingOSDevice.getDeviceOperator().getAuthPropertyByUUID(
                uuid, keys, PlugAbilityCallback(support5G, uuid, fallback, c)
            )
        }
        support5G = result.first
        supportPlugplay = result.second
    }
    completion.invoke(
        ThingDiscoverDeviceData(
            scanBean,
            if (info != null) info.name else "",
            if (info != null) info.icon else "",
            info == null || info.whetherHasAuth,
            supportPlugplay,
            support5G
        )
    )
}
