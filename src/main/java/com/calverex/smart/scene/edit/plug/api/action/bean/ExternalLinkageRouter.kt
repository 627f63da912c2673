package com.calverex.smart.scene.edit.plug.api.action.bean

/**
 * @param routerTag 非该模块下定义的action集合，需要制定routerTag
 * @param rnActionArray rn的 actionArray字符串, 只有从rn端获取的时候才会有值
 * @param isFromRn 参数是否从rn传递过来
 */
data class ExternalLinkageRouter(
    val routerTag: String,
    val rnActionArray: String? = null,
    val isFromRn: Boolean = false
)
