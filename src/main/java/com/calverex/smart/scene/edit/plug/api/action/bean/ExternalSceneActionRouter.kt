package com.calverex.smart.scene.edit.plug.api.action.bean

/**
 * @param routerTag Router标记码
 * @param index 在列表中的位置， 用来判断是否是修改更新动作
 * @param param rn设置的参数
 * @param isFromRn 参数是否从rn传递过来
 */
data class ExternalSceneActionRouter(
    val routerTag: String,
    val index: Int? = null,
    val param: Map<String, Any>? = null,
    val isFromRn: Boolean = false
)
