/*
 * Carries arguments for the time-condition page. Only index and isFromRn take part in equals,
 * hashCode, toString and copy, because bizType and timerCondition are body properties.
 */
package com.calverex.smart.scene.edit.plug.api.condition.bean

import com.calverex.smart.scene.model.condition.SceneCondition

/**
 * Desc: 时间条件跳转模型
 */
data class TimerConditionRouter(

    /**
     * 条件索引
     */
    val index: Int? = null,

    /**
     * 是否是RN页面
     */
    val  isFromRn : Boolean = false,
){

    /**
     * 业务类型
     */
    var  bizType : Int? = null

    /**
     * 时间条件模型
     */
    var timerCondition : SceneCondition? = null

   /**
    * Calls the primary constructor first, then fills in the two body properties.
    */
   constructor(
        index: Int? = null,
        isFromRn: Boolean = false,
        bizType: Int? = null,
        timerCondition: SceneCondition? = null,
    ): this(index, isFromRn) {
        this.bizType = bizType
        this.timerCondition = timerCondition
    }

}
