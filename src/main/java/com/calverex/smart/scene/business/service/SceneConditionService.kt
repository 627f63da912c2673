/*
 * Abstract micro-service contract for scene condition screens: geofence, lock member, timer, city
 * and weather pickers, plus a stored geofence explanation flag. Results come back either through
 * an optional ActivityResultLauncher or, for the explanation config, through LiveData. Several
 * entry points are overloaded, with one form taking a trailing forType or bizType defaulting to
 * the trigger style.
 */
package com.calverex.smart.scene.business.service

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MediatorLiveData

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.result.Result

abstract class SceneConditionService : MicroService() {

    /**
     * The value arrives asynchronously as a Result wrapper, so observers must handle the
     * non-success case.
     */
    abstract fun readGeofenceExplainConfig(context: Context): MediatorLiveData<Result<Boolean>>

    /**
     * Pairs with readGeofenceExplainConfig; this call takes no value to store.
     */
    abstract fun writeGeofenceExplainConfig(context: Context)

    abstract fun launchGeofencingModeActivity(
        context: Context,
        index: Int? = null,
        theme: String? = null
    )

    abstract fun launchLockMemberActivity(
        context: Context,
        homeId: String? = null,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    /**
     * With condition null the page starts for a new timer, and bizType is passed through to the
     * implementation.
     */
    abstract fun launchTimerActivity(
        context: Context,
        index: Int? = null,
        condition: SceneCondition? = null,
        isFromRn: Boolean = false,
        bizType: Int? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    )


    /**
     * The launcher is required here, unlike the other launch methods.
     */
    abstract fun launchChooseCity(context: Context, launcher: ActivityResultLauncher<Intent>)

    /**
     * A call with only context resolves to this overload, because Kotlin prefers the candidate
     * needing no defaults, so forType must be passed explicitly to reach the next one.
     */
    abstract fun launchWeatherListActivity(context: Context)

    abstract fun launchWeatherListActivity(context: Context, forType: Int = CONDITION_STYLE_TRIGGER)


    /**
     * isNeedBle is a String here, not a Boolean.
     */
    abstract fun launchTimerOptionActivity(
        context: Context,
        isNeedBle: String,
        bizId: Int,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    abstract fun launchWeatherDetailActivity(
        context: Context,
        name: String,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    /**
     * Same resolution rule as the weather list: forType has to be given for this overload to be
     * chosen.
     */
    abstract fun launchWeatherDetailActivity(
        context: Context,
        name: String,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
        forType: Int = CONDITION_STYLE_TRIGGER
    )

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchTimerActivity(context, index, condition = null, isFromRn = isFromRn)")
    )
    abstract fun launchTimerActivity(
        context: Context,
        index: Int? = null,
        isFromRn: Boolean = false
    )
}
