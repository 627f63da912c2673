package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.domain.MediatorUseCase
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject

/**
 * Reads whether the geofence explanation has been shown. The stored flag is set on the LiveData at
 * once, so execute is called on the main thread and observe().value holds the answer right after.
 */
class LoadGeofenceExplainShownConfig @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage
) : MediatorUseCase<Unit, Boolean>() {

    override fun execute(parameters: Unit) {
        result.value = try {
            Result.Success(sharedPreferenceStorage.geofenceExplainShow)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
