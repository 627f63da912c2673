/*
 * Records whether the guide has been shown by setting a property on the injected
 * PreferenceStorage.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.PreferenceStorage
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class WriteGuideShownConfig @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Boolean, Unit>(dispatcher) {

    /**
     * Writes the given value as is, so false clears the flag just as true sets it; nothing is read
     * back first.
     */
    override suspend fun execute(guideShown: Boolean) {
        sharedPreferenceStorage.guideShown = guideShown
    }
}
