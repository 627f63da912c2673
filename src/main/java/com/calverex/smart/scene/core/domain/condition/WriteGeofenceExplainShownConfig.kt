package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores whether the geofence explanation has been shown; the input is the flag itself.
 */
class WriteGeofenceExplainShownConfig @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Boolean, Unit>(dispatcher) {

    override suspend fun execute(parameters: Boolean) {
        sharedPreferenceStorage.geofenceExplainShow = parameters
    }
}
