/*
 * Declares, as an abstract MicroService, the contract for opening device condition, device action
 * and device choice screens. It also covers ending a device choice, reading an infrared panel bean
 * and sending a value to a device through a callback. Each launcher family keeps deprecated
 * overloads next to a current one. Each overload adds trailing parameters with defaults, so which
 * overload a call reaches depends on which arguments it names. Results can come back through a
 * caller-supplied ActivityResultLauncher, while passThroughByLocal reports through an
 * IResultCallback<Unit> instead of a return value. Every member is abstract, so all behaviour
 * lives in a concrete subclass.
 */
package com.calverex.smart.scene.business.service

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.DeviceChooseParams
import com.calverex.smart.scene.model.device.IrPanelExtBean

abstract class SceneDeviceService : MicroService() {

    /**
     * Every parameter but context has a default in all three overloads, so
     * launchDeviceConditionDetailActivity(context) resolves to this oldest, deprecated overload.
     * Kotlin prefers the candidate that leaves the fewest defaults unfilled. Passing bizType or
     * deviceCondition is what selects the current overload.
     */
    @Deprecated(
        message = "Obsolete api, not recommend to use", replaceWith = ReplaceWith(
            "launchDeviceConditionDetailActivity(context, deviceId, index, " +
                    "resultLauncher, isFromRn, conditionGenre, bizType, deviceCondition)"
        )
    )
    abstract fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String? = null,
        index: Int? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false
    )

    @Deprecated(
        message = "not recommend to use", replaceWith = ReplaceWith(
            "launchDeviceConditionDetailActivity(context, deviceId, index, " +
                    "resultLauncher, isFromRn, conditionGenre, bizType, deviceCondition)"
        )
    )
    abstract fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String? = null,
        index: Int? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER
    )

    /**
     * Current form; conditionGenre defaults to CONDITION_STYLE_TRIGGER, and bizType and
     * deviceCondition may both be null.
     */
    abstract fun launchDeviceConditionDetailActivity(
        context: Context,
        deviceId: String? = null,
        index: Int? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null,
        deviceCondition: SceneCondition? = null,
    )

    @Deprecated(
        message = "Obsolete api", replaceWith = ReplaceWith(
            "launchDeviceActionDetailActivity(context, deviceId, deviceType, index, sceneAction," +
                    " resultLauncher, isFromRn, zigbeeDevId = null)"
        )
    )
    /**
     * The same resolution rule applies here: a call that names neither bizType nor zigbeeDevId
     * lands on this deprecated overload, not the current one.
     */
    abstract fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String? = "",
        deviceType: DeviceType = DeviceType.COMMON_DEVICE,
        index: Int? = null,
        sceneAction: SceneAction? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false,
    )

    @Deprecated(
        message = "Obsolete api", replaceWith = ReplaceWith(
            "launchDeviceActionDetailActivity(context, deviceId, deviceType, index, sceneAction," +
                    " resultLauncher, isFromRn, bizType, zigbeeDevId = null)"
        )
    )
    abstract fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String? = "",
        deviceType: DeviceType = DeviceType.COMMON_DEVICE,
        index: Int? = null,
        sceneAction: SceneAction? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false,
        bizType: Int? = null
    )

    /**
     * Current form; zigbeeDevId is its only addition over the previous overload and defaults to
     * null.
     */
    abstract fun launchDeviceActionDetailActivity(
        context: Context,
        deviceId: String? = "",
        deviceType: DeviceType = DeviceType.COMMON_DEVICE,
        index: Int? = null,
        sceneAction: SceneAction? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        isFromRn: Boolean = false,
        bizType: Int? = null,
        zigbeeDevId: String? = null,
    )

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    /**
     * The three deprecated overloads spread the choice across positional parameters that all have
     * defaults. With only context given, Kotlin picks this first one, because it leaves the fewest
     * defaults unfilled.
     */
    abstract fun launchDeviceChooseActivity(
        context: Context,
        index: Int = 0,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        deviceId: String? = null,
        sceneScheme: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
    )

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    abstract fun launchDeviceChooseActivity(
        context: Context,
        index: Int = 0,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        deviceId: String? = null,
        sceneScheme: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
        conditionStyle: Int = CONDITION_STYLE_TRIGGER,
    )

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("launchDeviceChooseActivity(context, resultLauncher, deviceChooseParams)")
    )
    abstract fun launchDeviceChooseActivity(
        context: Context,
        index: Int = 0,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        deviceId: String? = null,
        sceneScheme: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
        conditionStyle: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null,
    )

    /**
     * deviceChooseParams has no default, so a call can reach this overload only by supplying it;
     * any call without a DeviceChooseParams goes to one of the deprecated forms.
     */
    abstract fun launchDeviceChooseActivity(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
        deviceChooseParams: DeviceChooseParams
    )

    abstract fun finishDeviceChoose()

    /**
     * The return type is nullable, so callers must handle getting no IrPanelExtBean for the given
     * deviceId.
     */
    abstract fun getInfraredUi(context: Context, deviceId: String): IrPanelExtBean?

    abstract fun passThroughByLocal(
        context: Context,
        deviceId: String,
        type: Int,
        name: String,
        value: String,
        index: Int,
        callback: IResultCallback<Unit>
    )
}
