package com.calverex.smart.ota.biz.usecase

import com.calverex.smart.panel.ota.AbsOtaUseCaseService
import com.calverex.smart.panel.ota.api.IBleOtaUseCase
import com.calverex.smart.panel.ota.api.IMeshOtaUseCase
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.api.IWifiOtaUseCase

/**
 * The upgrade module's service: the cloud upgrade use case. No Bluetooth, mesh or Wi-Fi (phone
 * side) upgrade use case is made here, so those answer null and their callers skip them.
 */
class OtaUseCaseService : AbsOtaUseCaseService() {

    private val mOtaUseCase: IOtaUseCase by lazy { DefaultOtaUseCase() }

    override fun getBleOtaUseCase(deviceId: String?): IBleOtaUseCase? = null

    override fun getMeshOtaUseCase(meshId: String?): IMeshOtaUseCase? = null

    override fun getOtaUseCase(): IOtaUseCase = mOtaUseCase

    override fun getWifiOtaUseCase(deviceId: String?): IWifiOtaUseCase? = null
}
