/*
 * Implements the condition router service by opening the activity for each scene condition editor.
 * Every override reads the fields it needs from its router bean and hands them, with the context
 * and, where given, a result launcher, to that activity's static launch method. It then returns
 * PlugSceneResponse.PROCESSED. No override inspects the launch outcome, so PROCESSED is returned
 * as soon as the launch call comes back. The annotation's string matches the qualified name of the
 * base class this extends.
 */
package com.calverex.smart.scene.condition.aircaft

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity
import com.calverex.smart.scene.condition.member.LockMemberActivity
import com.calverex.smart.scene.condition.position.ChooseCityActivity
import com.calverex.smart.scene.condition.timer.TimerActivity
import com.calverex.smart.scene.condition.timer.TimerOptionActivity
import com.calverex.smart.scene.condition.weather.WeatherListActivity
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity
import com.calverex.smart.scene.edit.plug.api.condition.DefaultPlugSceneConditionRouterService
import com.calverex.smart.scene.edit.plug.api.condition.bean.ChooseCityRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.GeofencingModeRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.LockMemberRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerConditionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerOptionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherDetailRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherListRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.scene.edit.plug.api.condition.DefaultPlugSceneConditionRouterService")
class DefaultPlugSceneConditionRouterServiceImpl : DefaultPlugSceneConditionRouterService() {
    override fun launchChooseCity(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>,
        param: ChooseCityRouter
    ): PlugSceneResponse<Boolean> {
        // No ChooseCityRouter field is read; only the launcher and context are passed on.
        ChooseCityActivity.launchChooseCity(resultLauncher, context)
        return PlugSceneResponse.PROCESSED
    }

    override fun launchGeofencingModeActivity(
        context: Context,
        param: GeofencingModeRouter
    ): PlugSceneResponse<Boolean> {
        GeofencingModeActivity.launchGeofencingMode(context, param.index, param.source)
        return PlugSceneResponse.PROCESSED
    }

    override fun launchLockMemberActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: LockMemberRouter
    ): PlugSceneResponse<Boolean> {
        // The launcher is nullable here and is passed on as is, together with the device id and
        // condition index.
        LockMemberActivity.launchLockMember(context, param.deviceId, param.index, launcher)
        return PlugSceneResponse.PROCESSED
    }

    @Deprecated(
        "not recommend to use",
        ReplaceWith("launcherTimerActivity(context, param, resultLauncher)")
    )
    override fun launchTimerActivity(
        context: Context,
        param: TimerConditionRouter,
    ): PlugSceneResponse<Boolean> {
        // Passing null as the third argument selects the three-argument overload below, so this
        // opens TimerActivity with no result launcher.
        return launchTimerActivity(context,param,null)
    }

    override fun launchTimerOptionActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: TimerOptionRouter
    ): PlugSceneResponse<Boolean> {
        // Forwards the repeat setting and timer type from the bean, plus the optional launcher.
        TimerOptionActivity.launchTimerOption(context, param.loops, param.type, launcher)
        return PlugSceneResponse.PROCESSED
    }

    override fun launchWeatherDetailActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: WeatherDetailRouter
    ): PlugSceneResponse<Boolean> {
        // The argument order follows launchWeatherDetail: weather type, index, launcher, then
        // condition genre.
        WeatherDetailActivity.launchWeatherDetail(context,param.weatherType,param.index,launcher,param.conditionGenre)
        return PlugSceneResponse.PROCESSED
    }

    override fun launchWeatherListActivity(
        context: Context,
        param: WeatherListRouter
    ): PlugSceneResponse<Boolean> {
        // Only the condition genre is forwarded; this override takes no launcher.
        WeatherListActivity.launchWeatherList(context,param.conditionGenre)
        return PlugSceneResponse.PROCESSED
    }

    override fun launchTimerActivity(
        context: Context,
        param: TimerConditionRouter,
        launcher: ActivityResultLauncher<Intent>?
    ): PlugSceneResponse<Boolean> {
        // Forwards the index, timer condition, isFromRn flag and business type, plus the optional
        // launcher.
        TimerActivity.launchTimer(context,param.index,param.timerCondition,param.isFromRn,param.bizType,launcher)
        return PlugSceneResponse.PROCESSED
    }
}
