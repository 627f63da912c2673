package com.calverex.smart.scene.edit.plug.api.condition.bean

/**
 * Desc: 选择城市路由
 */
data class ChooseCityRouter @JvmOverloads constructor(

    /**
     *  扩展信息
     */
    val extraInfo : Map<String, Any?>? = null,
) {

}
