package com.calverex.smart.scene.core.domain.extension

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.edit.SceneStyle
import com.calverex.smart.scene.repository.api.ExtRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Generates the icon style for the extension.
 * If no style is stored yet, one is fetched and saved to the repository.
 */
class GenerateIconStyleUseCase @Inject constructor(
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {

    /**
     * Does nothing when a style is already stored, so an existing style is never replaced here;
     * whatever getSceneStyle returns is stored as is.
     */
    override suspend fun execute(unit: Unit) {
        // Only fetch a style when none is stored yet.
        if (extRepository.sceneStyle.value == null) {
            val defaultStyle = extRepository.fetchSceneStyle()
            extRepository.setSceneStyle(defaultStyle)
        }
    }
}
