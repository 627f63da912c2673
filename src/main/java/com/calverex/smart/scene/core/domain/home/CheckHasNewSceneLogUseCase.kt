/*
 * Asks the log repository whether a new scene log exists and hands the answer back unchanged, with
 * the injected IO dispatcher passed to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** check has a new scene log */
class CheckHasNewSceneLogUseCase @Inject constructor(
  private val logRepository: LogRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): UseCase<Unit, Boolean>(dispatcher) {

  override suspend fun execute(unit: Unit): Boolean {
    return logRepository.hasNewSceneLog()
  }
}
