/*
 * Fetches a device group's action data points with light advanced ability, in the same way as the
 * single-device use case but keyed by a Long group id.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.scene.source.bean.FunctionsWithLightAdvancedAbilityBean
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadLightActionGroupDpListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<Pair<Long, String?>, FunctionsWithLightAdvancedAbilityBean>(dispatcher) {

    override suspend fun execute(parameters: Pair<Long, String?>): FunctionsWithLightAdvancedAbilityBean {
        val groupId = parameters.first
        val devCat = parameters.second
        // The Long group id is sent as its decimal string, so 42L becomes "42", and a null
        // category becomes an empty string.
        return deviceRepository.getActionGroupDeviceDpAllWithLightAdvanceAbility(groupId.toString(), devCat.orEmpty())
    }
}
