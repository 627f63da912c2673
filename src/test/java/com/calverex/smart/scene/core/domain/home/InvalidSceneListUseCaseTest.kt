package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase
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
 * The invalid-scenes dialog: it lists only the invalid scenes of each kind, once per id, and
 * deletes the ones it lists in one call.
 */
@RunWith(RobolectricTestRunner::class)
class InvalidSceneListUseCaseTest {

    private fun scene(id: String, genre: SceneType, outOfWork: Int = SceneStatusType.SCENE_STATE_NORMAL.type) =
        NormalScene().apply { this.id = id; ruleGenre = genre.type; this.outOfWork = outOfWork }

    private val deleted = mutableListOf<Any?>()

    private fun repository(scenes: List<NormalScene>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SceneRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getSimpleSceneListByType" -> flowOf(scenes.filter { it.ruleGenre == args[1] })
                "deleteBatchScene" -> { deleted += args[0]; deleted += args[1]; flowOf(Result.Success(true)) }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SceneRepository

    @Test
    fun listsOnlyInvalidScenesOfEachKind() = runBlocking {
        val invalid = SceneStatusType.SCENE_STATE_INVALID.type
        val repository = repository(
            listOf(
                scene("m1", SceneType.SCENE_TYPE_MANUAL, invalid),
                scene("m1", SceneType.SCENE_TYPE_MANUAL, invalid),
                scene("m2", SceneType.SCENE_TYPE_MANUAL),
                scene("a1", SceneType.SCENE_TYPE_AUTOMATION, SceneStatusType.SCENE_STATE_HAS_OFFLINE.type),
                scene("a2", SceneType.SCENE_TYPE_AUTOMATION, invalid),
            )
        )
        val manual = LoadInvalidManualListUseCase(repository, Dispatchers.Unconfined)(7L).first()
        val automation = LoadInvalidAutomationListUseCase(repository, Dispatchers.Unconfined)(7L).first()

        assertEquals(listOf("m1"), (manual as Result.Success).data.map { it.id })
        assertEquals(listOf("a2"), (automation as Result.Success).data.map { it.id })
    }

    @Test
    fun deletesTheListedScenesOfTheHomeInOneCall() = runBlocking {
        val result = DeleteBatchSceneUseCase(repository(emptyList()), Dispatchers.Unconfined)(7L to listOf("m1", "a2")).first()

        assertTrue(result is Result.Success && result.data)
        assertEquals(listOf<Any?>(7L, listOf("m1", "a2")), deleted)
    }
}
