/*
 * Registers BLE IoT data handling through a lazily created SceneService, but only when the app's
 * is_scene_support boolean resource is true.
 */
package com.calverex.smart.messagepush.scene

import com.tencent.liteav.beauty.g_2
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.messagepush.R

object SceneController {

    /**
     * Created on first access, which happens only inside the support check, so it is never built
     * when scenes are unsupported.
     */
    private val sceneService: SceneService by lazy { SceneService() }

    fun registerBleIotData() {
        val isSceneSupport =
            ThingUtil.getSystemApp().resources.getBoolean(R.bool.is_scene_support)
        g_2.l("isSceneSupport:", isSceneSupport, "SceneController")
        if (isSceneSupport) {
            sceneService.registerBleIotData()
        }
    }
}
