package com.calverex.smart.scene.core.domain.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
 * The scene home's guide is shown once: the flag reads false until the guide writes it, then true.
 */
@RunWith(RobolectricTestRunner::class)
class GuideShownConfigTest {

    @Test
    fun guideFlagReadsBackAfterWrite() = runBlocking {
        MicroContext.init(ApplicationProvider.getApplicationContext<Application>())
        val storage = SharedPreferenceStorage()
        val load = LoadGuideShownConfig(storage, Dispatchers.Unconfined)

        assertEquals(Result.Success(false), load(Unit))
        WriteGuideShownConfig(storage, Dispatchers.Unconfined)(true)
        assertEquals(Result.Success(true), load(Unit))
    }
}
