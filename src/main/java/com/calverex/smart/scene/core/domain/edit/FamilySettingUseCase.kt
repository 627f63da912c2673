/*
 * Reads and writes per-home family settings through the repository. execute returns the stored
 * Long and Boolean pair for a home id. The two save methods each switch to the injected dispatcher
 * before they write.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.FamilySettingRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FamilySettingUseCase @Inject constructor(
    private val familySettingRepository: FamilySettingRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, Pair<Long, Boolean>>(dispatcher) {

    override suspend fun execute(parameters: Long): Pair<Long, Boolean> =
        familySettingRepository.queryLastTime(parameters)


    /**
     * The write runs on the injected dispatcher. Any Exception is printed and not rethrown, so
     * this method returns normally whether or not the save succeeded.
     */
    suspend fun saveCycle(homeId: Long, isNewCycle: Boolean) {
        try {
            withContext(dispatcher) {
                familySettingRepository.saveCycle(homeId, isNewCycle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun saveLastTime(homeId: Long) {
        try {
            withContext(dispatcher) {
                // The stored time is the wall-clock epoch milliseconds at the moment of the call,
                // not a value supplied by the caller.
                familySettingRepository.saveLastTime(homeId, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
