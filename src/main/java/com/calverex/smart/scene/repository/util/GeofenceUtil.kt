/*
 * Finds the first scene condition with entityType 10 and adds or removes it through the scene
 * service's extension service. A null list or no match does nothing.
 */
package com.calverex.smart.scene.repository.util

import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.condition.SceneCondition

object GeofenceUtil {
    fun removeGeofence(conditions: List<SceneCondition>?, sceneService: ISceneService) {
        conditions?.firstOrNull { it.entityType == 10 }?.let {
            sceneService.extService().removeGeofence(it.entityId)
        }
    }
    
    fun switchGeofence(conditions: List<SceneCondition>?,
                       sceneService: ISceneService, switchOn: Boolean) {
        // Only the first match is handled.
        conditions?.firstOrNull { it.entityType == 10 }?.let {
            if (switchOn) {
                sceneService.extService().addGeofence(it)
            } else {
                sceneService.extService().removeGeofence(it.entityId ?: "")
            }
        }
    }
    
    fun resetGeofence(sceneService: ISceneService) {
        sceneService.extService().resetGeofence()
    }
}
