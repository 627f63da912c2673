/*
 * Describes one task entry by icon, name resource and type, with a manual flag and two mutable
 * extras.
 */
package com.calverex.smart.scene.model.action

import androidx.annotation.DrawableRes
import com.calverex.smart.scene.model.ext.ExtendItem

/**
 * @Description: 任务
 */
data class ActionItem constructor(
    @DrawableRes val actionIcon: Int,
    val actionName: Int,
    val actionType: String,
    val isManual: Boolean = false,
) {
    /**
     * Neither this nor disable is in equals or copy, so copy() resets them to null and false.
     */
    var extendItem: ExtendItem? = null


    /**
     * 灰色状态
     * */
    var disable: Boolean = false

    constructor(
        actionIcon: Int,
        actionName: Int,
        actionType: String,
        isManual: Boolean = false,
        disable: Boolean = false
    ) : this(actionIcon, actionName, actionType, isManual) {
        this.disable = disable
    }


}
