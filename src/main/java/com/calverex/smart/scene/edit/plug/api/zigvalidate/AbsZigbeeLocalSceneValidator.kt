/*
 * Builds the run sequence for a Zigbee local scene check around one abstract execute step. run
 * fires the optional hook in a fixed order (preValidate, then onValidating, then execute, then
 * postValidate). It then wraps execute's bean in Result.Success, or returns Result.Error when the
 * bean is null. Subclasses supply only execute.
 */
package com.calverex.smart.scene.edit.plug.api.zigvalidate

import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result

/**
 * The hook defaults to null. In that case run skips every hook call and just executes and wraps
 * the result.
 */
abstract class AbsZigbeeLocalSceneValidator(override val hook: ZigbeeLocalSceneValidatorHook? = null) : ZigbeeLocalSceneValidator {

    /**
     * You should return a non-null [ValidateSceneResultBean] if you pass.
     */
    abstract suspend fun execute(vsae: ValidateSceneActionEnum,
                                 actions: List<SceneAction>?,
                                 conditions: List<SceneAction>?,
                                 extra: ValidateSceneResultBean?): ValidateSceneResultBean?

    override suspend fun run(
        activity: AppCompatActivity?, homeId: String?, vsae: ValidateSceneActionEnum,
        actions: List<SceneAction>?,
        conditions: List<SceneAction>?,
        extra: ValidateSceneResultBean?
    ): Result<ValidateSceneResultBean>? {
        // The hook sees the activity, action type and homeId before execute runs. onValidating
        // then receives this validator instance.
        hook?.preValidate(activity, vsae, homeId)
        hook?.onValidating(this)
        val bean = execute(vsae, actions, conditions, extra)
        // postValidate gets the raw bean, so it receives null when execute failed, before that
        // null is turned into an error.
        hook?.postValidate(bean)
        // run never actually returns null even though its type allows it. A null bean becomes
        // Result.Error with the message "Internal error.".
        return bean?.let {
            Result.Success(it)
        } ?: Result.Error(Exception("Internal error."))
    }
}
