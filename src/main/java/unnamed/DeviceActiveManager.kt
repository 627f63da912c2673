/*
 * Routes activation requests from the public manager interface to one activation strategy.
 * startActive first checks for a chain configured for the builder's mode and runs it. Without such
 * a chain, it builds a mode-specific use case and starts it directly. Wi-Fi listing, resume and
 * per-device stop work only when the current use case implements the matching extension interface;
 * otherwise they just log. stopActive stops whichever of the two paths is present.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivateConfigExt
import com.calverex.smart.activator.core.kit.active.chains.IChain
import com.calverex.smart.activator.core.kit.active.chains.Request
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.loge

class DeviceActiveManager : IThingActiveManager {

    /**
     * Kept across calls so that later calls such as resumeActive and stop reach the instance that
     * startActive or requestWifiList created.
     */
    var activeUseCase: BaseActiveUseCase? = null
    /**
     * Set on every startActive; it becomes null when no chain is configured for the mode.
     */
    var activeChain: IChain? = null

    // picks the use case that handles the given activation mode
    fun createUseCase(modeEnum: ThingDeviceActiveModeEnum) {
        // Any mode not listed leaves activeUseCase null, so the calls that follow do nothing or
        // only log.
        activeUseCase = when (modeEnum) {
            ThingDeviceActiveModeEnum.EZ -> EzActivation()
            ThingDeviceActiveModeEnum.AP -> ApDeviceActiveUseCase()
            ThingDeviceActiveModeEnum.QR -> QrCodeActivation()
            ThingDeviceActiveModeEnum.WN -> GatewayActivateUseCase()
            ThingDeviceActiveModeEnum.GPRS, ThingDeviceActiveModeEnum.INFRARED -> GprsDeviceActivator()
            ThingDeviceActiveModeEnum.SUB -> SubDeviceActivator()
            ThingDeviceActiveModeEnum.NB -> NbDeviceActivator()
            ThingDeviceActiveModeEnum.QC -> QcCameraActivator()
            ThingDeviceActiveModeEnum.MULT_MODE, ThingDeviceActiveModeEnum.BLE_WIFI -> MultiModeActivateUseCase()
            ThingDeviceActiveModeEnum.MESH_GW -> MeshGwDeviceActiveUseCase()
            ThingDeviceActiveModeEnum.MESH_SUB -> MeshSubActivateUseCase()
            ThingDeviceActiveModeEnum.LIGHTNING -> LightningActiveUsecase()
            ThingDeviceActiveModeEnum.SIGMESH_SUB -> SigMeshSubActivator()
            ThingDeviceActiveModeEnum.FREE_PASS -> AutoConfigActivator()
            ThingDeviceActiveModeEnum.GW_ROUTER -> GatewayRouterActivator()
            ThingDeviceActiveModeEnum.EZ_NO_BIND -> EzWifiActivator()
            ThingDeviceActiveModeEnum.QC_NO_WIFI -> QcNoWifiCameraActivator()
            ThingDeviceActiveModeEnum.MULT_BLE, ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST -> MultiModeBleActivator()
            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> MultiModeActivateUseCase2()
            ThingDeviceActiveModeEnum.SINGLE_BLE -> SingleBleActivator()
            ThingDeviceActiveModeEnum.BLE_CAT1 -> BleCat1DeviceActiveUseCase()
            ThingDeviceActiveModeEnum.BLE_WIRED -> BleWiredActivateUseCase()
            ThingDeviceActiveModeEnum.BT_QRCODE -> BtQrCodeActivator()
            ThingDeviceActiveModeEnum.VIRTUAL -> VirtualActivator()
            ThingDeviceActiveModeEnum.THING_LINK -> ThingLinkActivateUseCase()
            ThingDeviceActiveModeEnum.DIRECT_CONNECTION -> DirectConnectionActivator()
            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> MultiModeBatchActivateUseCase()
            ThingDeviceActiveModeEnum.ROUTER_BROADBAND -> BroadbandDeviceActivator()
            ThingDeviceActiveModeEnum.MATTER -> MatterDeviceActiveUseCase()
            ThingDeviceActiveModeEnum.BEACON -> BeaconDeviceActiveUseCase()
            ThingDeviceActiveModeEnum.THING_4G_GW -> FourGGatewayActivator()
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> MatterDiscoverDeviceUseCase()
            else -> null
        }
    }

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // A use case is created lazily here only when none exists, so a use case from an earlier
        // run is reused even if the mode differs.
        if(activeUseCase == null) createUseCase(requestBean.modeEnum)
        val useCase = activeUseCase
        if (useCase is IDeviceActiveResumeExt) {
            useCase.requestWifiList(requestBean, callback)
        } else {
            "This type [${useCase?.javaClass?.simpleName}] cannot support request wifi list.".loge()
        }
    }

    override fun resumeActive(builder: ThingResumeActiveBuilder) {
        // No use case is created here; resuming needs an earlier requestWifiList or startActive
        // that set activeUseCase.
        val useCase = activeUseCase
        if (useCase is IDeviceActiveResumeExt) {
            useCase.resumeActive(builder)
        } else {
            " can not support resumeActive".loge()
        }
    }

    override fun startActive(builder: ThingDeviceActiveBuilder) {
        // A configured chain for the mode takes precedence, and activeUseCase is then left as it
        // was.
        activeChain = ThingActivateConfigExt.getActiveUseCase(builder.activeModel)
        if(activeChain != null) {
            activeChain?.proceed(Request(builder))
            return
        }
        // A fresh use case replaces any earlier one, including one made by requestWifiList.
        createUseCase(builder.activeModel)
        // start is called directly rather than execute, so the use case's currentRequest stays
        // null.
        activeUseCase?.start(builder)
    }

    override fun stop(uuid: String) {
        val useCase = activeUseCase
        if (useCase is IDeviceActiveStopExt) {
            useCase.stop(uuid)
        } else {
            "This type [${useCase?.javaClass?.simpleName}] cannot support stop device active.".loge()
        }
    }

    override fun stopActive() {
        // Both are stopped, since either path may have been used by the last startActive.
        activeUseCase?.stop()
        activeChain?.stop()
    }
}
