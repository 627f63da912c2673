package com.calverex.smart.rnplugin.trctscenepanelmanager.utils

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.api.service.IBaseService
import com.calverex.smart.scene.api.service.ILogService
import com.calverex.smart.scene.business.util.RelationUtil

/** The scene panel's home (the current relation) and the scene SDK's services it falls back to. */
class ScenePanelUtils {
    companion object {
        fun getHomeId(): Long = RelationUtil.getCurrentRelationId()

        fun getSceneBaseService(): IBaseService = ThingHomeSdk.getSceneServiceInstance().baseService()

        fun getSceneLogService(): ILogService = ThingHomeSdk.getSceneServiceInstance().logService()
    }
}
