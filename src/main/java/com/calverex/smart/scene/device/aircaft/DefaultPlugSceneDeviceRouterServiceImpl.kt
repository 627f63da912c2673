/*
 * Implements the plug scene device router service by opening the device choice, action detail and
 * condition detail screens, and by closing device choice. Each method hands the fields of its
 * router bean and the optional result launcher to a static launcher on the matching activity, then
 * returns PlugSceneResponse.PROCESSED in every case. Action details branch on the index. A null
 * index opens the plain datapoint list. A present index first checks the action's executor and the
 * state of the target device or group, and may show a toast or do nothing instead of opening a
 * screen.
 */
package com.calverex.smart.scene.device.aircaft

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.device.choose.DeviceChooseActivity
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity
import com.calverex.smart.scene.edit.plug.api.device.DefaultPlugSceneDeviceRouterService
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The string is the fully qualified name of the service class this implementation extends.
 */
@ThingService("com.calverex.smart.scene.edit.plug.api.device.DefaultPlugSceneDeviceRouterService")
class DefaultPlugSceneDeviceRouterServiceImpl : DefaultPlugSceneDeviceRouterService() {
    /**
     * Closes device choice through a static call, so no context or launcher is needed.
     */
    override fun finishDeviceChoose(): PlugSceneResponse<Boolean> {
        DeviceChooseActivity.finishForResult()
        return PlugSceneResponse.PROCESSED
    }

    override fun launchDeviceActionDetailActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: DeviceActionDetailRouter
    ): PlugSceneResponse<Boolean> {

        // With no index, ActionDatapointListActivity opens and receives the null index. With an
        // index, the editing path below runs.
        if (param.index == null) {
            ActionDatapointListActivity.launchActionDatapointList(
                context,
                param.deviceId,
                param.deviceType,
                param.index,
                param.sceneAction,
                launcher,
                param.isFromRN,
                param.bizType,
                param.zigbeeDevId
            )
        } else {
            // A null action or executor launches nothing, yet the method still returns PROCESSED.
            param.sceneAction?.actionExecutor?.let {
                // Executors other than the six listed values fall through and launch nothing.
                when (param.sceneAction?.actionExecutor) {
                    "dpStep",
                    "toggle",
                    "deviceGroupDpIssue",
                    "dpIssue",
                    "irIssue" -> {
                        param.sceneAction?.let {
                            // A device-deleted mark only shows the removal toast, and this check
                            // runs before any group or device lookup.
                            if (it.isDevDelMark) {
                                UIUtil.showToast(
                                    context,
                                    context.getString(R.string.thing_scene_device_remove_tip)
                                )
                            } else if (param.sceneAction?.actionExecutor == "deviceGroupDpIssue") {
                                // A null entityId falls back to group id 0L before the group
                                // lookup.
                                val groupBean =
                                    DeviceUtil.getGroupDevice(
                                        param.sceneAction?.entityId?.toLong() ?: 0L
                                    )
                                // If no group is found, nothing is shown or launched.
                                groupBean?.let {
                                    // A group with a deviceNum of zero or less shows the no-device
                                    // toast instead of opening the editor.
                                    if (groupBean.deviceNum <= 0) {
                                        UIUtil.showToast(
                                            context,
                                            context.getString(R.string.group_no_device)
                                        )
                                    } else {
                                        EditActionDatapointListActivity.launchActionDatapointList(
                                            context,
                                            param.deviceId,
                                            param.deviceType,
                                            param.index,
                                            param.sceneAction,
                                            launcher,
                                            param.isFromRN,
                                            param.bizType,
                                            param.zigbeeDevId
                                        )
                                    }
                                }
                            } else {
                                // Every other listed executor looks up a single device by
                                // entityId, using an empty string when entityId is null.
                                val deviceBean =
                                    DeviceUtil.getDevice(param.sceneAction?.entityId ?: "")
                                // If the device lookup returns null, nothing happens.
                                deviceBean?.let {
                                    // Only a Zigbee sub-device whose isOnline is false gets the
                                    // offline toast. Every other device found opens the editor.
                                    if (deviceBean.isZigBeeSubDev && deviceBean.isOnline == false) {
                                        UIUtil.showToast(
                                            context,
                                            context.getString(R.string.scene_zigbee_offline)
                                        )
                                    } else {
                                        EditActionDatapointListActivity.launchActionDatapointList(
                                            context,
                                            param.deviceId,
                                            param.deviceType,
                                            param.index,
                                            param.sceneAction,
                                            launcher,
                                            param.isFromRN,
                                            param.bizType,
                                            param.zigbeeDevId
                                        )
                                    }
                                }
                            }
                        }
                    }
                    "irIssueVii" -> {
                        // This executor opens the device panel instead of a datapoint editor. It
                        // passes null as the third argument and uses neither the result launcher,
                        // isFromRN nor zigbeeDevId.
                        param.sceneAction?.let { action ->
                            param.sceneAction?.entityId?.let { entityId ->
                                val deviceBean = DeviceUtil.getDevice(entityId)
                                if (deviceBean != null) {
                                    // The panel opens only when the device exists and the context
                                    // is an Activity. Otherwise nothing happens and no toast is
                                    // shown.
                                    if (context is Activity) {
                                        DeviceUtil.launchPanel(
                                            context,
                                            entityId,
                                            null,
                                            action,
                                            param.index,
                                            param.bizType
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Toasts and silent no-ops return the same value as a launched screen, so callers cannot
        // tell from it whether anything opened.
        return PlugSceneResponse.PROCESSED
    }

    override fun launchDeviceChooseActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: DeviceChooseRouter
    ): PlugSceneResponse<Boolean> {
        // Forwards each DeviceChooseRouter field, including the condition type, genre and room id,
        // to DeviceChooseActivity without any checks.
        DeviceChooseActivity.launchDeviceChoose(
            context,
            param.conditionType,
            launcher,
            param.zigbeeDevId,
            param.operateSchema,
            param.isFromRn,
            param.conditionGenre,
            param.bizType,
            param.roomId
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchDeviceConditionDetailActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: DeviceConditionDetailRouter
    ): PlugSceneResponse<Boolean> {
        // Forwards the condition router fields unchanged to DeviceConditionDetailActivity, with
        // the existing deviceCondition passed last.
        DeviceConditionDetailActivity.launchDeviceConditionDetail(
            context,
            param.deviceId,
            param.index,
            launcher,
            param.isFromRN,
            param.conditionGenre,
            param.bizType,
            param.deviceCondition
        )
        return PlugSceneResponse.PROCESSED
    }
}
