/*
 * Implements the gateway migration manager by turning each call into an asynchronous cloud request
 * on the shared MigrationListeners session. The constructor creates that session and registers its
 * retainChannelListener with the MQTT retain channel. Every request method builds ApiParams with
 * an API name, a version and gateway ids, and marks it session-required. It then hands the reply
 * to the caller's listener. Status and transfer replies first go through StatusResultListener or
 * TransferResultListener, which turn the raw map into a MigrationInfo. Each method does nothing
 * when session is null.
 */
package app.migration

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.migration.IDeviceMigrationManager
import com.calverex.smart.device.migration.IMigratedStateListener
import com.calverex.smart.device.migration.bean.MigrationInfo

import java.util.ArrayList

class MigrationManagerImpl : IDeviceMigrationManager {

    @JvmField
    var session: MigrationListeners? = null

    init {
        session = MigrationListeners().apply {
            // Because of the ?. chain, if devicePlugin or its MQTT channel is null at
            // construction, no retain-channel listener is registered and nothing retries it later.
            // The session itself is still created.
            devicePlugin?.mqttChannelInstance?.registerMqttRetainChannelListener(retainChannelListener)
        }
    }

    override fun addMigratedStateListener(listener: IMigratedStateListener) {
        session?.run {
            // listeners is reached through the MigrationListeners type, not through the session
            // instance, so every manager instance shares the same list. session?.run only turns
            // adding into a no-op when session is null.
            MigrationListeners.listeners.add(listener)
        }
    }

    override fun getEnableMigratedGatewayList(
        gwId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<String>>
    ) {
        session?.run {

            // The reply is decoded as a list of String elements, to match the ArrayList<String>
            // listener. gid is set only here and in startMigrateGateway.
            val apiParams = ApiParams("thing.m.transfer.gw.enable.list", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("gwId", gwId)
            apiParams.gid = gid

            asyncArrayList(apiParams, String::class.java, listener)
        }
    }

    override fun getMigratedGwState(
        gwId: String,
        listener: Business.ResultListener<MigrationInfo>
    ) {

        session?.run {

            // The reply is decoded as a generic map of Any values. StatusResultListener either
            // converts it to MigrationInfo or reports a failure when it is null.
            asyncHashMap(ApiParams("thing.m.transfer.gw.status","1.0").apply {
                sessionRequire = true
                putPostData("gwId",gwId)
            }, Any::class.java,StatusResultListener(listener))
        }
    }

    override fun isSupportedMigrationWithGwId(gwId: String, listener: Business.ResultListener<Boolean>) {
        session?.run {

            asyncRequestBoolean(ApiParams("thing.m.transfer.gw.enable","1.0").apply {
                sessionRequire = true
                putPostData("gwId",gwId)
            },listener)
        }
    }

    override fun onDestroy() {
        session?.onDestroy()
    }

    override fun removeMigratedStateListener(listener: IMigratedStateListener) {
        session?.run {
            MigrationListeners.listeners.remove(listener)
        }
    }

    override fun startMigrateGateway(
        sourcesGwId: String,
        snOrGwId: String,
        gid: Long,
        listener: Business.ResultListener<MigrationInfo>
    ) {
        session?.run {

            asyncHashMap(ApiParams("thing.m.transfer.gw","1.0").apply {
                sessionRequire = true
                putPostData("sourcesGwId",sourcesGwId)
                putPostData("snOrGwId",snOrGwId)
                this.gid = gid
            },Any::class.java, TransferResultListener(listener))
        }
    }

}
