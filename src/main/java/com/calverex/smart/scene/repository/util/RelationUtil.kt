package com.calverex.smart.scene.repository.util

import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.ext.api.SceneExtProviderManager

object RelationUtil {
    /**
     * Lazy caches the lookup, including a null, so a service missing on first use stays unused.
     */
    private val relationService: AbsRelationService? by lazy {
        MicroContext.findServiceNullable(AbsRelationService::class.java.name)
    }

    private val sceneBizService: IThingSceneBusinessService? by lazy {
        MicroContext.findServiceNullable(IThingSceneBusinessService::class.java.name)
    }

    /** The current relation (home) id, as getRelationId() gives it. */
    val relationId: Long
        @JvmName("relationIdValue") get() = getRelationId()

    fun getRelationId(): Long {
        // 获取 RelationId: once the scene business is initialized, prefer the family provider's
        // current home id and fall back to the relation service's gid when it is 0 or absent
        var relationId: Long = 0
        // A null service or flag counts as not initialized.
        if (sceneBizService?.init?.get() == true) {
            val familyProvider = SceneExtProviderManager.getInstance().sceneFamilyProvider
            relationId = if (familyProvider != null) {
                val currentHomeId = familyProvider.currentHomeId
                // A home id of 0 counts as no home, so the relation gid is used. The result is 0
                // only when no source gives a value.
                if (currentHomeId == 0L) relationService?.currentGid ?: 0 else currentHomeId
            } else {
                relationService?.currentGid ?: 0
            }
        } else {
            relationId = relationService?.currentGid ?: 0
        }
        return relationId
    }
}
