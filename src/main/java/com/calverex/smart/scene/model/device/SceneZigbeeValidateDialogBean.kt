package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.action.SceneAction

/**
 * 场景校验结果对象
 *
 * @param sceneAction 场景
 * @param errCode 校验结果
 */
@Deprecated(message = "目前未找到使用出处")
data class SceneZigbeeValidateDialogBean(
    val sceneAction: SceneAction,
    val errCode: Int
)
