package com.calverex.smart.scene.model.rn

/**
 * What the scene detail screen did, reported back to the RN page that opened it.
 */
enum class RNCallbackActionEnum(val type: Int) {
    TYPE_NO_OPERATE(0),
    TYPE_SAVE_OPERATE(1),
    TYPE_SAVE_AND_ADD_OPERATE(2),
    TYPE_DEL_OPERATE(3),
    TYPE_DELETE_SCENE(4),
    TYPE_SHOW_VALIDATE(5)
}
