package com.calverex.smart.scene.edit.plug.api.condition.bean

/**
 * Desc: 围栏配置界面跳转模型
 */
data class GeofencingModeRouter(
    /**
     * 围栏条件索引
     */
    val index: Int? = null,

    /**
     * 围栏跳转来源
     */
    val source: String? = null,
) {

}
