package com.calverex.smart.scene.edit.plug.api.action.bean

import com.calverex.smart.scene.model.constant.SceneType

/**
 * @param sceneType 场景类型
 * @param checkedString rn选择状态字符串
 * @param needClearRNCallbackOnBacking 是否在backing的时候清空rn回调方法
 * @param isFromRn 参数是否从rn传递过来
 */
data class ChooseActionRouter(
    val sceneType: SceneType,
    val checkedString: String? = null,
    val needClearRNCallbackOnBacking: Boolean = true,
    val isFromRn: Boolean = false
)
