package com.calverex.smart.scene.home.tab

/**
 * Equality compares both fields, so one scene with different change types differs.
 */
data class SceneChange(
    val sceneId: String,
    val sceneChangeType: SceneChangeType
){

}
