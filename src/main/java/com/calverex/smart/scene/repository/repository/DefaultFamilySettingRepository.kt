/*
 * Stores a last time and a new-cycle flag in the scene database, keyed by the id that
 * RelationUtil.getRelationId returns at each call. Each save method reads the first stored row,
 * changes one field and writes the row back through insert. When no row exists, it inserts a new
 * one with a default for the other field. The query falls back to (0, true) when nothing is
 * stored.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.scene.repository.api.FamilySettingRepository
import com.calverex.smart.scene.repository.db.FamilySettingEntity
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.util.RelationUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultFamilySettingRepository @Inject constructor(
    private val sceneDb: SceneDataBase,
) : FamilySettingRepository {

    /**
     * An existing row keeps its lastTime, while a new row starts with lastTime 0. The returned
     * Long is whatever the DAO's insert returns.
     */
    override suspend fun saveCycle(lastTime: Long?, isNewCycle: Boolean): Long {
        val relationId = RelationUtil.getRelationId()
        val entity = sceneDb.familyFstDao().queryFamilySetting(relationId)?.firstOrNull()

        if (entity != null) {
            entity.isNewCycle = isNewCycle
            return sceneDb.familyFstDao().insert(entity)
        } else {
            return sceneDb.familyFstDao().insert(
                FamilySettingEntity(
                    relationId,
                    0L,
                    isNewCycle,
                )
            )
        }
    }

    override suspend fun queryLastTime(lastTime: Long?): Pair<Long, Boolean> {
        val relationId = RelationUtil.getRelationId()

        // A null result and an empty list both yield Pair(0L, true). For example, a relation that
        // was never saved reports lastTime 0 and a new cycle.
        return sceneDb.familyFstDao().queryFamilySetting(relationId)?.run {
            this.map { Pair(it.lastTime, it.isNewCycle) }.firstOrNull()
        } ?: Pair(0L, true)
    }

    override suspend fun saveLastTime(nowTime: Long?, lastTime: Long): Long {
        val relationId = RelationUtil.getRelationId()
        val entity = sceneDb.familyFstDao().queryFamilySetting(relationId)?.firstOrNull()
        // An existing row keeps its isNewCycle flag. A new row gets isNewCycle true, matching the
        // query's default.
        if (entity != null) {
            entity.lastTime = lastTime
            return sceneDb.familyFstDao().insert(entity)
        } else {
            return sceneDb.familyFstDao().insert(
                FamilySettingEntity(
                    relationId,
                    lastTime,
                    true
                )
            )
        }
    }

    override val relationId: Long
        get() = RelationUtil.getRelationId()
}
