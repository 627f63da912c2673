package com.calverex.smart.scene.business.aircraft

import com.calverex.smart.scene.edit.plug.api.condition.protocol.IConditionListContainer

/**
 * Where a plug-in (mini app) hooks into the scene conditions: it may rewrite the condition list
 * shown. Null until a plug-in registers one.
 */
object SceneConditionExtPlugUtil {
    @JvmField
    var mConditionListContainer: IConditionListContainer? = null
}
