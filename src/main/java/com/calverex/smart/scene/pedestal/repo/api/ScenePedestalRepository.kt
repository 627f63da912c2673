package com.calverex.smart.scene.pedestal.repo.api

import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The scenes of a home (T is the scene type): the local cache and the cloud behind it, their
 * refresh, detail, save and the tab (tap-to-run or automation) last asked for. A null relationId
 * means the current home.
 */
interface ScenePedestalRepository<T> {
    val internalSceneTab: Channel<Pair<SceneType, Boolean>>

    val sceneTab: Flow<Pair<SceneType, Boolean>>

    suspend fun refreshSimpleScenesByType(relationId: Long?, sceneType: Int, scope: Int?, page: Int?)

    suspend fun refreshSimpleSceneAll(relationId: Long?)

    suspend fun getSceneAll(relationId: Long?): List<T>

    suspend fun getSceneDetailDataOnly(relationId: Long?, sceneId: String): T?

    suspend fun getSimpleSceneFromLocal(relationId: Long?, sceneId: String): T?

    suspend fun getSimpleScene(relationId: Long?, sceneId: String): T?

    suspend fun getSceneDetail(relationId: Long?, sceneId: String, breakLocal: Boolean): T?

    suspend fun getSceneDetailFromNet(relationId: Long?, sceneId: String): T?

    fun getSimpleSceneAll(relationId: Long?): Flow<List<T>>

    suspend fun getSimpleSceneAllByDevice(relationId: Long?, deviceId: String): List<T>

    suspend fun getSimpleSceneAllByDeviceFromRemote(relationId: Long?, deviceId: String): List<T>

    suspend fun getScenesByType(relationId: Long?, sceneTypeInt: Int): List<T>

    fun getSimpleSceneListByType(relationId: Long?, sceneTypeInt: Int): Flow<List<T>>

    suspend fun saveScene(relationId: Long?, scene: T): T?

    suspend fun getRemoteSimpleSceneAll(relationId: Long?): Result<List<T>>

    suspend fun getRemoteSimpleScenesByType(relationId: Long?, sceneType: Int, scope: Int?, page: Int?): Result<List<T>>

    suspend fun getSceneDetailData(relationId: Long?, sceneId: String): T?

    suspend fun getSceneDetailDataV1(relationId: Long?, sceneId: String, highest: Int?, isGroupOuter: Boolean): T?

    suspend fun getSceneALlMemberCache(relationId: Long?): List<T>

    suspend fun saveEditScene(update: Boolean?, relationId: Long?, scene: T): T?
}
