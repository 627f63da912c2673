package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The home's members a door lock's "member comes home" condition can name, all unchecked. The
 * parameter is handed to the repository as it is (null: the current home).
 */
class LoadLockDeviceMemberListUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Long?, List<LockDeviceMember>>(dispatcher) {
    override suspend fun execute(parameters: Long?): List<LockDeviceMember> =
        conditionRepository.getLockDeviceMemberAll(parameters)
}
