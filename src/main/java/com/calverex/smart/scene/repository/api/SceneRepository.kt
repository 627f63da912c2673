package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.CountLimit
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * The refresh methods return Unit, so their outcome is read through the matching getters rather
 * than from the call itself. Most methods take relationId defaulting to null and return nullable
 * results.
 */
interface SceneRepository {

    /**
     * The map is keyed by SceneType. A type absent from the map is not the same as false, so
     * readers must pick their own default. Being a var, the whole map can be replaced by any
     * holder of the repository.
     */
    var sceneListIsEmpty: Map<SceneType, Boolean>

    fun getRefreshTabMoreIcon(): Flow<Boolean>

    /**
     * Get the scene list
     */
    fun getSimpleSceneAll(relationId: Long? = null):Flow<List<NormalScene>>

    /**
     * Request a scene list of simple data
     */
    suspend fun refreshSimpleSceneAll(relationId: Long? = null)

    /**
     * The type here is a raw Int rather than SceneType, so callers must pass the numeric value.
     * Pair it with refreshSimpleScenesByType using the same relationId and type.
     */
    fun getSimpleSceneListByType(relationId: Long? = null, type: Int): Flow<List<NormalScene>>

    /**
     * Unlike most members, relationId has no default here and must be passed explicitly, even as
     * null. page and pageSize default to null independently; nothing in the signature requires
     * both together.
     */
    suspend fun refreshSimpleScenesByType(relationId: Long?, type:Int, page: Int? = null, pageSize: Int? =null)

    /**
     * Get the scene list
     *
     * @param relationId familyID
     */
    suspend fun getSceneAll(relationId: Long? = null): List<NormalScene>

    /**
     * Get a cached list of scene members
     */
    suspend fun getSceneALlMemberCache(relationId: Long? = null): List<NormalScene>

    /**
     * Gets all scenes for the specified device member
     *
     */
    suspend fun getSimpleSceneAllByDevice(relationId: Long? = null, devId:String):List<NormalScene>

    /**
     * Gets all scenes for the specified device member.
     *
     */
    suspend fun getSimpleSceneAllByDeviceFromRemote(
        relationId: Long? = null,
        devId: String
    ): List<NormalScene>

    /**
     * Get the scene change condition and enabled state
     *
     * @param relationId familyID
     */
    suspend fun getSceneDetailDataOnly(
        relationId: Long? = null,
        sceneId: String,
    ): NormalScene?

    /**
     * Synchronize the scene change condition and enabled state
     */
    suspend fun getRemoteSimpleSceneAll(
        relationId: Long? = null,
    ): Result<List<NormalScene>>

    /**
     * Get the scene details
     */
    suspend fun getSceneDetail(
        relationId: Long? = null,
        sceneId: String,
        isIgnoreCache: Boolean
    ): NormalScene?

    /**
     * Get scene details from the network
     */
    suspend fun getSceneDetailFromNet(
        relationId: Long? = null,
        sceneId: String,
    ): NormalScene?

    /**
     * Gets the simple scene data from the local
     */
    suspend fun getSimpleSceneFromLocal(relationId: Long? = null, sceneId: String): NormalScene?

    suspend fun saveEditScene(
        isEditScene:Boolean? = null,
        relationId: Long? = null,
        scene: NormalScene
    ): NormalScene?


    /**
     * Directly query the scene data from the source
     */
    suspend fun getSimpleScene(relationId: Long? = null, sceneId:String): NormalScene?

    /**
     * Batch delete scenes
     */
    fun deleteBatchScene(relationId: Long? = null, sceneIds: List<String>): Flow<Result<Boolean>>

    /**
     * Room modifies the associated space name of scenes in bulk
     */
    fun modifyRoomsBatchScene(relationId: Long? = null, roomId: String, roomName:String): Flow<Result<Boolean>>

    /**
     * Delete scenes
     */
    fun deleteScene(relationId: Long? = null, sceneId: String): Flow<Result<Boolean>>

    /**
     * Delete rule data from the local cache
     */
    suspend fun deleteDbScene(sceneId: String)


    /**
     * Adjust the sorting of the rule list
     */
    suspend fun sortSceneList(relationId: Long? = null, sceneIds: List<String>): Boolean


    /**
     * Rule switch
     */
    suspend fun switchAutomation(sceneId: String, enable: Boolean):Boolean

    /**
     * Temporarily disable the rule
     */
    suspend fun enableAutomationWithTime(sceneId: String,  interval: Int
    ):Result<Boolean>?

    /**
     * Switch the rule in the local database
     */
    suspend fun switchDbAutomation(sceneId: String, enable: Boolean)


    /**
     * Get the quantity limit of the scene or AUTO scene
     */
    suspend fun getCountLimit(relationId: Long? = null): CountLimit?


    /**
     * Save recommended scene
     */
    suspend fun saveRecommendScene(
        relationId: Long? = null,
        recommendSceneId: String, scene: NormalScene?
    ): Boolean

    /**
     * Processing the situation where "Don't like" is selected
     */
    @Deprecated(
        "not recommend to use",
        ReplaceWith(
            "dislikeRecommend(relationId, recommendId, recommendSource)",
            "com.calverex.smart.scene.repository.api.RecommendRepository"
        )
    )
    /**
     * The replacement lives on RecommendRepository, so callers need that instance. It drops the
     * NormalScene argument and needs a recommendation source, which this method does not take.
     */
    suspend fun handleDislikeRecommendSceneData(
        relationId: Long? = null,
        recommendId: String, scene: NormalScene?
    ): Boolean?


    fun getSceneTab(): Flow<Pair<SceneType, Boolean>>
}
