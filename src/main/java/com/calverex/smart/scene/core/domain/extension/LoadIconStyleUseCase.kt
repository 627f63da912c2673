/*
 * Reads the extension's stored icon style for callers of the UseCase base, which receives the
 * injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.extension

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.edit.SceneStyle
import com.calverex.smart.scene.repository.api.ExtRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the currently stored icon style for the extension.
 */
class LoadIconStyleUseCase @Inject constructor(
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Unit, SceneStyle?>(dispatcher) {

    override suspend fun execute(unit: Unit): SceneStyle? {
        // Reads the current value once and returns null when no style is stored; nothing is
        // fetched here.
        return extRepository.sceneStyle.value
    }
}
