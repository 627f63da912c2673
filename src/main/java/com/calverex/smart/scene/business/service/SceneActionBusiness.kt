/*
 * Top-level helpers that post a SceneRNActionModel on the SDK event bus, each tagged with an
 * action name such as createAuto or deleteAuto, for subscribers to act on. None returns a result;
 * callers only fire the event.
 */
package com.calverex.smart.scene.business.service

import android.content.Context

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.scene.business.eventbus.SceneRNActionModel
import com.calverex.smart.scene.model.device.WirelessSwitchBean

const val AUTO_TYPE_CREATE = 0
const val AUTO_TYPE_DELETE = 1
const val AUTO_TYPE_EDIT = 2

fun createZigbee(isUser: Boolean) {
    ThingSmartSdk.getEventBus().post(SceneRNActionModel("createScene", null, null, null, isUser))
}

/**
 * A null or empty id is sent as an empty string, never null.
 */
fun autoAction(it: String?) {
    ThingSmartSdk.getEventBus().post(
        SceneRNActionModel(
            "createAuto", it.takeIf { !it.isNullOrEmpty() } ?: "", null, null, null
        )
    )
}

fun sceneAction(
    action: String?,
    isUser: Boolean,
    it: String?,
    ruleId: String?,
    model: WirelessSwitchBean?
) {
    // For example, it = null, ruleId = "r1" posts an empty id with ruleId "r1" and the given
    // action, user flag and switch model.
    ThingSmartSdk.getEventBus().post(
        SceneRNActionModel(
            "thing_panel_scene_create",
            it.takeIf { !it.isNullOrEmpty() } ?: "", ruleId, action, isUser, model
        )
    )
}

/**
 * The context parameter is not read.
 */
fun editAuto(context: Context?, it: String?) {
    ThingSmartSdk.getEventBus().post(
        SceneRNActionModel(
            "editAuto", it.takeIf { !it.isNullOrEmpty() } ?: "", null, null, null
        )
    )
}

fun sceneDelete(context: Context?, it: String?) {
    ThingSmartSdk.getEventBus().post(
        SceneRNActionModel(
            "deleteAuto", it.takeIf { !it.isNullOrEmpty() } ?: "", null, null, null
        )
    )
}
