package com.calverex.smart.scene.model.manage

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType

/**
 * A scene as the sort and batch screens list it: what the card shows and whether it is picked.
 */
data class NormalSceneChooseItem(
    var sceneType: SceneType? = null,
    var id: String = "",
    var name: String? = null,
    var enable: Boolean = false,
    var conditions: List<SceneCondition>? = null,
    var actions: List<SceneAction>? = null,
    var sceneStatusType: SceneStatusType = SceneStatusType.SCENE_STATE_NORMAL,
    var displayColor: String? = null,
    var coverIcon: String? = null,
    var isChecked: Boolean = false,
    var iconUrl: String? = null,
) {
    var isEnabled: Boolean
        get() = enable
        set(value) { enable = value }

    var checked: Boolean
        @JvmName("checked") get() = isChecked
        @JvmName("checked") set(value) { isChecked = value }

    companion object {
        @JvmStatic
        fun empty() = NormalSceneChooseItem()
    }
}
