package com.calverex.smart.outdoor.bean

/**
 * 三方任务相关数据对象
 */
data class ThirdPartTask(
    var taskTag: String,
    var tasks: String,
)
