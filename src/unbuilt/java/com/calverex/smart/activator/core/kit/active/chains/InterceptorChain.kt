package com.calverex.smart.activator.core.kit.active.chains

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.*
import unnamed.ApActivator
import unnamed.BeaconActivator
import unnamed.BleCat1Activator
import unnamed.BtQrcodeActivator
import unnamed.CameraNoWifiActivator
import unnamed.DirectConnectionActivator
import unnamed.EzActivator
import unnamed.EzNoBindActivator
import unnamed.FreePassActivator
import unnamed.GatewayActivateUseCase
import unnamed.GwRouterActivator
import unnamed.InfraredGprsActivator
import unnamed.LightningActivator
import unnamed.MeshGwActivator
import unnamed.MeshSubActivator
import unnamed.MultiBleActivator
import unnamed.MultiModeActivateUseCase
import unnamed.NbActivator
import unnamed.QcActivator
import unnamed.QrActivator
import unnamed.SigMeshSubActivator
import unnamed.SingleBleActivator
import unnamed.SubActivator
import unnamed.VirtualActivator
import unnamed.ZigbeeSubActivator

/**
 * Holds only the head interceptor. proceed and stop reach the rest of the chain only through the
 * links each interceptor keeps to the next.
 */
class InterceptorChain(
    private val firstInterceptor: AbsInterceptor
) : IChain {
    override fun proceed(request: IRequest) = firstInterceptor.execute(request)

    override fun stop() = firstInterceptor.interrupt()

    companion object {
        fun createChain(
            active: ThingDeviceActiveModeEnum,
            prefix: AbsInterceptor?,
            suffix: AbsInterceptor?
        ): InterceptorChain {
            // A new activator is built on each call. Modes not listed here fall back to
            // SingleBleActivator.
            val activeUseCase: AbsInterceptor = when (active) {
                EZ -> EzActivator()
                AP -> ApActivator()
                QC -> QcActivator()
                WN -> GatewayActivateUseCase()
                SUB -> SubActivator()
                NB -> NbActivator()
                INFRARED, GPRS -> InfraredGprsActivator()
                QR -> QrActivator()
                SINGLE_BLE -> SingleBleActivator()
                // Both modes share one activator, as do the paired modes on the lines for
                // INFRARED/GPRS and MULT_BLE.
                BLE_WIFI, MULT_MODE -> MultiModeActivateUseCase()
                MESH_GW -> MeshGwActivator()
                MESH_SUB -> MeshSubActivator()
                SIGMESH_SUB -> SigMeshSubActivator()
                LIGHTNING -> LightningActivator()
                FREE_PASS -> FreePassActivator()
                GW_ROUTER -> GwRouterActivator()
                EZ_NO_BIND -> EzNoBindActivator()
                QC_NO_WIFI -> CameraNoWifiActivator()
                MULT_BLE, BLE_WIFI_BLE_FIRST -> MultiBleActivator()
                ZIGBEE_SUB -> ZigbeeSubActivator()
                BLE_CAT1 -> BleCat1Activator()
                BT_QRCODE -> BtQrcodeActivator()
                VIRTUAL -> VirtualActivator()
                DIRECT_CONNECTION -> DirectConnectionActivator()
                BEACON -> BeaconActivator()
                else -> SingleBleActivator()
            }
            // Links the optional leading and trailing interceptors around the mode-specific one
            var entrance = prefix?.also {
                // Both branches link prefix to activeUseCase. Only the suffix link differs.
                if (suffix != null) {
                    it.setNextInterceptor(activeUseCase)
                    activeUseCase.setNextInterceptor(suffix)
                } else {
                    it.setNextInterceptor(activeUseCase)
                }
            } ?: activeUseCase

            // Without a prefix, the elvis above already makes activeUseCase the entrance. This
            // adds the suffix behind it. Possible orders: prefix→active→suffix, prefix→active,
            // active→suffix, or active alone.
            if (prefix == null && suffix != null) {
                activeUseCase.setNextInterceptor(suffix)
                entrance = activeUseCase
            }

            return InterceptorChain(entrance)
        }
    }
}
