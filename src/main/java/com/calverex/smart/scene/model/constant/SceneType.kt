package com.calverex.smart.scene.model.constant

/**
 * Rule genre of a scene: tap-to-run (manual) or automation.
 */
enum class SceneType(val type: Int) {
    SCENE_TYPE_MANUAL(1),
    SCENE_TYPE_AUTOMATION(2);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): SceneType? = values().firstOrNull { it.type == type }
    }
}
