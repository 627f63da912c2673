package com.calverex.smart.scene.edit.plug.api.condition.bean

/**
 * Desc: 锁成员跳转路由信息
 */
data class LockMemberRouter(

    /**
     * 设备Id
     */
    val deviceId : String? =null,

    /**
     * 条件索引
     */
    val index : Int? =null

) {

}
