/*
 * Runs a local scene check or change by packing its inputs into a ValidateSceneLocalParam and
 * invoking ValidateSceneUseCase. It returns the data extracted from the use case result, and the
 * hook is handed on to the base class.
 */
package com.calverex.smart.scene.construct.zigbee

import com.calverex.smart.scene.core.domain.device.ValidateSceneLocalParam
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.edit.plug.api.zigvalidate.AbsZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidatorHook
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.getData

class ThingZigbeeLocalSceneValidator(
    val validateSceneUseCase: ValidateSceneUseCase,
    hook: ZigbeeLocalSceneValidatorHook? = null
) : AbsZigbeeLocalSceneValidator(hook) {

    /**
     * All four arguments go into the param unchanged, including the nullable lists and the earlier
     * result bean.
     */
    override suspend fun execute(
        actionEnum: ValidateSceneActionEnum,
        actionList: List<SceneAction>?,
        otherActionList: List<SceneAction>?,
        resultBean: ValidateSceneResultBean?
    ): ValidateSceneResultBean? {
        return validateSceneUseCase(
            ValidateSceneLocalParam(
                actionList,
                otherActionList,
                actionEnum,
                resultBean
            )
        ).getData()

    }
}
