/*
 * Builds and runs a chain of activation interceptors for one device activation mode. createChain
 * picks a mode-specific activator for a ThingDeviceActiveModeEnum value and links it with
 * setNextInterceptor to an optional prefix before it and an optional suffix after it. It then
 * wraps the first link in an InterceptorChain. proceed passes the request to that first
 * interceptor and stop interrupts it, so the interceptors' own execute and interrupt decide how
 * far along the chain a call goes.
 */
package com.calverex.smart.activator.core.kit.active.chains

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.*
import unnamed.ApDeviceActiveUseCase
import unnamed.AutoConfigActivator
import unnamed.BeaconDeviceActiveUseCase
import unnamed.BleCat1DeviceActiveUseCase
import unnamed.BtQrCodeActivator
import unnamed.DirectConnectionActivator
import unnamed.EzActivation
import unnamed.EzWifiActivator
import unnamed.GatewayActivateUseCase
import unnamed.GatewayRouterActivator
import unnamed.GprsDeviceActivator
import unnamed.LightningActiveUsecase
import unnamed.MeshGwDeviceActiveUseCase
import unnamed.MeshSubActivateUseCase
import unnamed.MultiModeActivateUseCase
import unnamed.MultiModeActivateUseCase2
import unnamed.MultiModeBleActivator
import unnamed.NbDeviceActivator
import unnamed.QcCameraActivator
import unnamed.QcNoWifiCameraActivator
import unnamed.QrCodeActivation
import unnamed.SigMeshSubActivator
import unnamed.SingleBleActivator
import unnamed.SubDeviceActivator
import unnamed.VirtualActivator

class InterceptorChain(
    private val firstInterceptor: AbsInterceptor
) : IChain {
    /**
     * Only the head interceptor is called here; the request reaches later links only if each
     * AbsInterceptor passes it on.
     */
    override fun proceed(request: IRequest) = firstInterceptor.execute(request)

    override fun stop() = firstInterceptor.interrupt()

    companion object {
        fun createChain(
            active: ThingDeviceActiveModeEnum,
            prefix: AbsInterceptor?,
            suffix: AbsInterceptor?
        ): InterceptorChain {
            // Each call creates a new activator, so separate chains never share one. Some modes
            // share a class: INFRARED and GPRS both get GprsDeviceActivator, and BLE_WIFI and
            // MULT_MODE both get MultiModeActivateUseCase. Any mode not listed falls back to
            // SingleBleActivator.
            val activeUseCase: AbsInterceptor = when (active) {
                EZ -> EzActivation()
                AP -> ApDeviceActiveUseCase()
                QC -> QcCameraActivator()
                WN -> GatewayActivateUseCase()
                SUB -> SubDeviceActivator()
                NB -> NbDeviceActivator()
                INFRARED, GPRS -> GprsDeviceActivator()
                QR -> QrCodeActivation()
                SINGLE_BLE -> SingleBleActivator()
                BLE_WIFI, MULT_MODE -> MultiModeActivateUseCase()
                MESH_GW -> MeshGwDeviceActiveUseCase()
                MESH_SUB -> MeshSubActivateUseCase()
                SIGMESH_SUB -> SigMeshSubActivator()
                LIGHTNING -> LightningActiveUsecase()
                FREE_PASS -> AutoConfigActivator()
                GW_ROUTER -> GatewayRouterActivator()
                EZ_NO_BIND -> EzWifiActivator()
                QC_NO_WIFI -> QcNoWifiCameraActivator()
                MULT_BLE, BLE_WIFI_BLE_FIRST -> MultiModeBleActivator()
                ZIGBEE_SUB -> MultiModeActivateUseCase2()
                BLE_CAT1 -> BleCat1DeviceActiveUseCase()
                BT_QRCODE -> BtQrCodeActivator()
                VIRTUAL -> VirtualActivator()
                DIRECT_CONNECTION -> DirectConnectionActivator()
                BEACON -> BeaconDeviceActiveUseCase()
                else -> SingleBleActivator()
            }
            // Links the optional leading and trailing interceptors around the mode-specific one
            var entrance = prefix?.also {
                // With a prefix, the order is prefix, activator, suffix, or prefix then activator
                // when there is no suffix. The prefix becomes the entrance.
                if (suffix != null) {
                    it.setNextInterceptor(activeUseCase)
                    activeUseCase.setNextInterceptor(suffix)
                } else {
                    it.setNextInterceptor(activeUseCase)
                }
            } ?: activeUseCase

            // Without a prefix the also block never runs, so the suffix must be linked here,
            // giving activator then suffix. If both are null, the chain is just the activator.
            if (prefix == null && suffix != null) {
                activeUseCase.setNextInterceptor(suffix)
                entrance = activeUseCase
            }

            return InterceptorChain(entrance)
        }
    }
}
