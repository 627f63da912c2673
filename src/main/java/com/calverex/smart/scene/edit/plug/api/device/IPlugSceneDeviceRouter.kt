/*
 * Defines the device routes a plug can take over during scene editing: ending device choice and
 * opening the device choose, condition detail and action detail screens. Each route has a default
 * body that returns PlugSceneResponse.UNPROCESSED, so an implementation overrides only the routes
 * it handles, and a caller learns from the response whether any route did the work. The
 * companion's getService obtains the implementation through PlugServiceLoader.
 */
package com.calverex.smart.scene.edit.plug.api.device

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugServiceLoader

interface IPlugSceneDeviceRouter {

    fun finishDeviceChoose(): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * launcher defaults to null, so a caller may leave it out. The route's arguments travel in the
     * param bean rather than as separate parameters.
     */
    fun launchDeviceChooseActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: DeviceChooseRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    fun launchDeviceConditionDetailActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: DeviceConditionDetailRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    fun launchDeviceActionDetailActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: DeviceActionDetailRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    companion object {
        /**
         * The plug implementation of clz; when none is registered, null, or with useDefault one
         * whose routes answer UNPROCESSED.
         */
        fun <T> getService(clz: Class<T>, useDefault: Boolean): T? =
            PlugServiceLoader.find(clz) ?: if (useDefault) PlugServiceLoader.unprocessed(clz) else null
    }
}
