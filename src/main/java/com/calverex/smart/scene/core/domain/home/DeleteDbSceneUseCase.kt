/*
 * Removes the scene with the given id from the scene repository's database store, passing the
 * injected IO dispatcher to the UseCase base; the execute result carries no data.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Delete a db scene from repository. */
class DeleteDbSceneUseCase @Inject constructor(
  private val sceneRepository: SceneRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): UseCase<String, Unit>(dispatcher) {

  override suspend fun execute(sceneId: String) {
    return sceneRepository.deleteDbScene(sceneId)
  }
}
