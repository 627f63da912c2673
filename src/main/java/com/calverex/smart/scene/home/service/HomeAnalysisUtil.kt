/*
 * Sends home-page scene analytics: exposure and click both build the same base parameters from a
 * NormalScene, add the list position, and pass the map to AnalysisUtil.eventMap under their own
 * event constant.
 */
package com.calverex.smart.scene.home.service

import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

object HomeAnalysisUtil {

    private const val HOME_RECOMMEND_EXPOSURE = "thing_1v22ie2lbexcydjbpu1ky6xazrepm5mo"
    private const val INTELLIGENT_HOME_CLICK = "thing_x88pyziix0cfmzz5u6k2y4ed8nd08g6t"

    /**
     * scene_type is "1" for manual scenes and "2" for every other type; a new mutable map is
     * returned on each call so callers can add keys to it.
     */
    private fun NormalScene.getNormalParams(): MutableMap<String, String> = mutableMapOf(
        "scene_id" to id,
        "scene_type" to if (sceneType() == SceneType.SCENE_TYPE_MANUAL) "1" else "2",
        "owner_id" to ownerId.toString()
    )

    fun exposeHomeScene(normalScene: NormalScene, position: Int) {
        val paramsWithPos = normalScene.getNormalParams().apply {
            put("position", position.toString())
        }
        AnalysisUtil.eventMap(HOME_RECOMMEND_EXPOSURE, paramsWithPos)
    }

    fun homeNormalSceneClick(normalScene: NormalScene, position: Int) {
        val paramsWithPos = normalScene.getNormalParams().apply {
            put("position", position.toString())
        }
        AnalysisUtil.eventMap(INTELLIGENT_HOME_CLICK, paramsWithPos)
    }
}
