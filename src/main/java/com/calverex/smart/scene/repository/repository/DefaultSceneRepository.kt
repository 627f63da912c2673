/*
 * Implements SceneRepository by turning the callback-based scene service into suspend functions,
 * updating the local scene database after remote changes succeed, and forwarding reads and
 * refreshes to the pedestal repository. Each private wrapper suspends in suspendCoroutine and
 * hands the continuation to a matching callback class, which resumes it when the service answers.
 * Public mutators call a wrapper first. They touch the local database through DBUtil or
 * sceneFtsDao, or send a tab signal, only when the wrapper returns true. The Flow variants run
 * this inside a cold flow that emits exactly one Result per collection. The one piece of shared
 * mutable state is the scene-list-empty map, whose setter pushes a refresh signal into a conflated
 * channel.
 */
package com.calverex.smart.scene.repository.repository

import android.content.Context
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.CountLimit
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.db.SceneEntity
import com.calverex.smart.scene.repository.util.DBUtil
import com.calverex.smart.scene.repository.util.RelationUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.ReplaceWith
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Scene repository backed by the scene service, the local scene database and the pedestal repository.
 */
@Singleton
internal class DefaultSceneRepository @Inject constructor(
    private val sceneService: ISceneService,
    private val sceneDb: SceneDataBase,
    private val context: Context,
    private val scenePedestalRepository: ScenePedestalRepository<NormalScene>,
) : SceneRepository {

    /**
     * A conflated channel holds only the latest unreceived value, so trySend never waits. Several
     * signals sent before a collector reads them collapse into one.
     */
    private val _refreshTabMoreIcon = Channel<Boolean>(Channel.CONFLATED)

    /**
     * receiveAsFlow consumes from the single channel, so with several collectors each signal
     * reaches only one of them.
     */
    override fun getRefreshTabMoreIcon(): Flow<Boolean> = _refreshTabMoreIcon.receiveAsFlow()

    /**
     * Both manual and automation start as not empty until a caller assigns a new map.
     */
    private var _sceneListIsEmpty: Map<SceneType, Boolean> = mutableMapOf(
        SceneType.SCENE_TYPE_MANUAL to false,
        SceneType.SCENE_TYPE_AUTOMATION to false,
    )

    /**
     * Assignment replaces the whole map; entries are not merged with the previous ones.
     */
    override var sceneListIsEmpty: Map<SceneType, Boolean>
        get() = _sceneListIsEmpty
        set(value) {
            _sceneListIsEmpty = value
            // Every assignment signals a refresh, even when the new map equals the old one, and
            // the payload is always true.
            _refreshTabMoreIcon.trySend(true)
        }

    /**
     * Delete Scene Batch Data.
     * @param sceneIds scene to be deleted id list
     */
    private suspend fun deleteBatchSceneData(
        relationId: Long,
        sceneIds: List<String>
    ) = suspendCoroutine {
        // Suspends until DeleteBatchSceneDataCallback resumes. A null success value arrives here
        // as false.
        sceneService.baseService().deleteBatchSceneData(
            relationId,
            sceneIds,
            DeleteBatchSceneDataCallback(it)
        )
    }

    /**
     * Delete Scene Data
     * @param sceneId scene to be deleted id
     */
    private suspend fun deleteSceneData(relationId: Long, sceneId: String) =
        suspendCoroutine {
            // Resumes with the service's own Boolean, so a reported false reaches deleteScene
            // unchanged.
            sceneService.baseService().deleteSceneWithHomeId(
                relationId,
                sceneId,
                DeleteSceneDataCallback(it)
            )
        }

    /**
     * Disable the automation scene with specific scene id
     * @param sceneId The automation scene id to be disabled
     */
    private suspend fun disableAutomation(sceneId: String) = suspendCoroutine {
        // DisableAutomationCallback resumes with true on any success, so this returns false on no
        // path.
        sceneService.baseService().disableAutomation(sceneId, DisableAutomationCallback(it))
    }

    /**
     * Enable the automation scene with specific scene id
     * @param sceneId The automation scene id to be enabled
     */
    private suspend fun enableAutomation(sceneId: String) = suspendCoroutine {
        sceneService.baseService().enableAutomation(sceneId, EnableAutomationCallback(it))
    }

    /**
     * Modify Room Batch Scene Data.
     * @param sceneIds scene id list to be modified for room
     * @param roomIds room id list of the ids after scene id.
     */
    private suspend fun modifyRoomsBatchSceneData(
        relationId: Long,
        sceneIds: String,
        roomIds: String
    ) = suspendCoroutine {
        // Both ids stay comma-joined strings for the service; only modifyRoomsBatchScene splits
        // them for the database.
        sceneService.baseService().modifyRoomBatchSceneData(
            relationId,
            sceneIds,
            roomIds,
            ModifyRoomsBatchSceneDataCallback(it)
        )
    }

    /**
     * Save Recommendation Scene Data.
     * @param recommendId unique recommendation scene id
     * @param scene the recommended scene
     */
    private suspend fun saveRecommendSceneData(
        relationId: Long,
        recommendId: String,
        scene: NormalScene?
    ) = suspendCoroutine {
        // The action string "save" selects saving. handleDislikeRecommendSceneData calls the same
        // handleRecommend with "remove".
        sceneService.recommendService()
            .handleRecommend(relationId, recommendId, "save", scene, SaveRecommendSceneDataCallback(it))
    }

    /**
     * Sort Scene List Data.
     * @param sceneIds sorted scene order id list
     */
    private suspend fun sortSceneListData(
        relationId: Long,
        sceneIds: List<String>
    ) = suspendCoroutine {
        // The order of sceneIds is sent as given. The callback resumes with true on any success.
        sceneService.baseService().sortSceneList(
            relationId,
            sceneIds,
            SortSceneListDataCallback(it)
        )
    }

    /**
     * Removes only the local copy. deleteScene is the path that deletes on the service first.
     */
    override suspend fun deleteDbScene(sceneId: String) {
        DBUtil.deleteDbScene(sceneId, sceneDb, sceneService)
    }

    /**
     * The result type is Result<Boolean>, fixed by EnableAutomationWithTimeCallback. Unlike
     * switchAutomation, the local database is not updated.
     */
    override suspend fun enableAutomationWithTime(sceneId: String, time: Int) = suspendCoroutine {
        sceneService.baseService()
            .enableAutomationWithTime(sceneId, time, EnableAutomationWithTimeCallback(it))
    }

    /**
     * The relation id sent is RelationUtil.getRelationId(). A null CountLimit from the service is
     * returned as null.
     */
    override suspend fun getCountLimit(relationId: Long?): CountLimit? = suspendCoroutine {
        sceneService.baseService().getCountLimit(RelationUtil.getRelationId(), GetCountLimitCallback(it))
    }

    @Deprecated(
        "not recommend to use",
        ReplaceWith(
            "dislikeRecommend(relationId, recommendId, recommendSource)",
            "com.calverex.smart.scene.repository.api.RecommendRepository"
        )
    )
    override suspend fun handleDislikeRecommendSceneData(
        relationId: Long?,
        recommendId: String,
        scene: NormalScene?,
    ) =
        suspendCoroutine {
            // Uses the "remove" action. The callback resumes with true on any success, whatever
            // value the service reports.
            sceneService.recommendService()
                .handleRecommend(RelationUtil.getRelationId(), recommendId, "remove", scene, HandleDislikeRecommendSceneDataCallback(it))
        }

    override suspend fun saveRecommendScene(
        relationId: Long?,
        recommendId: String,
        scene: NormalScene?,
    ): Boolean {
        // A manual recommendation is saved enabled and with no conditions. A null scene skips this
        // and is still sent.
        if (scene?.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
            scene.conditions = null
            scene.isEnabled = true
        }
        // saveRecommendSceneData resumes with true on every successful callback, so the tab signal
        // follows every save that does not fail.
        return saveRecommendSceneData(RelationUtil.getRelationId(), recommendId, scene).also {
            if (it) {
                // The tab is chosen from the conditions left after the step above. A manual scene,
                // or a null scene, gives SCENE_TYPE_MANUAL; a scene with at least one condition
                // gives SCENE_TYPE_AUTOMATION.
                val tabType = when (scene?.conditions.isNullOrEmpty()) {
                    true -> SceneType.SCENE_TYPE_MANUAL
                    else -> SceneType.SCENE_TYPE_AUTOMATION
                }
                // Sends without suspending. The pair pairs the tab type with true.
                scenePedestalRepository.internalSceneTab.trySend(tabType to true)
            }
        }
    }

    override suspend fun sortSceneList(
        relationId: Long?,
        sceneIds: List<String>
    ): Boolean {
        // The local order is rewritten only after the service accepts the new order.
        return sortSceneListData(RelationUtil.getRelationId(), sceneIds).also {
            if (it) {
                val sceneEntityList = mutableListOf<SceneEntity>()
                // The index is the position in sceneIds even when some ids have no local row. For
                // example, [a, b, c] with b missing stores a at 0 and c at 2.
                sceneIds.forEachIndexed { idx, id ->
                    sceneDb.sceneFtsDao().searchScene(id)?.let { sce ->
                        sce.index = idx
                        sceneEntityList.add(sce)
                    }
                }
                // All found rows are written back in one call after the loop.
                sceneDb.sceneFtsDao().insertAll(sceneEntityList)
            }
        }
    }

    /**
     * `enabled` is the current state and the call flips it. enabled = true disables the automation
     * and, on success, stores false locally.
     */
    override suspend fun switchAutomation(sceneId: String, enabled: Boolean): Boolean {
        return if (enabled) {
            disableAutomation(sceneId)
        } else {
            enableAutomation(sceneId)
        }.also {
            if (it) {
                // Writes the new state, the inverse of `enabled`, so the local row matches the
                // service.
                DBUtil.modifyDbScene(sceneId, !enabled, sceneDb, sceneService)
            }
        }
    }

    override suspend fun switchDbAutomation(sceneId: String, enabled: Boolean) {
        // Stores `enabled` as given, with no service call. This differs from switchAutomation,
        // which stores the inverse.
        DBUtil.modifyDbScene(sceneId, enabled, sceneDb, sceneService)
    }

    override fun deleteBatchScene(
        relationId: Long?,
        sceneIds: List<String>
    ): Flow<Result<Boolean>> =
        flow {
            try {
                // Remote deletion comes first, so local rows are removed only after the service
                // confirms.
                if (deleteBatchSceneData(RelationUtil.getRelationId(), sceneIds)) {
                    DBUtil.deleteBatchDbScene(sceneIds, sceneDb, sceneService)
                    emit(Result.Success(true))
                } else {
                    emit(Result.Error(Exception("Batch delete scenes failed!")))
                }
            } catch (e: Exception) {
                // An exception from either the service wait or the database step becomes a
                // Result.Error instead of failing the flow.
                emit(Result.Error(e))
            }
        }

    override fun deleteScene(relationId: Long?, sceneId: String): Flow<Result<Boolean>> =
        flow {
            try {
                // Same order as the batch variant: the local row is deleted only if the service
                // reports true.
                if (deleteSceneData(RelationUtil.getRelationId(), sceneId)) {
                    DBUtil.deleteDbScene(sceneId, sceneDb, sceneService)
                    emit(Result.Success(true))
                } else {
                    emit(Result.Error(Exception("Delete scene failed!")))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }

    override fun modifyRoomsBatchScene(
        relationId: Long?,
        sceneIds: String,
        roomIds: String
    ): Flow<Result<Boolean>> =
        flow {
            try {
                if (modifyRoomsBatchSceneData(RelationUtil.getRelationId(), sceneIds, roomIds)) {
                    // Both strings are split on commas, so "s1,s2" becomes [s1, s2]. An empty
                    // string splits to one empty element.
                    DBUtil.modifyRoomBatchDbScene(
                        sceneIds.split(","),
                        roomIds.split(","),
                        sceneDb
                    )
                    emit(Result.Success(true))
                } else {
                    // Reached when the callback reported null or false.
                    emit(Result.Error(Exception("Batch modify rooms of scenes failed!")))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }

    /**
     * This and the methods below forward their arguments unchanged to scenePedestalRepository,
     * including the nullable relationId.
     */
    override suspend fun refreshSimpleSceneAll(relationId: Long?) {
        return scenePedestalRepository.refreshSimpleSceneAll(relationId)
    }

    override suspend fun refreshSimpleScenesByType(relationId: Long?, type: Int, offset: Int?, limit: Int?) {
        return scenePedestalRepository.refreshSimpleScenesByType(relationId,type, offset, limit)
    }

    override suspend fun saveEditScene(flag: Boolean?, relationId: Long?, scene: NormalScene): NormalScene? {
        return scenePedestalRepository.saveEditScene(flag,relationId,scene)
    }

    override suspend fun getRemoteSimpleSceneAll(relationId: Long?): Result<List<NormalScene>> {
        return scenePedestalRepository.getRemoteSimpleSceneAll(relationId)
    }

    override suspend fun getSceneALlMemberCache(relationId: Long?): List<NormalScene> {
        return scenePedestalRepository.getSceneALlMemberCache(relationId)
    }

    override suspend fun getSceneAll(relationId: Long?): List<NormalScene> {
        return scenePedestalRepository.getSceneAll(relationId)
    }

    override suspend fun getSceneDetail(relationId: Long?, sceneId: String, refresh: Boolean): NormalScene? {
        return scenePedestalRepository.getSceneDetail(relationId,sceneId,refresh)
    }

    override suspend fun getSceneDetailDataOnly(relationId: Long?, sceneId: String): NormalScene? {
        return scenePedestalRepository.getSceneDetailDataOnly(relationId,sceneId)
    }

    override suspend fun getSceneDetailFromNet(relationId: Long?, sceneId: String): NormalScene? {
        return scenePedestalRepository.getSceneDetailFromNet(relationId,sceneId)
    }

    override fun getSceneTab(): Flow<Pair<SceneType, Boolean>> {
        // saveRecommendScene sends into the pedestal's internalSceneTab; this method exposes the
        // pedestal's sceneTab.
        return scenePedestalRepository.sceneTab
    }

    override suspend fun getSimpleScene(relationId: Long?, sceneId: String): NormalScene? {
        return scenePedestalRepository.getSimpleScene(relationId,sceneId)
    }

    override fun getSimpleSceneAll(relationId: Long?): Flow<List<NormalScene>> {
        return scenePedestalRepository.getSimpleSceneAll(relationId)
    }

    override suspend fun getSimpleSceneAllByDevice(relationId: Long?, devId: String): List<NormalScene> {
        return scenePedestalRepository.getSimpleSceneAllByDevice(relationId,devId)
    }

    override suspend fun getSimpleSceneAllByDeviceFromRemote(relationId: Long?, devId: String): List<NormalScene> {
        return scenePedestalRepository.getSimpleSceneAllByDeviceFromRemote(relationId,devId)
    }

    override suspend fun getSimpleSceneFromLocal(relationId: Long?, sceneId: String): NormalScene? {
        return scenePedestalRepository.getSimpleSceneFromLocal(relationId,sceneId)
    }

    override fun getSimpleSceneListByType(relationId: Long?, type: Int): Flow<List<NormalScene>> {
        return scenePedestalRepository.getSimpleSceneListByType(relationId,type)
    }

}
