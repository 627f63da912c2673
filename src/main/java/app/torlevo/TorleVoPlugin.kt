/*
 * Keeps one CachedTorleVo per device id or group id and refreshes it from a device or group bean.
 * Each update call gets or creates the cached object and gathers the product bean, dp values, dp
 * names and standard product config through the device plugin. It then calls rebuild. If that
 * fails, the error is logged and the cached object is still returned with whatever state it held
 * before. getParser returns null until an update has run for that id, and after a remove the next
 * update starts from a new object.
 */
package app.torlevo

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.parser.api.IDeviceTorleVo
import com.calverex.smart.interior.api.IAppTorleVoPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one CachedTorleVo per device id or group id. Every access locks on cache, so a lookup or
 * removal never interleaves with a get-or-create plus rebuild.
 */
object TorleVoPlugin : IAppTorleVoPlugin {
    val cache:ConcurrentHashMap<String, CachedTorleVo> by lazy {
        ConcurrentHashMap<String, CachedTorleVo>()
    }
    val devicePlugin: IThingDevicePlugin by lazy {
        // Resolved through PluginManager on first use; in the code shown, that use is inside an
        // update call.
        PluginManager.service(IThingDevicePlugin::class.java)
    }

    override fun getParser(id: String): IDeviceTorleVo? {
        synchronized(cache){
            return cache[id]
        }
    }

    override fun remove(id: String) {
        synchronized(cache){
            cache.remove(id)
        }
    }

    override fun removeAll(ids: List<String>) {
        synchronized(cache){
            ids.forEach {
                cache.remove(it)
            }
        }
    }

    override fun update(deviceBean: DeviceBean): IDeviceTorleVo {
        // 使用 synchronized 块确保线程安全
        return synchronized(cache) {
            // The new object is stored before rebuilding. If rebuild fails, the id still maps to a
            // parser whose lists are empty rather than to nothing.
            var cachedTorleVo = cache.get(deviceBean.devId)
            if (cachedTorleVo == null) {
                cachedTorleVo = CachedTorleVo()
                cache[deviceBean.devId] = cachedTorleVo
            }
            try {
                // The bean's own product bean is preferred. Only when it is null is one fetched by
                // product id and version.
                val productBean = deviceBean.productBean
                    ?: devicePlugin.thingSmartDeviceInstance
                        .getProductBeanByVer(deviceBean.productId, deviceBean.productVer)
                val dps = deviceBean.dps ?: HashMap<String, Any>()
                val displayMsgs  = deviceBean.dpName ?: HashMap<String, String>()
                val config = devicePlugin.thingSmartDeviceInstance.getStandardProductConfig(deviceBean.productId)
                cachedTorleVo.rebuild(productBean, dps,displayMsgs,config)
            }catch (e:Exception){
                L.e("device-TorleVo","update device dp parser failed",e)
            }
            //返回cachedTorleVo
            cachedTorleVo
        }
    }

    override fun update(groupBean: GroupBean): IDeviceTorleVo {
        synchronized(cache){
            // Group ids are converted with toString and share the same map as device ids.
            var cachedTorleVo = cache.get(groupBean.id.toString())
            if (cachedTorleVo == null){
                cachedTorleVo = CachedTorleVo()
                cache.put(groupBean.id.toString(),cachedTorleVo)
            }
            try {
                // Groups always fetch the product bean by product id and version; no bean-held
                // product is consulted.
                val productBean =  devicePlugin.thingSmartDeviceInstance.getProductBeanByVer(groupBean.productId, groupBean.productVer)
                val dps = groupBean.dps ?: HashMap<String, Any>()
                val displayMsgs  = groupBean.dpName ?: HashMap<String, String>()
                val config = devicePlugin.thingSmartDeviceInstance.getStandardProductConfig(groupBean.productId)
                cachedTorleVo.rebuild(productBean, dps,displayMsgs,config)
            }catch (e:Exception){
                L.e("group-TorleVo","update groupBean dp parser failed",e)
            }
            //返回cachedTorleVo
            return cachedTorleVo
        }
    }

}
