package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The scene tab the scene home is asked to show (automations or tap-to-run) and whether that
 * request is to be obeyed at once, as the repository hears of it.
 */
class LoadSceneTabUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Pair<SceneType, Boolean>>(dispatcher) {

    override fun execute(parameters: Unit): Flow<Result<Pair<SceneType, Boolean>>> =
        LoadSceneTabUseCaseFlow(sceneRepository.getSceneTab())
}
