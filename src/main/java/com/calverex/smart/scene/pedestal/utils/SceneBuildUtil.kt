package com.calverex.smart.scene.pedestal.utils

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.b.IActionBuilder
import com.calverex.scene.core.protocol.b.IConditionBuilder

/**
 * Builds the scene beans the edit screens add: an action or a condition of the named kind
 * ("delay", "notifier", "linkage", "timer"...) from its builder.
 */
object SceneBuildUtil {
    @JvmStatic
    fun buildAction(type: String, builder: IActionBuilder): ActionBase =
        builder.build() as? ActionBase ?: throw IllegalArgumentException("$type builder made no action")

    @JvmStatic
    fun buildCondition(type: String, builder: IConditionBuilder): ConditionBase =
        builder.build() as? ConditionBase ?: throw IllegalArgumentException("$type builder made no condition")
}
