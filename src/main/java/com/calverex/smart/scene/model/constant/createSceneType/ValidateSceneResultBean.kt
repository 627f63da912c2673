/*
 * Groups the created and failed scene actions, each list nullable, with the action type they
 * share.
 */
package com.calverex.smart.scene.model.constant.createSceneType

import java.io.Serializable

data class ValidateSceneResultBean(
    // 创建成功的 DpAction数据
    var successTasks: MutableList<ValidateSceneResultItemBean>?,

    // 创建失败的 DpAction数据
    var failTasks: MutableList<ValidateSceneResultItemBean>?,

    // 创建的动作类型
    var actionType: ValidateSceneActionEnum

) : Serializable
