/*
 * Builds an SMS-push summary: the remaining count, the package description, and a comma-joined
 * list of usernames. The SMS user info is fetched only when quota remains and a key is supplied.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSmsPushUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<String?, Triple<Long, String, String>>(dispatcher) {

    override suspend fun execute(key: String?): Triple<Long, String, String> {
        val smsLeftTimes = actionRepository.getSMSLeftTimes()
        // With no quota data, a count of zero or less, or a null key, the third value is empty.
        // For example, remainingTimes 0 with packageDesc "x" gives (0, "x", "").
        return if (smsLeftTimes == null || smsLeftTimes.remainingTimes <= 0 || key == null) {
            Triple(smsLeftTimes?.remainingTimes ?: 0L, smsLeftTimes?.packageDesc ?: "", "")
        } else {
            val smsInfo = actionRepository.getSMSInfo(key)
            Triple(
                smsLeftTimes.remainingTimes,
                smsLeftTimes.packageDesc ?: "",
                smsInfo?.userList?.map { it.username }
                    ?.joinToString { username -> username.orEmpty() } ?: ""
            )
        }
    }

}
