package com.calverex.smart.scene.edit.plug.api.condition.bean

/**
 * Desc: 通用插件跳转模型
 */
data class ExternalSceneConditionRouter(

    /**
     * 条件标签
     */
    val routerTag: String,

    /**
     * 条件索引
     */
    val index: Int? = null,

    /**
     * 自定义参数
     */
    val param :Map<String, Any?>? = null,

    /**
     * 是否是RN页面
     */
    val  isFromRn : Boolean = false,

) {

}
