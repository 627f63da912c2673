package com.calverex.smart.scene.edit.plug.api.condition

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.condition.bean.ChooseCityRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.GeofencingModeRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.LockMemberRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerConditionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerOptionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherDetailRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherListRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * Every method has a default body that returns UNPROCESSED, so an implementation overrides only
 * the pages it handles and the rest report not processed.
 */
interface IPlugSceneConditionRouter {

    /**
     * 跳转城市选择
     * @param param ChooseCityRouter
     * @return Boolean whether processed
     */
    fun launchChooseCity(context: Context, resultLauncher: ActivityResultLauncher<Intent>, param: ChooseCityRouter): PlugSceneResponse<Boolean> {
        // Unlike the other launchers here, resultLauncher is not nullable, so callers must always
        // supply one.
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转定时页面
     * @param context Context
     * @param param TimerConditionRouter
     * @return Boolean whether processed
     */
    @Deprecated("not recommend to use", ReplaceWith("launcherTimerActivity(context, param, resultLauncher)"))
    fun launchTimerActivity(context: Context, param: TimerConditionRouter): PlugSceneResponse<Boolean> {
        // A call with only context and param resolves here rather than to the overload below,
        // because Kotlin prefers the candidate that uses no default arguments.
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转定时页面
     * @param context Context
     * @param param TimerConditionRouter
     * @return Boolean whether processed
     */
    fun launchTimerActivity(
        context: Context,
        param: TimerConditionRouter,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    ): PlugSceneResponse<Boolean> {
        // Pass resultLauncher, even an explicit null, to reach this overload instead of the
        // deprecated one.
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转地址列表
     * @param context Context
     * @param param WeatherListRouter
     * @return Boolean whether processed
     */
    fun launchWeatherListActivity(context: Context, param: WeatherListRouter): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转按地理围栏执行页面
     * @param param GeofencingModeRouter
     * @return Boolean whether processed
     */
    fun launchGeofencingModeActivity(context: Context, param: GeofencingModeRouter): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转定时选项页面
     * @param param TimerOptionRouter
     * @return Boolean whether processed
     */
    fun launchTimerOptionActivity(context: Context, resultLauncher: ActivityResultLauncher<Intent>? = null, param: TimerOptionRouter): PlugSceneResponse<Boolean> {
        // resultLauncher comes before param, so param must be named when the launcher is left at
        // its null default.
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转天气详情页面
     * @param resultLauncher ActivityResultLauncher<Intent>? = null
     * @param param WeatherDetailRouter
     * @return Boolean whether processed
     */
    fun launchWeatherDetailActivity(context: Context, resultLauncher: ActivityResultLauncher<Intent>? = null, param: WeatherDetailRouter): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转门锁成员页面
     * @param param LockMemberRouter
     * @return Boolean whether processed
     */
    fun launchLockMemberActivity(context: Context, resultLauncher: ActivityResultLauncher<Intent>? = null, param: LockMemberRouter): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

}
