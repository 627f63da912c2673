package com.calverex.smart.scene.edit.plug.api.zigvalidate

import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean

/**
 * Told by a Zigbee local-scene validator before it checks a scene (homeId as type), while it runs,
 * and with its result (null when it could not decide).
 */
interface ZigbeeLocalSceneValidatorHook {
    fun preValidate(activity: AppCompatActivity?, actionType: ValidateSceneActionEnum, type: String?)

    fun onValidating(validator: ZigbeeLocalSceneValidator)

    fun postValidate(bean: ValidateSceneResultBean?)
}
