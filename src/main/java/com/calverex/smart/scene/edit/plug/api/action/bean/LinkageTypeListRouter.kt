package com.calverex.smart.scene.edit.plug.api.action.bean

import com.calverex.smart.scene.model.constant.SceneType

/**
 * @param rnCheckedActionArrayStr Rn已选中的动作数组字符串
 */
data class LinkageTypeListRouter(
    val rnCheckedActionArrayStr: String? = null,
    val rnSmartType: SceneType? = null,
    val isFromRn: Boolean = false
)
