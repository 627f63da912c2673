/*
 * Keeps the local scene and city tables in step with scene changes, sending every read and write
 * through the DAOs of the SceneDataBase it is given. Methods that remove, toggle or replace a
 * scene first read the stored row, so its conditions can go to GeofenceUtil before the row
 * changes. Most of the rest are thin pass-throughs that return a list at once or a Flow from the
 * DAO. No state is held here, so callers supply the database and the scene service on each call.
 */
package com.calverex.smart.scene.repository.util

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.repository.db.LocationEntity
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.db.SceneEntity
import com.calverex.smart.scene.repository.repository.conditionEntity2SceneCondition
import com.calverex.smart.scene.repository.repository.mapToEntity
import kotlinx.coroutines.flow.Flow

object DBUtil {
    fun deleteBatchDbScene(
        sceneIds: List<String>,
        sceneDb: SceneDataBase,
        sceneService: ISceneService
    ) {
        // Geofences are removed before the rows are deleted, because getDbScene needs the stored
        // row to find each scene's conditions. Ids with no row are skipped.
        sceneIds.forEach {
            getDbScene(it, sceneDb)?.also { scene ->
                GeofenceUtil.removeGeofence(scene.conditions, sceneService)
            }
        }
        // One DAO call deletes all the listed ids. The logged count can be lower than the list
        // size when some ids had no row.
        val affectedRowsCount = sceneDb.sceneFtsDao().deleteBatchScene(sceneIds)
        L.e("DefaultScenePedestalRepository", "deleteBatchScene affectedRowsCount: ${affectedRowsCount}.")
    }
    /**
     * 删除数据库中的指定场景。
     *
     * @param sceneId 要删除的场景的唯一标识符。
     */
    fun deleteDbScene(sceneId: String, sceneDb: SceneDataBase, sceneService: ISceneService) {
        // The lookup has to come before the delete, or no conditions would remain to pass to
        // removeGeofence.
        getDbScene(sceneId, sceneDb)?.also {
            GeofenceUtil.removeGeofence(it.conditions, sceneService)
        }
        sceneDb.sceneFtsDao().deleteScene(sceneId)
    }

    /**
     * 从数据库中查询指定场景的信息。
     *
     * @param sceneId 要查询的场景的唯一标识符。
     * @return 包含场景信息的 [NormalScene] 对象
     */
    fun getDbScene(sceneId: String, sceneDb: SceneDataBase): NormalScene? {
        val sceneEntity = sceneDb.sceneFtsDao().searchScene(sceneId)
        // Returns null when no row matches; otherwise the entity is mapped to a NormalScene.
        return sceneEntity?.let {
            sceneEntity.mapToNormalScene()
        }
    }

    /**
     * 更新数据库中指定场景的信息。
     *
     * @param sceneId 要更新的场景的唯一标识符。
     * @param enable 新的场景状态（激活/禁用）。
     */
    fun modifyDbScene(
        sceneId: String,
        enable: Boolean,
        sceneDb: SceneDataBase,
        sceneService: ISceneService
    ) {
        sceneDb.sceneFtsDao().searchScene(sceneId)?.also { deviceSceneEntity ->
            val sceneCondition = deviceSceneEntity.conditions?.map {
                conditionEntity2SceneCondition(it)
            }
            // The geofence switch runs even when the stored flag already equals enable; in that
            // case only the row write is skipped.
            GeofenceUtil.switchGeofence(sceneCondition, sceneService, enable)
            if (deviceSceneEntity.enabled != enable) {
                deviceSceneEntity.enabled = enable
                sceneDb.sceneFtsDao()
                    .insert(deviceSceneEntity)
            }
        }
    }

    /**
     * 修改房间信息的批量场景操作，将指定场景列表的场景转移到新的房间。
     *
     * @param sceneIdList 场景id列表。
     * @param roomIdList 新的房间 ID 列表。
     */
    fun modifyRoomBatchDbScene(
        sceneIdList: List<String>,
        roomIdList: List<String>,
        sceneDb: SceneDataBase
    ) {
        // Every matched scene gets the same roomIdList, which replaces its previous rooms. Ids
        // without a row are absent from the result, and a null result skips the update.
        sceneDb.sceneFtsDao().selectScenesWithSceneIds(sceneIdList)
            ?.onEach { scene -> scene.roomIds = roomIdList }
            ?.toMutableList()
            ?.also { scenes ->
                sceneDb.sceneFtsDao().batchUpdate(scenes)
            }
    }

    /**
     * 将场景详细信息保存到数据库中。
     *
     * @param position 查询最小位置时使用的标识。
     * @param normalScene 包含场景详细信息的 [NormalScene] 对象。
     */
    fun saveDetailScene(
        position: Long,
        normalScene: NormalScene,
        sceneDb: SceneDataBase,
        sceneService: ISceneService
    ) {
        // An existing row is updated or replaced, while a missing row falls through to the run
        // branch and is inserted.
        sceneDb.sceneFtsDao()
            .searchScene(normalScene.id)?.also { oldScene ->
                val oldConditions = oldScene.conditions?.map {
                    conditionEntity2SceneCondition(it)
                }
                // The stored conditions go to removeGeofence before any write, and the new
                // conditions go to switchGeofence afterwards. Each save therefore hands
                // GeofenceUtil the old set first and then the new one.
                GeofenceUtil.removeGeofence(oldConditions, sceneService)

                // With the same type, the existing row is kept and its fields are copied over with
                // updateFields. A type change deletes the row and inserts a new one.
                if (oldScene.sceneType() == normalScene.sceneType()){
                   oldScene.updateFields(normalScene)
                    sceneDb.sceneFtsDao()
                        .update(oldScene)
                }else{
                    deleteDbScene(oldScene.sceneId?: "",sceneDb,sceneService)
                    // The new row's position is one less than the value searchMinPosition returns
                    // for the given position; for example, a minimum of 5 stores 4.
                    val minPositionScene = sceneDb.sceneFtsDao().searchMinPosition(position.toString())
                    //创建数据
                    sceneDb.sceneFtsDao()
                        .insert(normalScene.mapToEntity(minPositionScene - 1))
                }
                // Runs after both branches and passes the new conditions and the enabled flag to
                // switchGeofence.
                GeofenceUtil.switchGeofence(normalScene.conditions, sceneService, normalScene.isEnabled)
            } ?: run {
            //更新数据库中的场景表
            GeofenceUtil.switchGeofence(
                normalScene.conditions,
                sceneService,
                normalScene.isEnabled
            )
            // A scene that is not yet stored uses the same position rule: one less than the
            // returned minimum.
            val minPositionScene = sceneDb.sceneFtsDao().searchMinPosition(position.toString())
            //创建数据
            sceneDb.sceneFtsDao()
                .insert(normalScene.mapToEntity(minPositionScene - 1))
        }
    }

    /**
     * 从数据库中删除指定关系ID的所有场景
     * @param relationId relationId是用于标识关系的，通常与用户id或分组id相关联。
     */
    fun deleteDbSceneAll(relationId: String, sceneDb: SceneDataBase) {
        // Removes every scene row under relationId without calling GeofenceUtil, unlike the single
        // and batch deletes above.
        sceneDb.sceneFtsDao().deleteAll(relationId)
    }

    /**
     * 从数据库中删除指定关系ID和场景类型的场景
     * @param relationId 是用于标识关系的，通常与用户id或分组id相关联。
     * @param type 是场景的类型标识。
     */
    fun deleteDbScenesByType(
        relationId: String,
        type: Int,
        sceneDb: SceneDataBase
    ) {
        // Deletes only the rows matching both relationId and type; geofences are not touched here
        // either.
        sceneDb.sceneFtsDao().deleteScenesByType(relationId, type)
    }

    /**
     * 从数据库中获取指定关系ID的所有场景
     * @param relationId 是用于标识关系的，通常与用户id或分组id相关联。
     * @return 返回一个列表，包含符合条件的所有场景
     */
    fun getAllScenesInDb(
        relationId: String,
        sceneDb: SceneDataBase
    ): List<SceneEntity>? = sceneDb.sceneFtsDao().getAllScenes(relationId)

    /**
     * 获取数据库中指定国家的所有城市信息。
     *
     * @param countryCode 定义了城市所在的国家。
     * @return 返回一个包含所有该国家城市信息的 [LocationEntity] 列表。
     */
    fun getDbCityAll(
        countryCode: String,
        sceneDb: SceneDataBase
    ): List<LocationEntity>? = sceneDb.locationFstDao().searchAllLocation(countryCode)

    /**
     * 以流的形式获取指定关系ID的所有场景信息。
     * @param relationId 定义了场景所属的关系。
     * @return 返回一个包含所有场景信息的 [SceneEntity] 列表。
     */
    fun getDbSceneAll(relationId: String, sceneDb: SceneDataBase): Flow<List<SceneEntity>? > =
        sceneDb.sceneFtsDao().searchAllScenes(relationId)

    /**
     * 以流的形式获取指定关系ID和类型ID的所有场景信息。
     * @param relationId 定义了场景所属的关系。
     * @param type 定义了场景的类型ID。
     * @return 返回一个包含所有场景信息的 [SceneEntity] 列表。
     */
    fun getDbScenesByType(relationId: String, type: Int, sceneDb: SceneDataBase): Flow<List<SceneEntity>? > =
        sceneDb.sceneFtsDao().searchScenesByType(relationId, type)

    /**
     * 从数据库中同步获取指定关系ID和类型ID的所有场景信息。
     * @param relationId 定义了场景所属的关系。
     * @param type 定义了场景的类型ID。
     * @return 返回一个包含所有场景信息的 [SceneEntity] 列表。
     */
    fun getScenesByTypeInDb(
        relationId: String,
        type: Int,
        sceneDb: SceneDataBase
    ): List<SceneEntity>? = sceneDb.sceneFtsDao().getScenesByType(relationId, type)

    /**
     * 保存城市数据到数据库中。
     *
     * @param cits 包含要保存的城市信息的列表。
     */
    fun saveCity(countryCode: String, cits: List<LocationCity>, sceneDb: SceneDataBase) {
        // Each city is mapped together with the country code before a single insertAll call. An
        // empty list passes an empty batch.
        sceneDb.locationFstDao()
            .insertAll(cits.map { it.mapToEntity(countryCode) })
    }

}
