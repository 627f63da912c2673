/*
 * Writes the given boolean into the dashboardRecommendShown preference, passing the injected IO
 * dispatcher to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class WriteDashboardRecommendConfig @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Boolean, Unit>(dispatcher) {
    override suspend fun execute(parameters: Boolean) {
        // Both true and false overwrite the stored flag as given.
        sharedPreferenceStorage.dashboardRecommendShown = parameters
    }
}
