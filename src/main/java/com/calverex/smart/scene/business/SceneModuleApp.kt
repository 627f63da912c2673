/*
 * Routes scene-related navigation categories to the matching scene, log, home, recommend and guide
 * services, and reacts to login and logout events. Most categories pass bundle strings straight
 * into a service launch. The two automation categories first build a SceneAction or SceneCondition
 * from the bundle and hand it to the construct service, then open the detail screen. The
 * recommend-detail category may first need a home switch: it fetches the home list, registers a
 * one-shot devices-ready listener, shifts the family, and launches the detail from that listener.
 */
package com.calverex.smart.scene.business

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.b.usualimpl.DeviceConditionBuilder
import com.calverex.scene.core.protocol.expr.Rule
import com.calverex.scene.core.protocol.expr.usualimpl.BoolRule
import com.calverex.scene.core.protocol.expr.usualimpl.EnumRule
import com.calverex.scene.core.protocol.expr.usualimpl.ValueRule
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.thingmodule_annotation.ThingRouter
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum

/**
 * Each of these fourteen categories has a matching branch in route's when.
 */
@ThingRouter(
    value = [
        "addScene",
        "createScene",
        "createScene_allDevices",
        "thing_add_scene",
        "editScene",
        "createRNSceneTask",
        "devManualAndSmart",
        "scene_log_list",
        "executeFail",
        "createAutoWithCondition",
        "createAuto",
        "editSmartScene",
        "createSmartScene",
        "recommend_smart_detail",
    ]
)

class SceneModuleApp : ModuleApp() {

    /**
     * Every branch reads from pHashMap through null-safe calls, so a null bundle yields null or
     * default arguments instead of an exception, except in createRNSceneTask, which skips the
     * call.
     */
    override fun route(
        context: Context,
        pCategory: String?,
        pHashMap: Bundle?,
        nQueuePos: Int,
    ) {
        // A null or unlisted category matches no branch, so route does nothing for it.
        when (pCategory) {
            "scene_log_list" -> {
                MicroServiceUtil.logService?.goSceneLogActivity(context)
            }
            "editScene", "editSmartScene" -> {
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(
                    context,
                    pHashMap?.getString("sceneId"),
                    pHashMap?.getString("biz_type"),
                    pHashMap?.getString("action"),
                )
            }

            "addScene" -> {
                // The category string itself goes in the second position and null in the third and
                // fifth, unlike the editScene branch, which passes bundle values there.
                MicroServiceUtil.constructService?.launchBizSceneDetailActivity(context, pCategory, null, pHashMap?.getString("biz_type"), null)
            }

            "createScene_allDevices" -> {
                // A missing devId becomes an empty string; the ALL_DEVICES panel type is the only
                // difference from the createScene branch.
                MicroServiceUtil.constructService?.launchSceneDetailActivity(
                    context,
                    null,
                    pCategory,
                    LocalSceneParamBean(
                        pHashMap?.getString("devId") ?: "",
                        PanelType.ALL_DEVICES
                    )
                )
            }

            "executeFail" -> {
                // Without a logId nothing is launched.
                pHashMap?.getString("logId")?.let {
                    MicroServiceUtil.logService?.launchLogDetail(context, it)
                }
            }

            "devManualAndSmart" -> {
                MicroServiceUtil.homeService?.launchDeviceScenesActivity(
                    context,
                    pHashMap?.getString("devId"),
                    pHashMap?.getString("groupId")
                )
            }

            "createScene" -> {
                // Same call as createScene_allDevices, but with the NOT_ALL_DEVICES panel type.
                MicroServiceUtil.constructService?.launchSceneDetailActivity(
                    context,
                    null,
                    pCategory,
                    LocalSceneParamBean(
                        pHashMap?.getString("devId") ?: "",
                        PanelType.NOT_ALL_DEVICES
                    )
                )
            }

            "createAuto" -> {
                // All work for this category happens inside the lambda, so it runs only if
                // adminWithRestrictionCheck invokes it.
                RelationUtil.adminWithRestrictionCheck(context) {
                    val devId =
                        pHashMap?.getString("devId")
                    val dpId =
                        pHashMap?.getString("dpId")
                    val dpValue =
                        pHashMap?.getString("dpValue")
                    val actionDisplay =
                        pHashMap?.getString("actionDisplay")
                    val actionExcutor =
                        pHashMap?.getString("actionExcutor")
                    // If any of the five values is missing or empty, the detail screen opens with
                    // no prefilled action.
                    if (devId.isNullOrEmpty() || dpId.isNullOrEmpty() 
                        || dpValue.isNullOrEmpty() || actionDisplay.isNullOrEmpty() 
                        || actionExcutor.isNullOrEmpty()
                    ) {
                        MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, pCategory)
                    } else {
                        // A null device leads to the "maybe removed" error toast, and no screen is
                        // opened.
                        val thingDevice = DeviceUtil.getDevice(devId)
                        if (thingDevice != null) {
                            // The data point type decides how the string value is converted:
                            // "bool" uses toBoolean, which is true only for "true" in any letter
                            // case. "value" parses an Int, so "25" gives 25 while "2.5" falls back
                            // to 0. Any other type keeps the raw string.
                            val type = DeviceUtil.getDeviceDpType(devId, dpId)
                            val value : Any? = when (type) {
                                "bool" -> dpValue.toBoolean()
                                "value" -> dpValue.toIntOrNull() ?: 0
                                else -> dpValue
                            }

                            // Single-entry map from the data point id to the converted value.
                            val actionParams = mapOf(dpId to value)
                            val actionDisplays = HashMap<String, ArrayList<String>>()
                            val dpValues = ArrayList<String>()
                            // The display text may be split by an ASCII or a full-width colon
                            val dpValuesTemp =
                                if (actionDisplay.contains(":")) actionDisplay.split(":").dropLastWhile { it.isEmpty() } 
                                else actionDisplay.split("\uff1a").dropLastWhile { it.isEmpty() }
                            // dropLastWhile can leave an empty list, for example ":" yields no
                            // pieces, and then dpValues stays empty.
                            dpValuesTemp.let {
                                if (it.isNotEmpty()) {
                                    it.forEach { entry -> dpValues.add(entry) }
                                }
                            }
                            // Keyed by the same dpId as actionParams, so the display text lines up
                            // with the executor property.
                            actionDisplays[dpId] = dpValues
                            
                            // Device name, online state and icon come from the looked-up device,
                            // not from the bundle.
                            val action = SceneAction().apply {
                                this.actionExecutor = actionExcutor
                                this.entityId = devId
                                this.executorProperty = actionParams
                                this.actionDisplayNew = actionDisplays
                                this.entityName = thingDevice.name
                                this.devOnline = thingDevice.isOnline
                                this.devIcon = thingDevice.iconUrl
                            }
                            // The action is handed to the construct service before the detail
                            // activity is launched.
                            MicroServiceUtil.constructService?.updateEditSceneAction(context, action)
                            MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, pCategory)
                        } else {
                            UIUtil.showToast(
                                context,
                                context.getString(R.string.scene_action_device_maybe_removed),
                                ThingCommonToastStyleEnum.ERROR
                            )
                        }
                    }
                }
            }

            "createAutoWithCondition" -> {
                RelationUtil.adminWithRestrictionCheck(context) {
                    // A missing devId becomes an empty string; when no device is found,
                    // thingDevice is null and the condition's name and icon are set to null.
                    val devId = pHashMap?.getString("devId") ?: ""
                    val thingDevice = DeviceUtil.getDevice(devId)
                    val dpId = pHashMap?.getString("dpId")
                    val dpValue = pHashMap?.getString("dpValue")
                    val operator = pHashMap?.getString("operator")
                    val exprDisplay = pHashMap?.getString("exprDisplay")
                    // Defaults to 1 when absent; a present but non-numeric value makes toInt throw
                    // NumberFormatException.
                    val entityType = pHashMap?.getString("entityType")?.toInt() ?: 1
                    val type = ExprType.DEVICE
                    // A condition is built only when dpId is present and dpValue is non-empty;
                    // either way the detail screen still opens below.
                    if (dpId != null && !dpValue.isNullOrEmpty()) {
                        // The rule kind follows dpValue's form. Exactly "true" or "false"
                        // (case-sensitive) gives a BoolRule. An integer string such as "30" with
                        // operator "less" gives a ValueRule "< 30". Anything else, for example
                        // "2.5" or "on", gives an EnumRule with the raw string.
                        val rule: Rule = when {
                            dpValue == "true" || dpValue == "false" -> BoolRule.newInstance(dpId, dpValue.toBoolean(), type)
                            dpValue.toIntOrNull() != null -> {
                                val maxRange = dpValue.toIntOrNull()
                                ValueRule.newInstance(dpId, getOperator(operator), maxRange ?: 0, type)
                            }
                            else -> EnumRule.newInstance(dpId, dpValue, type)
                        }

                        // The raw dpValue string is passed to the builder alongside the rule, and
                        // the built result is cast to ConditionBase.
                        val base = DeviceConditionBuilder(devId, dpId, entityType, null, dpValue)
                            .setRule(rule)
                            .build() as ConditionBase
                        val condition = SceneCondition(base)
                        condition.entityName = thingDevice?.name
                        condition.exprDisplay = exprDisplay
                        condition.iconUrl = thingDevice?.iconUrl
                        
                        // As with createAuto, the condition is handed over before the launch.
                        MicroServiceUtil.constructService?.updateEditSceneCondition(context, condition)
                    }
                    MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, pCategory)
                }
            }

            "createSmartScene" -> {
                MicroServiceUtil.constructService?.launchSceneDetailActivity(context, null, pCategory)
            }

            "createRNSceneTask" -> {
                // The context is cast to Activity, so this category requires route to be called
                // with an Activity context; a null bundle skips the call.
                if (pHashMap != null) {
                    (MicroServiceUtil.getSceneRnRouterService())?.saveIrAction(
                        context as Activity,
                        pHashMap,
                        null
                    )
                }
            }

            "recommend_smart_detail" -> {
                dealOpenRecommendDetail(context, pHashMap)
            }

            "thing_add_scene" -> {
                MicroServiceUtil.constructService?.launchConstructGuideActivity(context, pHashMap)
            }
        }
    }

    /**
     * Missing sceneId or source become empty strings; only homeId decides whether a home switch is
     * needed.
     */
    private fun dealOpenRecommendDetail(
        context: Context,
        bundle: Bundle?,
    ) {
        val sceneId = bundle?.getString("sceneId") ?: ""
        val source = bundle?.getString("source") ?: ""

        val homeId = bundle?.getString("homeId")

        // The current relation id is compared as a string, so a homeId of "12" matches current id
        // 12 and opens the detail at once; "012" would not match and would go through the home
        // switch.
        if (homeId == null || homeId == RelationUtil.currentRelationId.toString()) {
            MicroServiceUtil.getRecommendService()?.launchRecommendDetail(context, sceneId, source)
            return
        }

        openRecommendDetailWithShiftHome(homeId) {
            MicroServiceUtil.getRecommendService()?.launchRecommendDetail(context, sceneId, source)
        }
    }

    /**
     * Obtains a home list and forwards it with the launch callback: the fetched list on success,
     * the cached current list on error. When the service chain is null, run passes the cached list
     * immediately on the calling thread.
     */
    private fun openRecommendDetailWithShiftHome(
        homeId: String,
        launchRecommendDetail: () -> Unit,
    ) {
        val asyncQueryStrategy: IThingGetHomeListCallback = object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                shiftHomeToOpenRecommendDetail(homeBeans, homeId, launchRecommendDetail)
            }

            override fun onError(errorCode: String?, error: String?) {
                val currentHomeBeanList = RelationUtil.toolBarFamilyService?.currentHomeBeanList
                shiftHomeToOpenRecommendDetail(
                    currentHomeBeanList,
                    homeId,
                    launchRecommendDetail
                )
            }
        }

        RelationUtil.toolBarFamilyService?.homeProxy?.homeManager?.queryHomeList(
            asyncQueryStrategy,
        ) ?: run {
            shiftHomeToOpenRecommendDetail(
                RelationUtil.toolBarFamilyService?.currentHomeBeanList,
                homeId,
                launchRecommendDetail
            )
        }
    }

    /**
     * When the home is found, a devices-ready listener is registered before the family shift, so a
     * device-ready callback that follows the shift reaches it, and the detail opens from there. If
     * the homepage trigger service is missing, the shift still happens but the detail is never
     * opened. If the home is not found, only an error is logged.
     */
    private fun shiftHomeToOpenRecommendDetail(
        homeBeans: List<HomeBean>?,
        homeId: String,
        function: () -> Unit,
    ) {
        val homeBeanOfServer = findHomeBeanInHomeList(homeBeans, homeId)
        val homeName = homeBeanOfServer?.name

        if (homeBeanOfServer != null) {
            L.d(
                "SceneModuleApp",
                "There are families correspond to, shift home."
            )
            val absHomeService =
                MicroContext.findServiceByInterface<AbsHomepageTriggerService>(
                    AbsHomepageTriggerService::class.java.name
                )
            if (absHomeService != null) {
                absHomeService.registerDevicesListener(object : DevicesListener() {
                    override fun onDevicesReady(activity: Activity) {
                        // Unregistering first makes the listener fire at most once, so later
                        // device-ready events do not reopen the detail.
                        absHomeService.unregisterDevicesListener(this)
                        L.i("SceneModuleApp", "onDeviceReady")
                        function()
                    }
                })
            }
            val familyService = RelationUtil.toolBarFamilyService
            familyService?.shiftCurrentFamily(homeBeanOfServer.homeId, homeName)
        } else {
            L.e(
                "SceneModuleApp",
                "homeId: " + homeId + " is not in the home list{size: " + (homeBeans?.size) + "}. maybe already delete."
            )
        }
    }

    /**
     * Returns the first home whose id, converted to a string, equals homeId; null inputs or no
     * match give null.
     */
    private fun findHomeBeanInHomeList(
        homeBeanList: List<HomeBean>?,
        homeId: String?,
    ): HomeBean? {
        if (homeId == null || homeBeanList == null) {
            return null
        }

        for (homeBean in homeBeanList) {
            if (homeId == java.lang.String.valueOf(homeBean.homeId)) {
                return homeBean
            }
        }

        return null
    }

    /**
     * Only global_user_event is handled, after the superclass call: the widget is refreshed with
     * the whole bundle, then geofences follow the login flag.
     */
    override fun invokeEvent(pEventName: String?, pHashMap: Bundle?) {
        super.invokeEvent(pEventName, pHashMap)
        if (pEventName == "global_user_event") {
            MicroServiceUtil.getWidgetService()
                ?.refreshWidgetWithActionAndData(
                    MicroContext.getApplication(),
                    "scene_widget_action_login_or_logout", pHashMap
                )
            // A missing "login" key reads as false and is treated as a logout; isLogin is null
            // only when the bundle itself is null, and then geofences are left untouched.
            val isLogin = pHashMap?.getBoolean("login", false)
            isLogin?.let {
                if (!it) {
                    // Marks a log out event, need to cleanup the geofence callback as well.
                    MapUtil.removeAllGeofence()
                } else {
                    // Marks a log in event, reset the geofence.
                    MapUtil.resetGeofence()
                }
            }
        }
    }

    /**
     * Maps operator names to the comparison symbol for ValueRule; any other value, including null
     * or "greater", becomes ">".
     */
    fun getOperator(operator: String?): String = when (operator) {
        "less" -> "<"
        "equal" -> "=="
        else -> ">"
    }
}
