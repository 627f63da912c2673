package com.calverex.smart.scene.core.domain.condition

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.prefs.SharedPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The geofence explanation is shown once: the stored flag reads false until the condition screen
 * writes it, then true.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceExplainConfigTest {

    @Test
    fun explanationFlagReadsBackAfterWrite() = runBlocking {
        MicroContext.init(ApplicationProvider.getApplicationContext<Application>())
        val storage = SharedPreferenceStorage()
        val load = LoadGeofenceExplainShownConfig(storage)

        load.execute(Unit)
        assertEquals(Result.Success(false), load.observe().value)

        WriteGeofenceExplainShownConfig(storage, Dispatchers.Unconfined)(true)
        load.execute(Unit)
        assertEquals(Result.Success(true), load.observe().value)
    }
}
