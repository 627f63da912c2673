/*
 * Bundles new and old scene action lists with a validation action type, plus a mutable previous
 * validation result held outside the data-class properties.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean

data class ValidateSceneLocalParam(
        val newActions: List<SceneAction>? = null,
        val oldActions: List<SceneAction>? = null,
        val actionType: ValidateSceneActionEnum,
) {
        // Not part of equals/hashCode/toString/copy
        var lastValidateSceneResult: ValidateSceneResultBean? = null

        /**
         * Lets callers pass the previous result at construction, delegating to the primary
         * constructor and then assigning it, so equality and copy still ignore it.
         */
        constructor(newActions: List<SceneAction>? = null, oldActions: List<SceneAction>? = null, actionType: ValidateSceneActionEnum, lastValidateSceneResult: ValidateSceneResultBean? = null) : this(newActions, oldActions, actionType) {
                this.lastValidateSceneResult = lastValidateSceneResult
        }
}
