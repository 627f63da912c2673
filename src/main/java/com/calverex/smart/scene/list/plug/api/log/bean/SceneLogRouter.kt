package com.calverex.smart.scene.list.plug.api.log.bean

/**
 * 智能日志-路由-参数
 */
data class SceneLogRouter(
  val extraInfo: Map<String, Any?>? = null
)
