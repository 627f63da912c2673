/*
 * Fetches one device's action data points together with its light advanced ability. The device id
 * and the optional category from the input pair go straight to the repository.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.scene.source.bean.FunctionsWithLightAdvancedAbilityBean
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadLightActionDeviceDpListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Pair<String, String?>, FunctionsWithLightAdvancedAbilityBean>(dispatcher) {

    override suspend fun execute(parameters: Pair<String, String?>): FunctionsWithLightAdvancedAbilityBean {
        val devId = parameters.first
        val devCat = parameters.second
        // orEmpty turns a null category into an empty string, so the repository never receives
        // null. For example, Pair(id, null) queries with "".
        return deviceRepository.getActionDeviceDpAllWithLightAdvanceAbility(devId, devCat.orEmpty())
    }
}
