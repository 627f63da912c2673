package com.calverex.smart.scene.business.util

import com.calverex.smart.android.base.utils.PreferencesUtil

/**
 * The scene module's stored values: the last device recommendations the cloud answered, kept as
 * JSON so a later request can show them at once.
 */
object SharePreferenceUtil {
    private const val DEVICE_RECOMMEND_SCENE = "scene_device_recommend_scene"
    private const val DEVICE_RECOMMEND_SCENE_V1 = "scene_device_recommend_scene_v1"

    fun putDeviceRecommendScene(json: String) = PreferencesUtil.set(DEVICE_RECOMMEND_SCENE, json)

    fun getDeviceRecommendScene(): String? = PreferencesUtil.getString(DEVICE_RECOMMEND_SCENE)

    fun putDeviceRecommendSceneV1(json: String) = PreferencesUtil.set(DEVICE_RECOMMEND_SCENE_V1, json)

    /** Null until a non-empty answer was stored. */
    fun getDeviceRecommendSceneV1(): String? =
        PreferencesUtil.getString(DEVICE_RECOMMEND_SCENE_V1)?.takeIf { it.isNotEmpty() }
}
