/*
 * Pairs one scene action with whether it was created, plus an optional error resource id.
 */
package com.calverex.smart.scene.model.constant.createSceneType

import com.calverex.smart.scene.model.action.SceneAction

data class ValidateSceneResultItemBean(

    // 创建的 SceneAction
    val sceneAction: SceneAction,

    // 创建成功与否
    val success: Boolean,

    // 错误信息(？表示允许为空)
    val errMsgRes: Int? = null
)
