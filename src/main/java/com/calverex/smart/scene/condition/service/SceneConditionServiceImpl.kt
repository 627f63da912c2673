/*
 * Implements the scene-condition service by turning each launch request into a router parameter
 * object and handing it to a lazily obtained IPlugSceneConditionRouter, which does the navigation.
 * Shorter overloads fill in defaults and delegate to the full ones. The old timer call passes null
 * condition, bizType and launcher, and the weather calls default the style to
 * CONDITION_STYLE_TRIGGER. The geofence-explain flag is read and written through use cases fetched
 * from the Hilt singleton component on each call rather than held as fields.
 */
package com.calverex.smart.scene.condition.service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MediatorLiveData
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.core.domain.condition.LoadGeofenceExplainShownConfig
import com.calverex.smart.scene.core.domain.condition.WriteGeofenceExplainShownConfig
import com.calverex.smart.scene.edit.plug.api.condition.IPlugSceneConditionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.ChooseCityRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.GeofencingModeRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.LockMemberRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerConditionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.TimerOptionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherDetailRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.WeatherListRouter
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ThingService("com.calverex.smart.scene.business.service.SceneConditionService")
class SceneConditionServiceImpl : SceneConditionService() {

    /**
     * Exposes singleton-component bindings to this class, which reaches them through
     * EntryPointAccessors with the application context rather than by injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RouterEntryPoint {
        /**
         * The qualifier selects the CoroutineScope bound as ApplicationScope, so work launched on
         * it is not tied to the caller's scope.
         */
        @get:ApplicationScope
        val applicationScope: CoroutineScope
        val readGeoFenceConfigUseCase: LoadGeofenceExplainShownConfig
        val writeGeoFenceConfigUseCase: WriteGeofenceExplainShownConfig
    }

    /**
     * Resolved through plugService on first use and then reused by every launch method below.
     */
    private val mPlugSceneConditionRouter: IPlugSceneConditionRouter by lazy { plugService<IPlugSceneConditionRouter>() }

    override fun launchChooseCity(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
        mPlugSceneConditionRouter.launchChooseCity(
            context = context,
            resultLauncher = resultLauncher,
            param = ChooseCityRouter()
        )
    }

    @Deprecated(
        "not recommend to use",
        replaceWith = ReplaceWith("launchTimerActivity(context, index, isFromRn, bizType, resultLauncher)")
    )
    /**
     * Keeps the older signature working by calling the full overload with null for condition,
     * bizType and resultLauncher, so the router gets no launcher from this path.
     */
    override fun launchTimerActivity(context: Context, index: Int?, isFromRn: Boolean) {
        launchTimerActivity(context, index, null, isFromRn, null, null)
    }

    override fun launchWeatherDetailActivity(
        context: Context,
        weatherType: String,
        index: Int?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Defaults the style to CONDITION_STYLE_TRIGGER, which the full overload forwards as the
        // router's conditionGenre.
        this.launchWeatherDetailActivity(context, weatherType, index, launcher, CONDITION_STYLE_TRIGGER)
    }

    override fun launchWeatherListActivity(context: Context) {
        // Same trigger default as the detail overload, with no launcher involved.
        this.launchWeatherListActivity(context, CONDITION_STYLE_TRIGGER)
    }

    /**
     * Callers get the value by observing the returned LiveData once the load use case posts a
     * Result, not from the return itself.
     */
    override fun readGeofenceExplainConfig(context: Context): MediatorLiveData<Result<Boolean>> {
        val entryPoint = EntryPointAccessors.fromApplication(context, RouterEntryPoint::class.java)
        val readGeoFenceConfigUseCase = entryPoint.readGeoFenceConfigUseCase
        // The load is started before observe is returned, and it takes no input, hence Unit.
        readGeoFenceConfigUseCase.execute(Unit)
        return readGeoFenceConfigUseCase.observe()
    }

    /**
     * Marks the explanation as shown by writing true. The method returns at once, and the write
     * runs later in the application scope, so callers cannot wait on or see its outcome.
     */
    override fun writeGeofenceExplainConfig(context: Context) {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(context, RouterEntryPoint::class.java)
        val scope = hiltEntryPoint.applicationScope
        scope.launch { hiltEntryPoint.writeGeoFenceConfigUseCase(true) }
    }

    /**
     * Full timer overload. Index, condition, bizType and resultLauncher may each be null and are
     * passed through unchanged in TimerConditionRouter.
     */
    override fun launchTimerActivity(
        context: Context,
        index: Int?,
        condition: SceneCondition?,
        isFromRn: Boolean,
        bizType: Int?,
        resultLauncher: ActivityResultLauncher<Intent>?
    ){
        mPlugSceneConditionRouter.launchTimerActivity(
            context = context,
            param = TimerConditionRouter(
                index = index,
                isFromRn = isFromRn,
                bizType = bizType,
                timerCondition = condition
            ),
            resultLauncher = resultLauncher
        )
    }

    override fun launchWeatherDetailActivity(
        context: Context,
        weatherType: String,
        index: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        style: Int
    ) {
        // The style value travels as conditionGenre. For example, the short overload sends
        // CONDITION_STYLE_TRIGGER here.
        mPlugSceneConditionRouter.launchWeatherDetailActivity(
            context = context,
            resultLauncher = launcher,
            param = WeatherDetailRouter(
                weatherType = weatherType,
                index = index,
                conditionGenre = style
            )
        )
    }

    override fun launchWeatherListActivity(context: Context, style: Int) {
        // Unlike the detail launch, no result launcher is handed to the router.
        mPlugSceneConditionRouter.launchWeatherListActivity(
            context = context,
            param = WeatherListRouter(conditionGenre = style)
        )
    }

    override fun launchGeofencingModeActivity(context: Context, mode: Int?, name: String?) {
        // The mode parameter lands in the router's index field and name in source, so readers of
        // GeofencingModeRouter see different names.
        mPlugSceneConditionRouter.launchGeofencingModeActivity(
            context = context,
            param = GeofencingModeRouter(
                index = mode,
                source = name
            )
        )
    }

    override fun launchLockMemberActivity(context: Context, memberId: String?, index: Int?, launcher: ActivityResultLauncher<Intent>?) {
        // The memberId parameter is sent as the router's deviceId field.
        mPlugSceneConditionRouter.launchLockMemberActivity(
            context = context,
            resultLauncher = launcher,
            param = LockMemberRouter(
                deviceId = memberId,
                index = index
            )
        )
    }

    override fun launchTimerOptionActivity(context: Context, loops: String, index: Int, launcher: ActivityResultLauncher<Intent>?) {
        // The index parameter becomes the router's type, and loops is passed as given.
        mPlugSceneConditionRouter.launchTimerOptionActivity(
            context = context,
            resultLauncher = launcher,
            param = TimerOptionRouter(
                loops = loops,
                type = index
            )
        )
    }
}
