package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.scene.repository.api.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Prepares the device group builder of a scene made on a device without a gateway (its local
 * group and scene ids), before the scene is validated and saved.
 */
class InitDevGroupBuilderUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<WithoutGatewayParamBean, Unit?>(dispatcher) {

    override suspend fun execute(parameters: WithoutGatewayParamBean): Unit? =
        deviceRepository.initDevGroupBuilder(parameters)
}
