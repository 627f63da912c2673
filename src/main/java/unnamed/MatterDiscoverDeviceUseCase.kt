/*
 * Commissions a Matter device found by an earlier scan, in two phases. start looks up the cached
 * ThingMatterDiscovery by the scan bean's uniqueId, checks the parameters and copies the discovery
 * payload into the builder. Inside the getOrCreateToken block it asks the Matter operate manager
 * to connect, with a fixed 30-second timeout. MatterConnectCallback records the connection uuid
 * and then starts commissioning, passing this object as the MatterActivatorCallback. mBuilder and
 * uniqueId, set during start, are the shared state that every callback reads.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.matterDiscoverUniqueIdMap
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback
import com.calverex.smart.sdk.api.MatterActivatorCallback
import com.calverex.smart.sdk.bean.CommissioningParameters
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ThingMatterDiscovery
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum

class MatterDiscoverDeviceUseCase : BaseActiveUseCase(), MatterActivatorCallback {

    val logTag = "MatterDiscoverDeviceUseCase"

    /**
     * Assigned only inside the getOrCreateToken block. The callbacks read it, so they depend on
     * the connect having been issued from that block.
     */
    lateinit var mBuilder: ThingDeviceActiveBuilder
    /**
     * Timeout of the connect phase, in milliseconds. The same amount is subtracted from the
     * overall time budget when commissioning starts.
     */
    val timeoutMs = 30 * 1000L

    lateinit var uniqueId: String

    /**
     * 开始配网
     *
     */
    override fun start(builder: ThingDeviceActiveBuilder) {
        val scanDeviceInfoBean: ThingActivatorScanDeviceBean = builder.thingActivatorScanDeviceBean

        val discoveryResult: ThingMatterDiscovery? =
            ScanDeviceCache.matterDiscoveryCache[scanDeviceInfoBean.uniqueId]

        // Set before validation, so even the INVALID_PARAMETER error below carries the scan's
        // uniqueId.
        uniqueId = builder.thingActivatorScanDeviceBean.uniqueId

        // Each of four cases rejects the request: a relationId of zero or less, no Matter
        // activator, a timeOut of exactly 0, or no cached discovery for this uniqueId. A negative
        // timeOut still passes this check.
        if (builder.relationId <= 0 ||
            ThingActivatorDeviceCoreKit.getMatterActivatorInstance() == null ||
            builder.timeOut == 0L || discoveryResult == null
        ) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "", ThingDeviceActiveModeEnum.MATTER_DISCOVERY, uniqueId
                )
            )
            return
        }

        // The payload is stored on the builder because both the connect request and the
        // commissioning parameters later read matterPayload from it.
        builder.setMatterPayload(discoveryResult.payload)

        // The connection is issued from the block given to getOrCreateToken, which also assigns
        // mBuilder. This lets commissioning later read mBuilder.token.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.MATTER_DISCOVERY) {
            mBuilder = builder
            logActiveStep(" ---- connect ----")

            val connectDeviceBuilder: ConnectDeviceBuilder = ConnectDeviceBuilder()
            connectDeviceBuilder.setSpaceId(mBuilder.relationId)
            connectDeviceBuilder.setSetupPayload(mBuilder.matterPayload)
            connectDeviceBuilder.setTimeout(timeoutMs)
            connectDeviceBuilder.setGwId(mBuilder.gwId)
            // The callback keeps a reference to this use case and routes connect results back
            // through its fields.
            connectDeviceBuilder.setConnectCallback(MatterConnectCallback(this))

            ThingActivatorCoreKit.getMatterOperateManager().connectDevice(connectDeviceBuilder)
        }
    }

    override fun onActivatorSuccess(deviceBean: DeviceBean?) {
        // A null device is ignored silently, and nothing is reported to the listener.
        if (deviceBean == null) {
            return
        }
        logActiveStep("onActivatorSuccess: deviceId = ${deviceBean.devId},devName = ${deviceBean.name}")
        // The device is passed through copyDeviceBeanWithUuid with this scan's uniqueId before it
        // is reported.
        mBuilder.listener?.onActiveSuccess(
            copyDeviceBeanWithUuid(deviceBean, uniqueId)
        )
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        logStep("onActiveError: code = $errorCode  msg = $errorMsg ")
        mBuilder.listener?.onActiveError(
            buildErrorBean(
                errorCode,
                errorMsg, ThingDeviceActiveModeEnum.MATTER_DISCOVERY, uniqueId
            )
        )
    }

    /**
     * The listener receives no error here. Commissioning is continued for the same node and
     * fabric, with false passed as the last argument.
     */
    override fun onDeviceAttestationFailed(nodeId: Long, fabricIndex: Long, errorCode: Int) {
        logw(" --- onDeviceAttestationFailed --- uniqueId : $uniqueId ", logTag)
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()
            ?.continueCommissioningDevice(nodeId, fabricIndex, false);
    }

    /**
     * 停止配网
     */
    override fun stop() {
        logActiveStep("stop")
        // Only cancels the Matter activator and then calls proceedNext. There is no clearCaches
        // call here.
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.cancelActivator()

        proceedNext()
    }

    class MatterConnectCallback(val owner: MatterDiscoverDeviceUseCase) : IThingConnectDeviceCallback {

        override fun onConnected(connectResult: ConnectResult?) {

            owner.logActiveStep("onConnect connectResult = $connectResult")
            // Written before the null check, so a null connectResult stores null under uniqueId.
            matterDiscoverUniqueIdMap[owner.uniqueId] = connectResult?.uuid

            // A missing connectResult or a missing discoveryType both end as INVALID_PARAMETER,
            // and commissioning never starts.
            if (connectResult?.discoveryType == null) {
                loge("onDiscovered discoveryResult == null !!!", owner.logTag)
                owner.mBuilder.listener.onActiveError(
                    owner.buildErrorBean(
                        ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                        "", ThingDeviceActiveModeEnum.MATTER_DISCOVERY, owner.uniqueId
                    )
                )
            } else {
                owner.logActiveStep(" ----  startActive ---- ")
                // The commissioning time budget is the builder timeOut in seconds, converted to
                // milliseconds, minus the connect phase. For example, timeOut 120 gives 120000 −
                // 30000 = 90000 ms. With timeOut 20 the difference is −10000, and with timeOut 30
                // it is 0; neither is above 0, so the full 20000 or 30000 ms is used.
                val params: CommissioningParameters = CommissioningParameters.Builder()
                    .spaceId(owner.mBuilder.relationId)
                    .connectDeviceResult(connectResult)
                    .setupPayload(owner.mBuilder.matterPayload)
                    .token(owner.mBuilder.token)
                    .timeOut((owner.mBuilder.timeOut * 1000L - owner.timeoutMs).takeIf { it > 0 } ?: (owner.mBuilder.timeOut * 1000L))
                    .ssid(owner.mBuilder.ssid)
                    .password(owner.mBuilder.password)
                    .gwId(owner.mBuilder.gwId)
                    .build()

                // The owner is passed as the callback, so commissioning success, errors and
                // attestation failures arrive at the owner's overrides.
                ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.commissionDevice(params, owner)
            }
        }

        override fun onFound(
            isThingMatter: Boolean,
            deviceType: MatterDeviceTypeEnum?
        ) {
            // Discovery of the device type is only logged.
            owner.logActiveStep("onFound ---- deviceType = $deviceType, isThingMatter:$isThingMatter")
        }

        override fun onError(
            errorCode: String?,
            errorMsg: String?
        ) {
            owner.logStep("onError ---- errorCode = $errorCode  errorMsg = $errorMsg")
            // Connect-phase errors reach the listener in the same form as commissioning errors:
            // MATTER_DISCOVERY mode, tagged with uniqueId.
            owner.mBuilder.listener?.onActiveError(
                owner.buildErrorBean(
                    errorCode,
                    errorMsg, ThingDeviceActiveModeEnum.MATTER_DISCOVERY, owner.uniqueId
                )
            )
        }

    }
}
