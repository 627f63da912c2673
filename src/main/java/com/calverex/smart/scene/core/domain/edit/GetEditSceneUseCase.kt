package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * The scene being edited as a state: null while none is being edited.
 */
class GetEditSceneUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository
) {
    operator fun invoke(): StateFlow<NormalScene?> = editSceneRepository.editScene
}
