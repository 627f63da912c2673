package com.calverex.smart.scene.edit.plug.api.action.bean

/**
 * 跳转“消息推送”动作页面
 */
data class MessagePushRouter (
    val checkedList: Array<String>? = null,
    val isFromRn: Boolean = false
)
