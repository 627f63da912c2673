/*
 * Carries index, delay action and origin flag; bizType lives in the body, so generated members
 * ignore it.
 */
package com.calverex.smart.scene.edit.plug.api.action.bean

import com.calverex.smart.scene.model.action.SceneAction

/**
 * @param index 传递sceneAction的index
 * @param delayAction 延时action
 * @param isFromRn 参数是否从rn传递过来
 *
 */
data class DelayActionRouter(
    val index: Int? = null,
    val delayAction: SceneAction? = null,
    val isFromRn: Boolean = false,
) {
    /**
     * 业务类型，不参与equals/hashCode
     */
    var bizType: Int? = null

    /**
     * Lets callers set bizType at construction.
     */
    constructor(
        index: Int? = null,
        delayAction: SceneAction? = null,
        isFromRn: Boolean = false,
        bizType: Int? = null
    ) : this(index, delayAction, isFromRn) {
        // copy() leaves bizType null.
        this.bizType = bizType
    }
}
