package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A home's tap-to-run scenes and automations through the list use cases: each id once, invalid
 * scenes left out; a failed refresh comes back as Result.Error.
 */
@RunWith(RobolectricTestRunner::class)
class SceneListUseCaseTest {

    private fun scene(id: String, genre: SceneType, outOfWork: Int = SceneStatusType.SCENE_STATE_NORMAL.type) =
        NormalScene().apply { this.id = id; ruleGenre = genre.type; this.outOfWork = outOfWork }

    /** The home's scenes as the repository holds them, by rule genre. */
    private fun repository(scenes: List<NormalScene>, refreshError: Exception? = null) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SceneRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getSimpleSceneListByType" -> flowOf(scenes.filter { it.ruleGenre == args[1] })
                "refreshSimpleSceneAll" -> throw refreshError ?: IllegalStateException()
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SceneRepository

    @Test
    fun loadsManualScenesAndAutomationsOfAHome() = runBlocking {
        val repository = repository(
            listOf(
                scene("m1", SceneType.SCENE_TYPE_MANUAL),
                scene("m1", SceneType.SCENE_TYPE_MANUAL),
                scene("m2", SceneType.SCENE_TYPE_MANUAL, SceneStatusType.SCENE_STATE_INVALID.type),
                scene("a1", SceneType.SCENE_TYPE_AUTOMATION),
                scene("a2", SceneType.SCENE_TYPE_AUTOMATION, SceneStatusType.SCENE_STATE_HAS_OFFLINE.type),
            )
        )
        val manual = LoadNormalManualListUseCase(repository, Dispatchers.Unconfined)(7L).first()
        val automation = LoadNormalAutomationListUseCase(repository, Dispatchers.Unconfined)(7L).first()

        assertEquals(listOf("m1"), (manual as Result.Success).data.map { it.id })
        assertEquals(listOf("a1", "a2"), (automation as Result.Success).data.map { it.id })
    }

    @Test
    fun failedRefreshIsAnError() = runBlocking {
        val result = RefreshNormalListUseCase(repository(emptyList(), IllegalStateException("offline")), Dispatchers.Unconfined)(7L)

        assertTrue(result is Result.Error)
        assertEquals("offline", (result as Result.Error).exception.message)
    }
}
