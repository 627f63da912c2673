/*
 * Connects scene editing to device data and device screens. Infrared panel data is read from a
 * repository and mapped into an IrPanelExtBean. Local pass-through runs in a coroutine and reports
 * its Boolean outcome through a callback. Every launch request ends at a lazily fetched
 * IPlugSceneDeviceRouter: deprecated overloads fill in default arguments and delegate to the full
 * overloads, which pack the arguments into router parameter objects. The repository and coroutine
 * scope are resolved from the application's Hilt component on each call, so the lazy router is the
 * only state the instance keeps.
 */
package com.calverex.smart.scene.device.service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.edit.plug.api.device.IPlugSceneDeviceRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.DeviceChooseParams
import com.calverex.smart.scene.model.device.InfraredUiData
import com.calverex.smart.scene.model.device.IrPanelExtBean
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.sdk.bean.UiInfo
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 初始化 IPlugSceneDeviceRouter
 */
private val PlugSceneDeviceRouterInitializer = {
    IPlugSceneDeviceRouter.getService(
        IPlugSceneDeviceRouter::class.java,
        true
    )!!
}

/**
 * The annotation names the base service class by its fully qualified string, so that string has to
 * change if SceneDeviceService moves package.
 */
@ThingService("com.calverex.smart.scene.business.service.SceneDeviceService")
class SceneDeviceServiceImpl : SceneDeviceService() {

    /**
     * The router lookup is deferred to the first launch or finishDeviceChoose call; if getService
     * returns null, the initializer's non-null assertion throws at that first call rather than at
     * construction. Kotlin's default lazy is synchronized, so concurrent first calls run the
     * lookup once.
     */
    private val mPlugSceneDeviceRouter: IPlugSceneDeviceRouter by lazy(
        PlugSceneDeviceRouterInitializer
    )

    /**
     * This class is not built by Hilt injection, so this entry point is how it pulls
     * singleton-scoped bindings out of the application component at call time.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RouterEntryPoint {
        val deviceRepository: DeviceRepository

        // The qualifier picks the CoroutineScope binding marked ApplicationScope rather than any
        // other scope binding, so launched work is not tied to the caller.
        @ApplicationScope
        val applicationScope: CoroutineScope
    }

    /**
     * 获取红外面板扩展信息
     */
    override fun getInfraredUi(
        context: Context,
        deviceId: String
    ): IrPanelExtBean? {
        // The entry point is resolved from the passed context on every call; any Context works
        // because fromApplication goes through its application.
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )
        // The result is null when the repository has no infraredExt map or no entry for this
        // deviceId; otherwise each entry is a map of string fields copied into a fresh bean.
        return entryPoint.deviceRepository.infraredExt?.get(deviceId)?.let {
            IrPanelExtBean().apply {
                // A missing i18nTime becomes 0; a present but non-numeric value makes toLong throw
                // NumberFormatException out of this method.
                i18nTime = it["i18nTime"]?.toLong() ?: 0L
                pid = it["pid"]
                // The uiid field is not stored as received: the JSON is parsed into InfraredUiData
                // and rebuilt as id and android_online joined by an underscore. For example, id 7
                // and android_online 3 give "7_3". A missing key is handed to the parser as empty
                // text instead of null.
                uiid = JSON.parseObject(
                    it["uiid"].orEmpty(),
                    InfraredUiData::class.java
                )?.let { data ->
                    "${data.id}_${data.android_online}"
                }
                // uiInfo and androidUiInfo come from separate keys and are parsed independently,
                // so either can be set while the other is not.
                uiInfo =
                    JSON.parseObject(it["uiInfo"].orEmpty(), UiInfo::class.java)
                androidUiInfo = JSON.parseObject(
                    it["androidUiInfo"].orEmpty(), UiInfo::class.java
                )
            }
        }
    }

    /**
     * 本地透传
     */
    override fun passThroughByLocal(
        context: Context,
        localId: String,
        sceneId: Int,
        btnId: String,
        devId: String,
        action: Int,
        callback: IResultCallback<Unit>
    ) {
        // The same entry point lookup as in getInfraredUi, repeated because nothing is cached on
        // the instance.
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        // This method returns as soon as the coroutine is launched; the callback fires later, on
        // whatever dispatcher applicationScope uses.
        entryPoint.applicationScope.launch {
            // A false result becomes onError with both arguments null, so callers get no code or
            // message. An exception from the repository call is not turned into onError here; it
            // goes to the scope instead.
            if (entryPoint.deviceRepository.passThroughByLocal(
                    localId,
                    sceneId,
                    btnId,
                    devId,
                    action
                )
            ) {
                callback.onSuccess(Unit)
            } else {
                callback.onError(null, null)
            }
        }
    }

    @Deprecated(
        message = "Obsolete api",
        replaceWith = ReplaceWith("launchDeviceActionDetailActivity(context, index, deviceId, deviceType, sceneAction, resultLauncher, isFromRN, bizType, zigbeeDevId)")
    )
    /**
     * Delegates to the nine-argument overload with bizType and zigbeeDevId both null.
     */
    override fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String?,
        deviceType: DeviceType,
        index: Int?,
        sceneAction: SceneAction?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRN: Boolean
    ) {
        launchDeviceActionDetailActivity(
            context,
            deviceId,
            deviceType,
            index,
            sceneAction,
            resultLauncher,
            isFromRN,
            null,
            null
        )
    }

    @Deprecated(
        message = "Obsolete api",
        replaceWith = ReplaceWith("launchDeviceActionDetailActivity(context, index, deviceId, deviceType, sceneAction, resultLauncher, isFromRN, bizType, zigbeeDevId)")
    )
    /**
     * Same as the seven-argument overload but passes bizType through, leaving only zigbeeDevId
     * null.
     */
    override fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String?,
        deviceType: DeviceType,
        index: Int?,
        sceneAction: SceneAction?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRN: Boolean,
        bizType: Int?
    ) {
        launchDeviceActionDetailActivity(
            context,
            deviceId,
            deviceType,
            index,
            sceneAction,
            resultLauncher,
            isFromRN,
            bizType,
            null
        )
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    /**
     * Always uses the trigger condition genre and a null bizType; roomId is never set, so it keeps
     * whatever default DeviceChooseParams gives it.
     */
    override fun launchDeviceChooseActivity(
        context: Context,
        conditionType: Int,
        resultLauncher: ActivityResultLauncher<Intent>?,
        zigbeeDevId: String?,
        operateSchema: OperateSceneSchemeEnum,
        isFromRn: Boolean
    ) {
        val deviceChooseParams = DeviceChooseParams(
            conditionType = conditionType,
            conditionGenre = CONDITION_STYLE_TRIGGER,
            zigbeeDevId = zigbeeDevId,
            operateSchema = operateSchema,
            isFromRn = isFromRn,
            bizType = null
        )
        launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)
    }

    @Deprecated(
        message = "Obsolete api, not recommend to use",
        replaceWith = ReplaceWith("launchDeviceConditionDetailActivity(context, deviceId, index, resultLauncher, isFromRn, conditionGenre, bizType, deviceCondition)")
    )
    /**
     * Fixes the genre to CONDITION_STYLE_TRIGGER and goes through the six-argument overload, which
     * then adds null bizType and deviceCondition.
     */
    override fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String?,
        index: Int?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean
    ) {
        launchDeviceConditionDetailActivity(
            context,
            deviceId,
            index,
            resultLauncher,
            isFromRn,
            CONDITION_STYLE_TRIGGER
        )
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceConditionDetailActivity(context, deviceId, index, resultLauncher, isFromRn, conditionGenre, bizType, deviceCondition)")
    )
    /**
     * Passes the caller's conditionGenre on but leaves bizType and deviceCondition null before
     * reaching the full overload.
     */
    override fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String?,
        index: Int?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        conditionGenre: Int
    ) {
        launchDeviceConditionDetailActivity(
            context,
            deviceId,
            index,
            resultLauncher,
            isFromRn,
            conditionGenre,
            null,
            null
        )
    }

    /**
     * Every action-detail overload ends here, so any new field for the action screen has to be
     * added to DeviceActionDetailRouter in this one place.
     */
    override fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String?,
        deviceType: DeviceType,
        index: Int?,
        sceneAction: SceneAction?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRN: Boolean,
        bizType: Int?,
        zigbeeDevId: String?
    ) {
        val deviceActionDetailRouter = DeviceActionDetailRouter(
            deviceId = deviceId,
            deviceType = deviceType,
            index = index,
            sceneAction = sceneAction,
            isFromRN = isFromRN,
            bizType = bizType,
            zigbeeDevId = zigbeeDevId
        )

        // resultLauncher is passed through unchanged, including null; named arguments keep the
        // call tied to the router's parameter names.
        mPlugSceneDeviceRouter.launchDeviceActionDetailActivity(
            context = context,
            launcher = resultLauncher,
            param = deviceActionDetailRouter
        )
    }

    /**
     * Every condition-detail overload ends here; this is the only path that can pass a non-null
     * bizType or an existing deviceCondition.
     */
    override fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String?,
        index: Int?,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        conditionGenre: Int,
        bizType: Int?,
        deviceCondition: SceneCondition?
    ) {
        val deviceConditionDetailRouter = DeviceConditionDetailRouter(
            deviceId = deviceId,
            index = index,
            isFromRN = isFromRn,
            conditionGenre = conditionGenre,
            bizType = bizType,
            deviceCondition = deviceCondition
        )

        mPlugSceneDeviceRouter.launchDeviceConditionDetailActivity(
            context,
            resultLauncher,
            deviceConditionDetailRouter
        )
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    /**
     * Like the six-argument deprecated overload but keeps the caller's conditionGenre; bizType is
     * still null.
     */
    override fun launchDeviceChooseActivity(
        context: Context,
        conditionType: Int,
        resultLauncher: ActivityResultLauncher<Intent>?,
        zigbeeDevId: String?,
        operateSchema: OperateSceneSchemeEnum,
        isFromRn: Boolean,
        conditionGenre: Int
    ) {
        val deviceChooseParams = DeviceChooseParams(
            conditionType = conditionType,
            conditionGenre = conditionGenre,
            zigbeeDevId = zigbeeDevId,
            operateSchema = operateSchema,
            isFromRn = isFromRn,
            bizType = null
        )
        launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    /**
     * The only deprecated choose overload that forwards bizType, so it covers every
     * DeviceChooseParams field the older overloads accept except roomId.
     */
    override fun launchDeviceChooseActivity(
        context: Context,
        conditionType: Int,
        resultLauncher: ActivityResultLauncher<Intent>?,
        zigbeeDevId: String?,
        operateSchema: OperateSceneSchemeEnum,
        isFromRn: Boolean,
        conditionGenre: Int,
        bizType: Int?
    ) {
        val deviceChooseParams = DeviceChooseParams(
            conditionType = conditionType,
            conditionGenre = conditionGenre,
            zigbeeDevId = zigbeeDevId,
            operateSchema = operateSchema,
            isFromRn = isFromRn,
            bizType = bizType
        )
        launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)
    }

    /**
     * Every device-choose overload ends here. Each field of DeviceChooseParams is copied one by
     * one into DeviceChooseRouter, so a field added to the params must also be copied here or it
     * will not reach the router.
     */
    override fun launchDeviceChooseActivity(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>?,
        deviceChooseParams: DeviceChooseParams
    ) {
        val deviceChooseRouter = DeviceChooseRouter(
            conditionType = deviceChooseParams.conditionType,
            zigbeeDevId = deviceChooseParams.zigbeeDevId,
            operateSchema = deviceChooseParams.operateSchema,
            isFromRn = deviceChooseParams.isFromRn,
            conditionGenre = deviceChooseParams.conditionGenre,
            bizType = deviceChooseParams.bizType,
            roomId = deviceChooseParams.roomId
        )

        mPlugSceneDeviceRouter.launchDeviceChooseActivity(
            context,
            resultLauncher,
            deviceChooseRouter
        )
    }

    /**
     * This can be the first router use, in which case it triggers the lazy lookup just as a launch
     * call would.
     */
    override fun finishDeviceChoose() {
        mPlugSceneDeviceRouter.finishDeviceChoose()
    }

}
