package com.calverex.smart.scene.edit.plug.api.condition.bean

/**
 * Desc: 时间条件重复路由
 */
data class TimerOptionRouter (

    /**
     * 数据格式
     */
    val loops : String,

    /**
     * 类型
     */
    val type : Int
) {

}
