/*
 * Declares the contract for a Zigbee local scene check. run takes the activity, homeId, action
 * type and optional actions, conditions and extra bean, and yields a Result of
 * ValidateSceneResultBean.
 */
package com.calverex.smart.scene.edit.plug.api.zigvalidate

import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result

/**
 * run is a suspend function, so callers must invoke it from a coroutine or another suspend
 * function.
 */
interface ZigbeeLocalSceneValidator {

    /**
     * The hook is nullable. An implementation must treat null as "no hook callbacks".
     */
    val hook: ZigbeeLocalSceneValidatorHook?

    suspend fun run(activity: AppCompatActivity?, homeId: String?, vsae: ValidateSceneActionEnum,
                     actions: List<SceneAction>? = null, conditions: List<SceneAction>? = null,
                     extra: ValidateSceneResultBean? = null): Result<ValidateSceneResultBean>?
}
