package app.migration

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.migration.IMigratedStateListener
import com.calverex.smart.interior.api.IThingDevicePlugin
import device.migration.MigrationMessageListener

/**
 * A migration manager's cloud session: the migration calls, the device plugin whose channel
 * brings the migration state messages (protocol 68), and the listeners those messages reach,
 * which every session shares.
 */
class MigrationListeners : Business() {

    val devicePlugin: IThingDevicePlugin? = PluginManager.service(IThingDevicePlugin::class.java)

    val retainChannelListener: IThingMqttRetainChannelListener = MigrationMessageListener.instance

    /** The result object handed on as it came (a map), for listeners that read it themselves. */
    @JvmName("asyncHashMapAsIs")
    fun asyncHashMap(params: ThingApiParams, clazz: Class<*>, listener: Business.ResultListener<Any>) {
        @Suppress("UNCHECKED_CAST")
        asyncHashMap(params, clazz as Class<Any>, object : Business.ResultListener<Map<String, Any>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Map<String, Any>?, apiName: String?) {
                listener.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Map<String, Any>?, apiName: String?) {
                listener.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    companion object {
        @JvmField
        val listeners = HashSet<IMigratedStateListener>()
    }
}
