/*
 * Keeps a local scene database in step with the remote scene service and serves scenes from either
 * side. Each refresh fetches a list over ISceneService and stops quietly on a failed result.
 * Otherwise it probes the database, then, holding writeLock, reads the matching local rows,
 * deletes rows the remote no longer lists, and updates or inserts the rest. Detail reads prefer a
 * full local row; failing that they fetch, fill in missing fields, save and re-read. Callback APIs
 * of the service become suspend calls, and a conflated channel announces which scene type changed
 * after an edit is saved.
 */
package com.calverex.smart.scene.repository.repository

import android.content.Context
import android.database.SQLException
import com.calverex.scene.core.enumerate.MatchType
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.sceneTypeArray
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.db.SceneEntity
import com.calverex.smart.scene.repository.util.CacheLoaderUtil
import com.calverex.smart.scene.repository.util.DBUtil
import com.calverex.smart.scene.repository.util.GeofenceUtil
import com.calverex.smart.scene.repository.util.RelationUtil
import com.calverex.smart.scene.repository.util.RepositoryAnalysisUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultScenePedestalRepository @Inject constructor(
    private val sceneService: ISceneService,
    private val sceneDb: SceneDataBase,
    private val context: Context,
) : ScenePedestalRepository<NormalScene> {

    companion object {
        const val TAG = "DefaultScenePedestalRepository"
    }

    /**
     * Conflated, so it holds only the latest (scene type, flag) pair: trySend never waits, and a
     * newer pair replaces an unread older one.
     */
    private val _sceneTab = Channel<Pair<SceneType, Boolean>>(Channel.CONFLATED)

    /**
     * Exposes the same channel for sending; anything sent here reaches sceneTab collectors.
     */
    override val internalSceneTab: Channel<Pair<SceneType, Boolean>>
        get() = _sceneTab

    /**
     * receiveAsFlow reads from one shared channel, so each pair goes to a single collector even
     * when several are collecting.
     */
    override val sceneTab: Flow<Pair<SceneType, Boolean>>
        get() = _sceneTab.receiveAsFlow()

    /**
     * Serialises saveIntoDataBase, so a full refresh and a by-type refresh cannot interleave their
     * read, diff and write steps.
     */
    private val writeLock = Mutex()

    /**
     * 检查数据库是否可打开，如果数据库文件损坏则抛出异常
     */
    private fun checkDatabaseCanOpen(relationId: Long) {
        // Reads every scene of the relation only to prove the database opens; the rows are
        // discarded.
        try {
            DBUtil.getAllScenesInDb(relationId.toString(), sceneDb)
        } catch (e: SQLException) {
            L.e(TAG, e.message, e)
            // Reporting is wrapped on its own, so a failure while sending the event cannot hide
            // the original SQLException.
            try {
                if (e.message?.contains("file is not a database") == true) {
                    RepositoryAnalysisUtil.eventMap("thing_xz3n741ev9u749aepms6iaafh8be5obg")
                }
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
            }
            // Rethrown so the refresh stops before any delete or insert touches the file.
            throw e
        }
    }

    /**
     * 保存到数据库
     *
     * @param relationId 关联ID
     * @param result 网络请求结果
     * @param sceneTypeInt 所有场景传null，指定类型场景数据传入其id
     */
    private suspend fun saveIntoDataBase(
        relationId: Long?,
        result: Result<List<NormalScene>>,
        sceneTypeInt: Int? = null,
    ) {
        writeLock.withLock {
            // A null type means a full refresh, so the whole local set is compared; a given type
            // limits both the comparison and any later delete to that type.
            val localData: List<NormalScene> = if (null == sceneTypeInt) {
                // 查询一次本地所有数据
                getSceneAll(relationId)
            } else {
                // 查询一次本地指定场景类型数据库数据
                getScenesByType(relationId, sceneTypeInt)
            }

            // Deletes and writes also run while the lock is held, so another saveIntoDataBase call
            // cannot change the rows between the read and the diff.
            calculatesDiffAndSave(localData, result, sceneTypeInt, relationId)
        }
    }

    /**
     * 场景详情数据缺失通过其他接口获取补充
     */
    private suspend fun sceneDetailNetDataSupplement(relationId: Long, sceneDetailData: NormalScene?) {
        // Mutates the passed scene in place; a null scene is left as it is.
        sceneDetailData ?: return

        // 条件为空时补充一个占位条件，只补充不保存
        if (sceneDetailData.conditions.isNullOrEmpty()) {
            // The placeholder condition with entityType 99 is set on the object only; nothing here
            // writes it to the database.
            val conditions = SceneCondition()
            conditions.entityType = 99
            sceneDetailData.conditions = listOf(conditions)
        }

        // 补充动作中所执行场景的名字
        sceneDetailData.actions?.forEach { sceneAction ->
            if (sceneTypeArray.contains(sceneAction.actionExecutor)) {
                // Each action is looked up on its own. getSimpleScene tries the database first and
                // then the network, and a failure is only logged, so the remaining actions are
                // still filled.
                try {
                    val simpleScene =
                        getSimpleScene(relationId, sceneAction.entityId ?: "")
                    // Falls back to the detail scene's own name when the referenced scene is not
                    // found; a null entityId is looked up as an empty id.
                    sceneAction.entityName = simpleScene?.name ?: sceneDetailData.name
                } catch (e: Exception) {
                    L.e(
                        TAG,
                        "sceneDetailNetDataSupplement, getSceneDetailData(From net) exception. " + "${e.message}-${e.cause}"
                    )
                }
            }
        }
    }

    /**
     * 计算差异并保存到数据库
     */
    private fun calculatesDiffAndSave(
        localData: List<NormalScene>,
        result: Result<List<NormalScene>>,
        sceneTypeInt: Int?,
        relationId: Long?
    ) {
        // 本地有数据时才需要删除差异数据
        if (localData.isNotEmpty()) {
            // The remote returned nothing, so every local row in scope is removed, and with no
            // remote data nothing is inserted further down.
            if (result.data.isNullOrEmpty()) {
                if (null == sceneTypeInt) {
                    // 删除数据库所有数据
                    DBUtil.deleteDbSceneAll(relationId.toString(), sceneDb)
                } else {
                    // 删除数据库该类型的所有本地数据
                    DBUtil.deleteDbScenesByType(relationId.toString(), sceneTypeInt, sceneDb)
                }
            } else {
                val localDataCopy = localData.toMutableList()
                L.i(
                    TAG,
                    "localData size: ${localDataCopy.size}, " + "remoteData size: ${result.data!!.size}"
                )

                // Scenes without an id are left out of both id lists.
                val localSceneIds = localDataCopy.mapNotNull { it.id }
                val remoteSceneIds = result.data!!.mapNotNull { it.id }
                // Starts as every local id; removing the remote ids leaves the ones gone from the
                // server. Example: local [a, b, c] and remote [b, c, d] leave [a] to delete.
                val toDelLocalSceneIds = localSceneIds.toMutableList()

                // When no remote scene has an id this is skipped, so every local id stays in the
                // list and is deleted below.
                if (remoteSceneIds.isNotEmpty()) {
                    // removeAll returns false when no remote id was present locally. That only
                    // changes the log; the list then still holds every local id.
                    val success = toDelLocalSceneIds.removeAll(remoteSceneIds)
                    if (success) {
                        L.i(
                            TAG,
                            "remoteSceneIds size: ${remoteSceneIds.size}, " + "after removeAll remoteSceneIds, toDelLocalSceneIds size: ${toDelLocalSceneIds.size}"
                        )
                    } else {
                        L.e(
                            TAG,
                            "toDelLocalSceneIds removeAll remoteSceneIds to get batchDelDataList failed, will del all localData."
                        )
                    }
                }

                // Catches duplicated local rows: when every local id is still remote but the local
                // list is longer, the copies are the only difference. For local ids [a, a, b] and
                // remote [a, b], removeAll leaves nothing to delete while 3 > 2, so the local scenes
                // being refreshed are dropped and rewritten below. Rows with a null id count in the
                // size but not in the id lists.
                val isRemoteIncomplete = localDataCopy.size > result.data!!.size

                // Stale ids take priority; the duplicate check runs only when no stale id was
                // found.
                if (toDelLocalSceneIds.isNotEmpty()) {
                    DBUtil.deleteBatchDbScene(toDelLocalSceneIds, sceneDb, sceneService)
                } else if (isRemoteIncomplete) {
                    L.e(TAG, "delete all scene data in relationId: $relationId when data duplication occurs.")
                    if (null == sceneTypeInt) {
                        DBUtil.deleteDbSceneAll(relationId.toString(), sceneDb)
                    } else {
                        DBUtil.deleteDbScenesByType(relationId.toString(), sceneTypeInt, sceneDb)
                    }
                }
            }
        }

        // 手动场景不需要更新围栏ID
        if (SceneType.SCENE_TYPE_MANUAL.type != sceneTypeInt) {
            // 更新围栏ID
            GeofenceUtil.resetGeofence(sceneService)
        }

        // Manual list: scenes whose ruleGenre is manual or that carry no conditions.
        val triggerStartListNetData: List<NormalScene>? = result.data?.filter {
            it.ruleGenre == SceneType.SCENE_TYPE_MANUAL.type || it.conditions.isNullOrEmpty()
        }

        // Automation list: automation ruleGenre or non-empty conditions. Each filter is tested on
        // every scene independently of the other.
        val sceneStartListNetData: List<NormalScene>? = result.data?.filter {
            it.ruleGenre == SceneType.SCENE_TYPE_AUTOMATION.type || !it.conditions.isNullOrEmpty()
        }

        // 更新自己的数据库到最新的网络数据
        val addSceneEntityList = ArrayList<SceneEntity>()
        // 手动场景
        triggerStartListNetData?.forEachIndexed { index, scene ->
            addSceneEntityList.add(scene.mapToEntity(index))
        }
        // 自动化
        sceneStartListNetData?.forEachIndexed { index, scene ->
            addSceneEntityList.add(scene.mapToEntity(index))
        }

        // The index restarts at 0 for each list: with 2 manual and 3 automation scenes the
        // entities get indexes 0, 1, 0, 1, 2. Nothing is written when the remote data is null or
        // empty.
        if (addSceneEntityList.isNotEmpty()) {
            // An alias, not a copy: removing from it below also removes from addSceneEntityList.
            val remoteSceneEntityList = addSceneEntityList

            // 先更新，再新增；
            val remoteIds = remoteSceneEntityList.mapNotNull { it.sceneId }

            // Only rows whose sceneId matches a remote id come back; entities without a sceneId
            // are never matched and fall through to insertion.
            val localSceneList: List<SceneEntity>? =
                sceneDb.sceneFtsDao().selectScenesWithSceneIds(remoteIds)
            L.d(TAG, "localSceneList size: ${localSceneList?.size ?: 0}.")
            val localSceneListMap: Map<String?, SceneEntity>? = localSceneList?.associateBy { it.sceneId }

            L.i(TAG, "localSceneListMap size: ${localSceneListMap?.size ?: 0}.")

            val alreadyInDbRemoteSceneList = ArrayList<SceneEntity>()
            if (!localSceneList.isNullOrEmpty()) {
                // 循环相当于Join计算
                for (remoteScene in remoteSceneEntityList) {
                    // Copies the existing rowid onto the remote entity so batchUpdate can target
                    // that row.
                    localSceneListMap?.get(remoteScene.sceneId)?.let { oldFlag ->
                        remoteScene.rowid = oldFlag.rowid
                        alreadyInDbRemoteSceneList.add(remoteScene)
                    }
                }
            }

            val toInsertDbSceneList = ArrayList<SceneEntity>()
            if (alreadyInDbRemoteSceneList.isNotEmpty()) {
                // removeAll matches by SceneEntity equality; if it removes nothing, the else
                // branch filters by sceneId against the local key set instead.
                val removeSuccess = remoteSceneEntityList.removeAll(alreadyInDbRemoteSceneList)
                if (removeSuccess) {
                    L.i(
                        TAG,
                        "alreadyInDbRemoteSceneList size: ${alreadyInDbRemoteSceneList.size}, " + "after removeAll alreadyInDbRemoteSceneList, toInsertDbSceneList size: ${remoteSceneEntityList.size}"
                    )

                    toInsertDbSceneList.addAll(remoteSceneEntityList)
                } else {
                    L.e(
                        TAG,
                        "remoteSceneEntityList removeAll alreadyInDbRemoteSceneList to get toInsertDataList failed. change way!"
                    )

                    val localSceneIdSet = localSceneListMap?.keys ?: emptySet()
                    val tempDataList = remoteSceneEntityList.filter {
                        it.sceneId !in localSceneIdSet
                    }

                    toInsertDbSceneList.addAll(tempDataList)
                }

                L.e(TAG, "to update list size: ${alreadyInDbRemoteSceneList.size}")
                alreadyInDbRemoteSceneList.forEach {
                    L.d(TAG, "${it.name} now index: ${it.index}, rowid: ${it.rowid}")
                }
                // The returned count is only logged; a shortfall is not retried.
                val updatedRowsCount =
                    sceneDb.sceneFtsDao().batchUpdate(alreadyInDbRemoteSceneList)
                L.e(TAG, "updated RowsCount: $updatedRowsCount.")
            } else {
                toInsertDbSceneList.addAll(remoteSceneEntityList)
            }

            if (toInsertDbSceneList.isNotEmpty()) {
                L.e(TAG, "to insert list size: ${toInsertDbSceneList.size}")
                // Remote scenes with no matching row become new rows; the returned row ids are
                // only logged.
                val insertedRowIds = sceneDb.sceneFtsDao().insertAll(
                    toInsertDbSceneList
                )
                L.e(TAG, "inserted rowIds size: ${insertedRowIds.size}")
            }

        }

        L.i(TAG, "sceneType: $sceneTypeInt refresh done.")
    }

    override suspend fun refreshSimpleScenesByType(
        relationId: Long?,
        sceneType: Int,
        scope: Int?,
        page: Int?,
    ) {
        val rId = RelationUtil.getRelationId()

        val result = getRemoteSimpleScenesByType(rId, sceneType, scope, page)

        // A failed fetch leaves the database untouched, so old rows stay until a later successful
        // refresh.
        if (!result.succeeded) {
            return
        }

        // 检查数据库是否可打开，如果文件损坏直接抛异常
        checkDatabaseCanOpen(rId)

        // Passing sceneType limits the diff and any deletion to that type.
        saveIntoDataBase(rId, result, sceneType)
    }

    override suspend fun refreshSimpleSceneAll(relationId: Long?) {
        val rId = RelationUtil.getRelationId()

        val result = getRemoteSimpleSceneAll(rId)

        if (!result.succeeded) {
            return
        }

        // 检查数据库是否可打开，如果文件损坏直接抛异常
        checkDatabaseCanOpen(rId)

        // No type is passed, so the full local set is compared and may be deleted as a whole.
        saveIntoDataBase(rId, result)
    }

    override suspend fun getSceneAll(relationId: Long?): List<NormalScene> {
        val rId = RelationUtil.getRelationId()

        // A null query result becomes an empty list, which calculatesDiffAndSave treats as having
        // no local data.
        val result = DBUtil.getAllScenesInDb(rId.toString(), sceneDb)?.map {
            it.mapToNormalScene()
        } ?: emptyList()

        return result
    }

    /**
     * Always goes to the network and never writes the database. Any failure is logged and null is
     * returned. If supplementing fails after the fetch, the fetched scene is still returned.
     */
    override suspend fun getSceneDetailDataOnly(relationId: Long?, sceneId: String): NormalScene? {
        var sceneDetailData: NormalScene? = null
        val rId = relationId ?: RelationUtil.getRelationId()

        try {
            sceneDetailData = getSceneDetailDataV1(rId, sceneId, null, true)
            sceneDetailNetDataSupplement(rId, sceneDetailData)
        } catch (e: Exception) {
            L.e(
                TAG,
                "getSceneDetailDataOnly exception. " + "${e.message}-${e.cause}"
            )
        }

        return sceneDetailData
    }

    /**
     * Database only, with no network fallback.
     */
    override suspend fun getSimpleSceneFromLocal(relationId: Long?, sceneId: String): NormalScene? {
        return DBUtil.getDbScene(sceneId, sceneDb)
    }

    /**
     * A local row is returned as is, full or simple. Only a missing row triggers a network fetch,
     * whose errors reach the caller and whose result is not saved.
     */
    override suspend fun getSimpleScene(relationId: Long?, sceneId: String): NormalScene? {
        val dbScene = DBUtil.getDbScene(sceneId, sceneDb)
        if (dbScene == null) {
            return getSceneDetailDataV1(relationId, sceneId, null, true)
        } else {
            return dbScene
        }
    }


    override suspend fun getSceneDetail(
        relationId: Long?,
        sceneId: String,
        breakLocal: Boolean,
    ): NormalScene? {
        val rId = RelationUtil.getRelationId()

        // 优先从本地取数据
        val localDetailScene = DBUtil.getDbScene(sceneId, sceneDb)
        L.i(
            TAG,
            "getSceneDetail, getSceneDetailData(In db) isFullData: ${localDetailScene?.isFullData}"
        )

        // When breakLocal is true the cache check is skipped and the network is always asked.
        if (!breakLocal) {
            // 本地有满数据数据，直接返回, 此处不做时效校验...
            if (localDetailScene?.isFullData == true) {
                return localDetailScene
            }
        }

        try {
            // 不能仅是本地没有，才去取数据，如果只是简易数据，也需要去网络取
            val serverSceneDetailData = getSceneDetailDataV1(rId, sceneId, localDetailScene?.ruleGenre, true)
            sceneDetailNetDataSupplement(rId, serverSceneDetailData)

            // Starts as the local row, so a null server answer returns what the database had:
            // simple data, full data or null.
            var sceneDetailData = localDetailScene

            if (serverSceneDetailData != null) {
                // 保存网络数据后从数据库重新读取
                DBUtil.saveDetailScene(rId, serverSceneDetailData, sceneDb, sceneService)
                // Re-reading returns the scene as saveDetailScene stored it, not the server
                // object.
                sceneDetailData = DBUtil.getDbScene(sceneId, sceneDb)
            }

            return sceneDetailData
        } catch (e: Exception) {
            L.e(
                TAG,
                "getSceneDetail, getSceneDetailDataV1(From net) exception. ${e.message}-${e.cause}"
            )

            // A network or save failure falls back to the local row, which may be simple data or
            // null.
            return localDetailScene
        }
    }

    override suspend fun getSceneDetailFromNet(
        relationId: Long?,
        sceneId: String,
    ): NormalScene? {
        val rId = RelationUtil.getRelationId()

        // Unlike getSceneDetail, network errors reach the caller. A non-null scene is supplemented
        // and saved, and the in-memory object is returned rather than a database re-read.
        val serverSceneDetailData = getSceneDetailDataV1(rId, sceneId, null, true)
        sceneDetailNetDataSupplement(rId, serverSceneDetailData)
        if (serverSceneDetailData != null) {
            DBUtil.saveDetailScene(rId, serverSceneDetailData, sceneDb, sceneService)
        }
        return serverSceneDetailData
    }

    override fun getSimpleSceneAll(relationId: Long?): Flow<List<NormalScene>> {
        val rId = RelationUtil.getRelationId()

        // Delegates to a cache flow over the database for the whole relation; what it emits is
        // decided by CacheLoaderUtil.
        return CacheLoaderUtil.getCacheFlow(
            relationId = rId,
            sceneDb = sceneDb
        )
    }

    override suspend fun getSimpleSceneAllByDevice(relationId: Long?, deviceId: String): List<NormalScene> {
        val rId = RelationUtil.getRelationId()

        // Filters the local copy. A scene matches when any condition targets the device, any
        // action targets it directly, or extService reports the device inside an action's group.
        // Null condition or action lists count as no match.
        val allListScene = getSceneAll(rId)

        // 条件设备和动作设备(单控和群组)
        val result = allListScene.filter { sceneItem: NormalScene ->
            (sceneItem.conditions?.any { it.entityId == deviceId }
                ?: false) || (sceneItem.actions?.any {
                it.entityId == deviceId || sceneService.extService()
                    .groupHasDevice(it, deviceId)
            } ?: false)
        }

        return result
    }

    override suspend fun getSimpleSceneAllByDeviceFromRemote(relationId: Long?, deviceId: String): List<NormalScene> {
        val rId = RelationUtil.getRelationId()

        // Same filter over a fresh network list; a failed fetch gives an empty list, and nothing
        // is saved.
        val allListScene = getRemoteSimpleSceneAll(rId)

        // 条件设备和动作设备(单控和群组)
        return allListScene.data?.filter { sceneItem: NormalScene ->
            (sceneItem.conditions?.any { it.entityId == deviceId }
                ?: false) || (sceneItem.actions?.any {
                it.entityId == deviceId || sceneService.extService()
                    .groupHasDevice(it, deviceId)
            } ?: false)
        } ?: emptyList()
    }

    override suspend fun getScenesByType(relationId: Long?, sceneTypeInt: Int): List<NormalScene> {
        val rId = RelationUtil.getRelationId()

        // A null query result becomes an empty list.
        val result = DBUtil.getScenesByTypeInDb(rId.toString(), sceneTypeInt, sceneDb)?.map {
            it.mapToNormalScene()
        } ?: emptyList()

        return result
    }

    override fun getSimpleSceneListByType(
        relationId: Long?,
        sceneTypeInt: Int
    ): Flow<List<NormalScene>> {
        val rId = RelationUtil.getRelationId()

        // The same cache flow, limited to one scene type.
        return CacheLoaderUtil.getCacheFlow(
            relationId = rId,
            sceneDb = sceneDb,
            sceneType = sceneTypeInt
        )
    }

    override suspend fun saveScene(relationId: Long?, scene: NormalScene): NormalScene? {
        val rId = relationId ?: RelationUtil.getRelationId()

        // Bridges the service callback into a suspend call; onError resumes with an exception
        // whose text is the code and the message joined by a dash.
        val sceneResult = suspendCoroutine<NormalScene?> { continuation ->
            val callback = object : IResultCallback<NormalScene?> {
                override fun onSuccess(result: NormalScene?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(Exception("$errorCode-$errorMessage"))
                }
            }
            sceneService.baseService().saveScene(rId, scene, callback)
        }
        return sceneResult
    }

    override suspend fun getRemoteSimpleSceneAll(relationId: Long?): Result<List<NormalScene>> {
        // Errors are wrapped in Result.Error instead of thrown and carry only errorMessage; the
        // refresh callers check succeeded and stop.
        return suspendCoroutine<Result<List<NormalScene>>> { continuation ->
            val callback = object : IResultCallback<List<NormalScene>> {
                override fun onSuccess(result: List<NormalScene>) {
                    continuation.resume(Result.Success(result))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(TAG, "getRemoteSimpleSceneAll relationId: $relationId, error: $errorCode-$errorMessage")
                    continuation.resume(Result.Error(Exception(errorMessage)))
                }
            }
            sceneService.baseService().getSimpleSceneAll(RelationUtil.getRelationId(), callback)
        }
    }

    override suspend fun getRemoteSimpleScenesByType(
        relationId: Long?,
        sceneType: Int,
        scope: Int?,
        page: Int?,
    ): Result<List<NormalScene>> {
        return suspendCoroutine<Result<List<NormalScene>>> { continuation ->
            val callback = object : IResultCallback<List<NormalScene>> {
                override fun onSuccess(result: List<NormalScene>) {
                    continuation.resume(Result.Success(result))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        TAG,
                        "getRemoteSimpleScenesByType sceneType: $sceneType, page: $page, scope: $scope, " +
                            "relationId: $relationId, error: $errorCode-$errorMessage"
                    )
                    continuation.resume(Result.Error(Exception(errorMessage)))
                }
            }
            sceneService.baseService().getHomeSimpleScenesByType(
                RelationUtil.getRelationId(), sceneType, scope, page, callback
            )
        }
    }

    /**
     * The same request as getSceneDetailDataV1 with highest null and isGroupOuter true.
     */
    override suspend fun getSceneDetailData(relationId: Long?, sceneId: String): NormalScene? {
        val rId = relationId ?: RelationUtil.getRelationId()

        return suspendCoroutine<NormalScene?> { continuation ->
            val callback = object : IResultCallback<NormalScene?> {
                override fun onSuccess(result: NormalScene?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(Exception("$errorCode-$errorMessage"))
                }
            }
            sceneService.baseService().getSceneDetailV1(rId, sceneId, null, true, callback)
        }
    }

    override suspend fun getSceneDetailDataV1(
        relationId: Long?,
        sceneId: String,
        highest: Int?,
        isGroupOuter: Boolean,
    ): NormalScene? {
        val rId = relationId ?: RelationUtil.getRelationId()

        return suspendCoroutine<NormalScene?> { continuation ->
            val callback = object : IResultCallback<NormalScene?> {
                override fun onSuccess(result: NormalScene?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(Exception("$errorCode-$errorMessage"))
                }
            }
            sceneService.baseService().getSceneDetailV1(rId, sceneId, highest, isGroupOuter, callback)
        }
    }

    /**
     * Errors resume with an empty list, so a failure looks the same as having no scenes.
     */
    override suspend fun getSceneALlMemberCache(relationId: Long?): List<NormalScene> {
        return suspendCoroutine<List<NormalScene>> { continuation ->
            val callback = object : IResultCallback<List<NormalScene>> {
                override fun onSuccess(result: List<NormalScene>) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resume(emptyList())
                }
            }
            sceneService.baseService().getSceneALlMemberCache(RelationUtil.getRelationId(), callback)
        }
    }

    private suspend fun modifyScene(
        update: Boolean?,
        sceneId: String,
        scene: NormalScene,
    ): NormalScene? {
        // Reached from saveEditScene with a non-blank id; errors throw an exception joining code
        // and message.
        val sceneResult = suspendCoroutine<NormalScene?> { continuation ->
            val callback = object : IResultCallback<NormalScene?> {
                override fun onSuccess(result: NormalScene?) {
                    continuation.resume(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(Exception("$errorCode-$errorMessage"))
                }
            }
            // 手动场景无条件且始终启用
            if (scene.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                scene.conditions = null
                scene.isEnabled = true
            }
            sceneService.baseService().modifyScene(update, sceneId, scene, callback)
        }
        return sceneResult
    }

    override suspend fun saveEditScene(
        update: Boolean?,
        relationId: Long?,
        scene: NormalScene,
    ): NormalScene? {
        try {
            val rId = RelationUtil.getRelationId()

            // 手动场景保存前去掉条件，保存后在finally中恢复占位条件
            if (scene.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                scene.conditions = null
                scene.isEnabled = true
            }

            // Zero match types are replaced by ANY before sending; non-zero values pass through
            // unchanged.
            scene.matchType =
                if (scene.matchType == 0) MatchType.ANY.type else scene.matchType
            scene.subMatchType =
                if (scene.subMatchType == 0) MatchType.ANY.type else scene.subMatchType

            val sceneId = scene.id
            // A null or blank id means a new scene, which goes through saveScene; otherwise the
            // existing id is modified.
            val sceneResult = if (sceneId.isNullOrBlank()) {
                // Only new scenes carry needCleanGidSid; a null update leaves the field as it was.
                if (update != null) {
                    scene.needCleanGidSid = update
                }
                // New automation scenes are always sent enabled.
                if (scene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    scene.isEnabled = true
                }
                saveScene(rId, scene)
            } else {
                modifyScene(update, sceneId, scene)
            }

            // A result with no conditions gets the placeholder locally; a null result is skipped
            // by the safe calls.
            if (sceneResult?.conditions.isNullOrEmpty()) {
                val conditions = SceneCondition()
                conditions.entityType = 99
                sceneResult?.conditions = listOf(conditions)
            }

            // 情景保存成功，更新详情
            sceneResult?.let {
                // Tells sceneTab collectors which type changed; on the conflated channel this does
                // not suspend.
                _sceneTab.trySend(Pair(sceneResult.sceneType(), false))
                // 返回数据直接保存数据库
                if (scene.scenarioRule ?: true) {
                    DBUtil.saveDetailScene(
                        position = rId,
                        normalScene = sceneResult,
                        sceneDb = sceneDb,
                        sceneService = sceneService
                    )
                }
            }

            return sceneResult
        } catch (e: Exception) {
            // Logged and rethrown; the finally block still runs before the caller sees the error.
            L.e(TAG, "saveEditScene exception caught: ${e.message}", e)
            throw e
        } finally {
            // Runs on success and on failure: the caller's manual scene ends with only the
            // placeholder condition, not the conditions it had before the call.
            if (scene.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                val conditionsTemp = SceneCondition()
                conditionsTemp.entityType = 99
                scene.conditions = listOf(conditionsTemp)
            }
        }
    }
}
