package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEditSceneUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<NormalScene, Unit>(dispatcher) {

    /**
     * The whole scene goes to setEditScene unchanged. This use case neither validates it nor
     * merges it with the current edit scene.
     */
    override suspend fun execute(input: NormalScene) {
        editSceneRepository.setEditScene(input)
    }

}
