package com.calverex.smart.scene.list.plug.api.log.bean

/**
 * 智能日志-路由-详情跳转参数
 */
data class LogDetailRouter(
  val eventId: String
)
