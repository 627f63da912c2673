/*
 * Looks up log details by a single string key and hands the injected IO dispatcher to the base
 * UseCase.
 */
package com.calverex.smart.scene.core.domain.log

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SceneLogDetailUseCase  @Inject constructor(
    private val logRepository: LogRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<String, List<LogDetail>>(dispatcher) {

    /**
     * The string goes unchanged as the only repository argument, so empty or malformed keys are
     * not checked here.
     */
    override suspend fun execute(parameters: String): List<LogDetail> =
        logRepository.getExecuteLogDetail(parameters)
}
