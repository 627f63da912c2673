/*
 * Reads the stored dashboardRecommendShown flag from PreferenceStorage as a UseCase that takes no
 * real input, handing the IO-qualified dispatcher to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.PreferenceStorage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class LoadDashboardRecommendConfig @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
): UseCase<Unit, Boolean>(dispatcher) {

    /**
     * The Unit argument is ignored; the preference value is returned as-is, with no repository or
     * network call.
     */
    override suspend fun execute(unit: Unit): Boolean {
        return sharedPreferenceStorage.dashboardRecommendShown
    }
}
