/*
 * Works out whether a scene shown in a choose list has an offline device, a removed device, or
 * neither. It looks up each action's device through DeviceUtil.getDevice and, for automation
 * scenes only, each condition's device too. An offline device takes precedence over a removed one.
 */
package com.calverex.smart.scene.business.extensions

import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem

fun NormalSceneChooseItem.sceneStatusType(): SceneStatusType {

    // Set when a device is found and not online; it ends the scan, since nothing can override it.
    var swtich = false //是否有离线设备
    var tmpRemoved = false //是否有已经删除的设备
    if (actions?.isNotEmpty() == true) {
        for (action in actions!!) {
            // A null entityId is looked up as an empty string.
            val entityId = action.entityId ?: ""
            val device = DeviceUtil.getDevice(entityId)
            if (null != device && !device.isOnline) {
                swtich = true
                break
            } else if (action.isDevDelMark) {
                tmpRemoved = true
            }
        }
    }
    // Conditions are checked only for automation scenes and only while neither flag is set, so a
    // removed action alone skips the condition scan.
    if (sceneType == SceneType.SCENE_TYPE_AUTOMATION && !swtich && !tmpRemoved && conditions?.isNotEmpty() == true) {
        for (condition in conditions!!) {
            val entityId = condition.entityId ?: ""
            val device = DeviceUtil.getDevice(entityId)
            if (null != device && !device.isOnline) {
                swtich = true
                break
            } else if (condition.isDevDelMark) {
                tmpRemoved = true
            }
        }
    }
    // The order is offline, then removed, then normal. For example, one removed action followed by
    // one offline action gives SCENE_STATE_HAS_OFFLINE.
    return if (swtich) SceneStatusType.SCENE_STATE_HAS_OFFLINE else if (tmpRemoved) SceneStatusType.SCENE_STATE_HAS_REMOVED else SceneStatusType.SCENE_STATE_NORMAL
}
