/*
 * Declares how a caller gets a Zigbee local scene validator wrapped in a PlugSceneResponse. An
 * implementer may override create. Otherwise the default body returns a response whose flag is
 * false, holding a validator whose check never passes.
 */
package com.calverex.smart.scene.edit.plug.api.zigvalidate

import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean

interface IPlugZigbeeValidatorFactory {
    /**
     * The default validator is built with no hook. Its run therefore calls no hook methods and
     * goes straight to execute.
     */
    fun create(hook: ZigbeeLocalSceneValidatorHook? = null): PlugSceneResponse<AbsZigbeeLocalSceneValidator> {
        return PlugSceneResponse<AbsZigbeeLocalSceneValidator>(
            false, object : AbsZigbeeLocalSceneValidator() {
                override suspend fun execute(
                    vsae: ValidateSceneActionEnum,
                    actions: List<SceneAction>?,
                    conditions: List<SceneAction>?,
                    extra: ValidateSceneResultBean?
                ): ValidateSceneResultBean? {
                    // A null result makes the inherited run return Result.Error("Internal error.")
                    // for every input.
                    return null
                }
            }
        )
    }
}
