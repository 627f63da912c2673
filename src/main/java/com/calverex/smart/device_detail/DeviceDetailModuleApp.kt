/*
 * Dispatches router targets to device detail screens, the gateway list or event-bus posts. route
 * first looks the target up in activityMap and starts that Activity directly. Otherwise it matches
 * the target by string. "panelMore", "panelMoreNew" and the "gotoPanelMore" action all go through
 * gotoDeviceDetail, which opens either a mini app or DeviceDetailActivity. Every branch except
 * galaxy_link_management dereferences the bundle with !!, so callers must pass one.
 */
package com.calverex.smart.device_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.device_detail.utils.ClickUtils
import com.calverex.smart.device_detail.utils.DeviceDetailConstant
import com.calverex.smart.device_detail.utils.ElectionGatewayUtils
import com.calverex.smart.panel.base.event.GeneralEventModel
import com.calverex.smart.thingmodule_annotation.ThingRouter
import com.calverex.smart.thingsmart_device_detail.api.DeviceDetailMiniAppUtils

@ThingRouter(value = ["panelMoreNew", "panelMore", "panelAction", "galaxy_link_management"])
class DeviceDetailModuleApp : ModuleApp() {

    /**
     * 这个 Map 的 Key 有专用名：deeplink，Value 是对应的 activity 对象
     */
    val activityMap = mapOf<String, Class<out Activity>>(
        "deviceDetail" to DeviceDetailActivity::class.java
    )

    /**
     * 注意这里用的 Activity,而非 Fragment
     */
    private fun gotoDeviceDetail(context: Context?, bundle: Bundle?) {
        val panelMoreType = bundle!!.getInt(DeviceDetailConstant.EXTRA_PANEL_MORE_TYPE)
        val devId = bundle.getString(DeviceDetailConstant.EXTRA_PANEL_DEV_ID)
        val groupId = bundle.getLong(DeviceDetailConstant.EXTRA_PANEL_GROUP_ID)
        val pluginName = bundle.getString(DeviceDetailConstant.EXTRA_MINI_APP_ID)
        val extraData = bundle.getBundle(DeviceDetailConstant.EXTRA_DATA)
        // The group id may arrive as a Long or as a String under the same key. getLong yields 0
        // when the value is missing or not a Long, so a non-positive result falls back to parsing
        // the String. For example, "42" gives 42, while "abc" or an absent value gives 0; a stored
        // Long of 7 is used as is.
        val mGroupId: Long =
            if (groupId <= 0) (bundle.getString(DeviceDetailConstant.EXTRA_PANEL_GROUP_ID)
                ?.toLongOrNull()
                ?: 0) else groupId
        // The mini app path runs only when ClickUtils.isClickValid() is true; otherwise the
        // request is dropped. It also does not receive panelMoreType, the panel name or
        // pluginName.
        if (DeviceDetailMiniAppUtils.isOpenMiniApp(context)) {
            if (ClickUtils.isClickValid()) {
                DeviceDetailMiniAppUtils.gotoDeviceDetailMiniApp(
                    context,
                    devId,
                    mGroupId,
                    extraData
                )
            }
        } else {
            // This branch casts context to Activity, so it requires an Activity context.
            DeviceDetailActivity.goDeviceDetailActivity(
                context as Activity,
                panelMoreType,
                devId,
                bundle.getString(DeviceDetailConstant.EXTRA_PANEL_NAME),
                mGroupId,
                pluginName
            )
        }
    }

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        // A target found in activityMap takes precedence over the string targets below. If context
        // is null, such a target matches no branch and nothing happens.
        val action = activityMap[target]
        when {
            action != null && context != null -> {
                val intent = Intent(context, action)
                intent.putExtras(bundle!!)
                // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // A result is requested only from an Activity with a positive requestCode; in
                // every other case the code is ignored.
                if (context is Activity && requestCode > 0) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
            }

            target == "panelMoreNew" || target == "panelMore" -> {
                gotoDeviceDetail(context, bundle)
            }

            target == "galaxy_link_management" -> {
                ElectionGatewayUtils.router(context)
            }

            target == "panelAction" -> {
                // The bundle must hold a non-null "action" string. Values other than those listed
                // fall through without effect.
                when (bundle!!.getString("action")!!) {
                    "gotoPanelMore" -> {
                        gotoDeviceDetail(context, bundle)
                    }
                    "createFamilyMember", "linkMember" -> { //新建家成员 or 绑定设备与用户
                        // The whole bundle is wrapped and published on the SDK event bus, and
                        // handling is left to its subscribers.
                        val eventModel = GeneralEventModel(bundle)
                        ThingSmartSdk.getEventBus().post(eventModel)
                    }
                }
            }
        }
    }
}
