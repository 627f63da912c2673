/*
 * Builds a mobile-push summary: the remaining count, the package description, and a comma-joined
 * list of usernames. The user lookup only happens when there is quota left and a key is given.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadMobilePushUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<String?, Triple<Long, String, String>>(dispatcher) {

    override suspend fun execute(key: String?): Triple<Long, String, String> {
        val mobileLeftTimes = actionRepository.getMobileLeftTimes()
        // Short-circuit case: no quota data, zero or negative remaining times, or no key. The user
        // list is skipped and the third value is empty. For example, null quota gives (0, "", "").
        return if (mobileLeftTimes == null || mobileLeftTimes.remainingTimes <= 0 || key == null) {
            Triple(mobileLeftTimes?.remainingTimes ?: 0L, mobileLeftTimes?.packageDesc ?: "", "")
        } else {
            val mobileInfo = actionRepository.getMobileInfo(key)
            Triple(
                mobileLeftTimes.remainingTimes,
                mobileLeftTimes.packageDesc ?: "",
                mobileInfo?.userList?.map { it.username }
                    ?.joinToString { username -> username.orEmpty() } ?: ""
            )
        }
    }
}
