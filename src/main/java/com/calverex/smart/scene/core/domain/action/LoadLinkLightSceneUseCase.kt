/*
 * Use case that returns the link-light scenes for a numeric id, handing the IO-qualified
 * dispatcher to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.LinkLightScene
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadLinkLightSceneUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Long, ArrayList<LinkLightScene>?>(dispatcher) {
    /**
     * The result comes straight from the repository, so a null means the repository returned none.
     * The list is passed through unfiltered.
     */
    override suspend fun execute(id: Long): ArrayList<LinkLightScene>? {
        return actionRepository.getLinkShowLightScene(id)
    }

}
