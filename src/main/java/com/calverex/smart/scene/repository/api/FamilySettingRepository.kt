package com.calverex.smart.scene.repository.api

/**
 * @description The FamilySetting repository interface.
 */
interface FamilySettingRepository {

    /**
     * Get the family id.
     */
    val relationId: Long

    /**
     * Save the cycle setting.
     *
     * @param relationId The family id.
     * @param cycle The heartCycle.
     */
    suspend fun saveCycle(
        relationId: Long? = null,
        cycle: Boolean,
    ): Long?

    /**
     * Save the last time of weather heart cycle.
     *
     * @param relationId The family id.
     * @param lastTime The lastTime of weather heart cycle.
     */
    suspend fun saveLastTime(
        relationId: Long? = null,
        lastTime: Long,
    ): Long?

    /**
     * Get the last time of weather heart cycle.
     *
     * @param relationId The family id.
     */
    suspend fun queryLastTime(
        relationId: Long? = null,
    ): Pair<Long, Boolean>
}
