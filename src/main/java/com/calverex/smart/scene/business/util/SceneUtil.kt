/*
 * Turns scene actions and conditions into screen launches, and prepares rounded or tinted bitmaps
 * for display. Each launch method branches on the action executor string or the condition type and
 * picks one of three kinds of target: a screen from a service obtained through MicroServiceUtil, a
 * mini-app URL opened through UrlRouter with a Bundle built by the private builders, or an
 * external plug-in container as the fallback. Every builder writes "actionType" as create or edit,
 * "type" as action or condition, and a JSON payload, and edit bundles also carry "editIndex". The
 * bitmap helpers share one LruCache that lives as long as the object.
 */
package com.calverex.smart.scene.business.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.util.LruCache

import androidx.activity.result.ActivityResultLauncher

import com.alibaba.fastjson.JSON
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.aircraft.SceneConditionExtPlugUtil
import com.calverex.smart.scene.business.extensions.isLightSceneFromMiniApp
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalLinkageRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalSceneActionRouter
import com.calverex.smart.scene.edit.plug.api.condition.bean.ExternalSceneConditionRouter
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.constant.pushTypeArray

object SceneUtil {
    /**
     * Measured in kilobytes, not entries, because sizeOf below reports each bitmap's byte count
     * divided by 1024.
     */
    private val mLruCache: LruCache<String, Bitmap>

    init {
        // Max heap in KB. With a 256 MB heap this is 262144, so the cache gets 32768 KB; the
        // coerceAtLeast floor of 4096 KB only applies when the heap is below 32 MB.
        val size = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        mLruCache = object : LruCache<String, Bitmap>(
            (size / 8).coerceAtLeast(4096)
        ) {
            override fun sizeOf(key: String?, value: Bitmap): Int {
                // A 96x96 ARGB_8888 bitmap is 36864 bytes, so it counts as 36 against the KB
                // budget.
                return value.byteCount / 1024
            }
        }
    }

    /**
     * The caller supplies the condition already serialized. The bundle has no "editIndex", which
     * is how a create request differs from an edit one.
     */
    fun buildCreateConditionParams(conditionJsonStr: String): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "create")
            putString("type", "condition")
            putString("condition", conditionJsonStr)
        }
        return bundle
    }

    /**
     * Public form that serializes the whole action object. The private overload below sends only
     * the executor name.
     */
    fun buildCreateActionParams(sceneAction: SceneAction): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "create")
            putString("type", "action")
            putString("action", JSON.toJSONString(sceneAction))
        }
        return bundle
    }

    /**
     * Used by launchCreateAction for mini-app targets, so the payload is just {"actionExecutor":
     * <type>} with no properties yet.
     */
    private fun buildCreateActionParams(actionExecutor: String): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "create")
            putString("type", "action")
            putString("action", JSON.toJSONString(mapOf("actionExecutor" to actionExecutor)))
        }
        return bundle
    }

    private fun buildEditConditionParams(editIndex: Int, conditionJsonStr: String): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "edit")
            putString("type", "condition")
            putInt("editIndex", editIndex)
            putString("condition", conditionJsonStr)
        }
        return bundle
    }

    /**
     * Same bundle as the string overload, but it serializes the whole SceneCondition rather than a
     * hand-built map.
     */
    private fun buildEditConditionParams(editIndex: Int, condition: SceneCondition): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "edit")
            putString("type", "condition")
            putInt("editIndex", editIndex)
            putString("condition", JSON.toJSONString(condition))
        }
        return bundle
    }

    /**
     * Always sends the full action. The generic edit builder instead falls back to executor plus
     * properties when no action is given.
     */
    private fun buildBatchControlEditActionParams(
        editIndex: Int,
        sceneAction: SceneAction,
    ): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "edit")
            putString("type", "action")
            putInt("editIndex", editIndex)
            putString("action", JSON.toJSONString(sceneAction))
        }
        return bundle
    }

    /**
     * When sceneAction is non-null, the whole action is serialized and actionExecutor and
     * executorProperty are ignored. When it is null, the payload is {"actionExecutor",
     * "executorProperty"} only, as in the armedState edit path.
     */
    fun buildEditActionParams(
        editIndex: Int,
        actionExecutor: String,
        executorProperty: Map<String,Any>,
        sceneAction: SceneAction? = null
    ): Bundle {
        val bundle = Bundle().apply {
            putString("actionType", "edit")
            putString("type", "action")
            putInt("editIndex", editIndex)
            putString("action",
                sceneAction?.let{
                    JSON.toJSONString(it)
                }?:JSON.toJSONString(mapOf("actionExecutor" to actionExecutor,"executorProperty" to executorProperty)) )
        }
        return bundle
    }

    fun launchCreateAction(
        actionType: String,
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        uniqueCode: String? = null,
        operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL
    ) {
        // Each branch reaches a service through a safe call, so nothing is launched and no error
        // is raised when the service lookup yields null. The same holds for the plug-in containers
        // in the else branch.
        when (actionType) {
            "ruleTrigger" -> {
                //联动规则
                MicroServiceUtil.getActionService()
                    ?.launchLinkageTypeListActivity(context, launcher)
            }

            "aiAction" -> {
                // The channel parameter is appended after getMiniJumpUrl's query, giving
                // "...?uniqueCode=<code>&channel=rule_action".
                UrlRouter.execute(
                    context,
                    getMiniJumpUrl("entryqg0cgosckgas2") + "&channel=rule_action",
                    buildCreateActionParams(actionType)
                )
            }

            "delay" -> {
                //延时配置
                MicroServiceUtil.getActionService()
                    ?.launchDelayActivity(context, launcher = launcher)
            }

            "ruleLightTrigger" -> {
                //灯光场景配置
                val params = buildCreateActionParams(actionType)
                // The bundle built above goes with the URL so the mini app receives
                // actionType=create and the executor name.
                UrlRouter.execute(context, getMiniJumpUrl("entryawjcx9sbuwynp"), params)
            }

            "appPushTrigger" -> {
                //推送配置
                MicroServiceUtil.getActionService()
                    ?.launchMessagePushActivity(context, launcher)
            }

            "dpIssue" -> {
                //设备选择
                MicroServiceUtil.getDeviceService()?.launchDeviceChooseActivity(
                    context,
                    resultLauncher = launcher,
                    deviceId = uniqueCode,
                    sceneScheme = operateSchema,
                )
            }

            "armedState" -> {
                val params = buildCreateActionParams(actionType)
                // This mini-app entry is also used for condition types 32780/33036 and for editing
                // entityType 12 conditions below.
                UrlRouter.execute(context, getMiniJumpUrl("entryqo6ikbv7shzoa"), params)
            }
            "batchControl" -> {
                val params = buildCreateActionParams(actionType)
                UrlRouter.execute(context, getMiniJumpUrl("entryvwdd66p2sphbi"), params)
            }
            else -> {
                // Any executor not matched above goes to the external action plug-in, keyed by the
                // executor string.
                SceneActionExtPlugUtil.mActionListContainer
                    ?.launchExternalSceneActionActivity(
                        context,
                        router = ExternalSceneActionRouter(actionType)
                    )
            }
        }
    }

    fun launchCreateCondition(
        conditionType: Int,
        context: Context,
        isFromFunction: Boolean = false,
        conditionStyle: String? = null
    ) {
        // Forwards with CONDITION_STYLE_TRIGGER as the style passed on to the device and weather
        // screens.
        launchCreateCondition(conditionType, context, isFromFunction, conditionStyle, CONDITION_STYLE_TRIGGER)
    }

    fun launchCreateCondition(
        conditionType: Int,
        context: Context,
        isFromFunction: Boolean = false,
        conditionStyle: String? = null,
        conditionStyle_TIMER: Int = CONDITION_STYLE_TRIGGER
    ) {
        // The string conditionStyle parameter is not read in this overload. Only
        // conditionStyle_TIMER reaches the device (1) and weather (3) screens.
        when (conditionType) {
            6 -> {
                //定时
                MicroServiceUtil.getConditionService()
                    ?.launchTimerActivity(context, isFromRn = isFromFunction)
            }

            10 -> {
                //地理围栏
                MicroServiceUtil.getConditionService()
                    ?.launchGeofencingModeActivity(context)
            }

            1 -> {
                //设备
                MicroServiceUtil.getDeviceService()?.launchDeviceChooseActivity(
                    context,
                    conditionType,
                    conditionStyle = conditionStyle_TIMER
                )
            }

            3 -> {
                //天气
                MicroServiceUtil.getConditionService()?.launchWeatherListActivity(
                    context = context,
                    forType = conditionStyle_TIMER
                )
            }
            // Same device chooser as type 1, but it relies on the chooser's own default style
            // instead of passing one.
            11 -> {
                //选择设备执行条件
                MicroServiceUtil.getDeviceService()
                    ?.launchDeviceChooseActivity(context, conditionType)
            }

            32780,
            33036 -> {
                // Both codes become an entityType 12 payload and differ only in entitySubIds:
                // 32780 gives "condition", 33036 gives "alarm".
                val executorProperty = mapOf<String, Any>(
                    "entityType" to 12,
                    "entitySubIds" to if (conditionType == 32780) "condition" else "alarm"
                )
                val params = buildCreateConditionParams(JSON.toJSONString(executorProperty))
                UrlRouter.execute(context, getMiniJumpUrl("entryqo6ikbv7shzoa"), params)
            }

            else -> {
                // Unmatched types go to the external condition plug-in, with the numeric type
                // passed as a string.
                SceneConditionExtPlugUtil.mConditionListContainer
                    ?.launchExternalSceneConditionActivity(
                        context,
                        router = ExternalSceneConditionRouter(conditionType.toString())
                    )
            }
        }
    }

    fun launchEditAction(
        action: SceneAction,
        context: Context,
        position: Int,
        isEnter: Boolean = false
    ) {
        // Forwards with devId null, so device action screens receive no zigbeeDevId.
        launchEditAction(action, context, position, isEnter, null)
    }

    fun launchEditAction(
        action: SceneAction,
        context: Context,
        position: Int,
        isEnter: Boolean = false,
        devId: String? = null
    ) {
        // Unlike launchCreateAction, which takes a bare type string, this method dispatches on the
        // stored action's executor. The position is passed as the edit index so the target screen
        // can write back into the same slot.
        when (action.actionExecutor) {
            //联动规则
            "ruleTrigger" -> {
                // The manual and enable/disable branches open the same chooser and differ only in
                // the scene type passed.
                MicroServiceUtil.getActionService()
                    ?.launchChooseLinkageActivity(
                        context,
                        SceneType.SCENE_TYPE_MANUAL,
                        isNeedBle = isEnter
                    )
            }
            //启用
            //禁用
            "ruleEnable", "ruleDisable" -> {
                MicroServiceUtil.getActionService()
                    ?.launchChooseLinkageActivity(
                        context,
                        SceneType.SCENE_TYPE_AUTOMATION,
                        isNeedBle = isEnter
                    )
            }
            //灯光场景
            "ruleLightTrigger" -> {
                // The mini app is used only when isEnter is false and the extension check accepts
                // the action. Otherwise the light linkage plug-in is opened with a fixed router
                // key.
                if (!isEnter && action.isLightSceneFromMiniApp()) {
                    val params = buildEditActionParams(
                        position,
                        action.actionExecutor,
                        action.executorProperty,
                        action
                    )
                    UrlRouter.execute(context, getMiniJumpUrl("entryawjcx9sbuwynp"), params)
                } else {
                    SceneActionExtPlugUtil.mLightLinkageListContainer
                        ?.launchExternalLinkageActivity(
                            context,
                            router = ExternalLinkageRouter("ruleLightTrigger")
                        )
                }
            }
            //推送
            in pushTypeArray -> {
                MicroServiceUtil.getActionService()
                    ?.launchMessagePushActivity(context, edit = isEnter)
            }
            //延时
            "delay" -> {
                MicroServiceUtil.getActionService()
                    ?.launchDelayActivity(context, position, isRn = isEnter)
            }
            //设备动作
            "dpStep",
            "toggle",
            "irIssueVii",
            "dpIssue",
            "irIssue",
            "deviceGroupDpIssue" -> {
                // Six executor names share one device detail screen, which receives the full
                // action, the position and the optional zigbee device id.
                MicroServiceUtil.getDeviceService()
                    ?.launchDeviceActionDetailActivity(
                        context,
                        index = position,
                        sceneAction = action,
                        isFromRn = isEnter,
                        zigbeeDevId = devId
                    )
            }
            "armedState" -> {
                // No sceneAction is passed, so the mini app receives only the executor and its
                // property map.
                val params = buildEditActionParams(
                    position,
                    action.actionExecutor,
                    action.executorProperty,
                )
                UrlRouter.execute(context, getMiniJumpUrl("entryqo6ikbv7shzoa"), params)
            }
            "batchControl" -> {
                val params = buildBatchControlEditActionParams(position, action)
                UrlRouter.execute(context, getMiniJumpUrl("entryvwdd66p2sphbi"), params)
            }
            "aiAction" -> {
                val params = buildEditActionParams(position,action.actionExecutor,action.executorProperty,action)
                UrlRouter.execute(context, getMiniJumpUrl("entryqg0cgosckgas2") + "&channel=rule_action", params)
            }
            else -> {
                // 有可能需要跳转小程序处理，这里做下兼容
                val jumpUrl = action.extraProperty?.get("uniqueCode") as? String
                // An extraProperty "uniqueCode" that is a non-empty String sends the edit to that
                // mini app. Missing, non-string or empty values fall through to the plug-in
                // container.
                if (!jumpUrl.isNullOrEmpty()) {
                    val params = buildEditActionParams(position, action.actionExecutor, action.executorProperty,action)
                    UrlRouter.execute(context, getMiniJumpUrl(jumpUrl), params)
                } else {
                    SceneActionExtPlugUtil.mActionListContainer
                        ?.launchExternalSceneActionActivity(
                            context,
                            router = ExternalSceneActionRouter(action.actionExecutor, position, isFromRn = isEnter)
                        )
                }
            }
        }
    }

    fun launchEditCondition(
        condition: SceneCondition,
        context: Context,
        position: Int,
        isEnter: Boolean = false
    ) {
        // Forwards with CONDITION_STYLE_TRIGGER for the device and weather screens.
        launchEditCondition(condition, context, position, isEnter, CONDITION_STYLE_TRIGGER)
    }

    fun launchEditCondition(
        condition: SceneCondition,
        context: Context,
        position: Int,
        isEnter: Boolean = false,
        conditionStyle: Int = CONDITION_STYLE_TRIGGER
    ) {
        // entityType 99 returns before dispatch, so such conditions cannot be opened for editing.
        if (condition.entityType == 99) {
            return
        }
        when (condition.entityType) {
            10 -> {
                //地理围栏
                MicroServiceUtil.getConditionService()
                    ?.launchGeofencingModeActivity(context, position)
            }

            6 -> {
                //定时规则
                MicroServiceUtil.getConditionService()
                    ?.launchTimerActivity(context, position, isEnter)
            }

            1, 7, 13, 30 -> {
                // A condition flagged as belonging to a removed device only shows a toast and
                // opens nothing.
                if (condition.isDevDelMark) {
                    UIUtil.showToast(
                        context,
                        context.getString(R.string.thing_scene_device_remove_tip)
                    )
                } else {
                    // The lookup's result is used only as a guard: if no device is found for the
                    // id, the method returns without launching anything.
                    DeviceUtil.getDevice(condition.entityId ?: "") ?: return
                    // Only type 30 can go to a URL, and only when extraInfo has a non-empty
                    // jumpUrl. Types 1, 7 and 13 always open the device condition detail screen.
                    if (condition.entityType == 30 && !condition.extraInfo?.jumpUrl.isNullOrEmpty()) {
                        val params = buildEditConditionParams(position, condition)
                        // This path uses RouterManager.launchUrlInUnified with the raw jumpUrl.
                        // getMiniJumpUrl is not applied here.
                        RouterManager.launchUrlInUnified(context, condition.extraInfo?.jumpUrl!!, params)
                    } else {
                        MicroServiceUtil.getDeviceService()
                            ?.launchDeviceConditionDetailActivity(
                                context,
                                index = position,
                                isFromRn = isEnter,
                                conditionGenre = conditionStyle
                            )
                    }
                }
            }

            3, 16 -> {
                //天气状况
                MicroServiceUtil.getConditionService()?.launchWeatherDetailActivity(
                    context,
                    condition.entitySubIds,
                    position,
                    forType = conditionStyle
                )
            }

            // Types 9 and 23 are matched on purpose so they skip the plug-in fallback and do
            // nothing.
            9, 23 -> {
            }

            12 -> {
                // The edit payload rebuilds the condition from its fields and adds the current
                // relation id as entityId. It goes to the same mini-app entry that creates type
                // 32780/33036 conditions.
                val executorProperty = mapOf<String, Any>(
                    "entityType" to condition.entityType,
                    "entitySubIds" to condition.entitySubIds,
                    "expr" to condition.expr,
                    "entityId" to RelationUtil.getRelationId().toString()
                )
                val params = buildEditConditionParams(position, JSON.toJSONString(executorProperty))
                UrlRouter.execute(context, getMiniJumpUrl("entryqo6ikbv7shzoa"), params)
            }

            11 -> {
                MicroServiceUtil.getConditionService()
                    ?.launchLockMemberActivity(context, index = position)
            }

            else -> {
                // As with actions, a non-empty extraInfo.uniqueCode routes to that mini app.
                // Otherwise the plug-in container gets the type string and the position.
                if (condition.extraInfo != null && !condition.extraInfo?.uniqueCode.isNullOrEmpty()) {
                    val params = buildEditConditionParams(position, condition)
                    UrlRouter.execute(context, getMiniJumpUrl(condition.extraInfo?.uniqueCode ?: ""), params)
                } else {
                    SceneConditionExtPlugUtil.mConditionListContainer
                        ?.launchExternalSceneConditionActivity(
                            context,
                            router = ExternalSceneConditionRouter(
                                condition.entityType.toString(),
                                position
                            )
                        )
                }
            }
        }
    }

    /**
     * 图片设置圆角，底色，缩放
     */
    fun getBitmap(width: Int, radius: Int, color: Int, bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        // The cache key holds the width, radius, colour and the source's hashCode.
        val h = bitmap.hashCode()
        val key = "${width}_${radius}_${color}_$h"
        // On a hit, the same cached Bitmap instance is returned to every caller. A miss builds the
        // image once and stores it under the key.
        var bitmapNew: Bitmap? = mLruCache.get(key)
        if (bitmapNew == null) {
            // The output is always square, because width is passed as both width and height.
            bitmapNew = bitmap.roundBitmapByShader(width, width, radius, color)
            if (bitmapNew != null) {
                mLruCache.put(key, bitmapNew)
            }
        }
        return bitmapNew
    }

    /**
     * 设置图片圆角  width, height是矩形的宽和高
     * @param radius 图片圆角的弧度
     * @param color 图片底色
     * @return 修饰后的图片
     */
    private fun Bitmap.roundBitmapByShader(
        width: Int,
        height: Int,
        radius: Int,
        color: Int
    ): Bitmap? {
        // bm is only a solid fill of the background colour. It serves as the shader texture, and
        // the method returns temp, not bm.
        var bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bm.eraseColor(color)
        val temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // CLAMP tiling with a single-colour source paints the whole rounded rectangle in that
        // colour.
        val bitmapShader = BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(temp)
        val paint = Paint()
        paint.isAntiAlias = true // 抗锯齿
        paint.shader = bitmapShader
        // Corners use radius for both x and y. With width 100 and radius 20, the card is 100x100
        // with 20 px rounded corners.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(),
            paint
        )
        // 原图缩放到中间 70% 区域
        val rects = RectF().apply {
            left = width * 0.15f
            top = 0.15f * height
            right = width * 0.85f
            bottom = height * 0.85f
        }
        // A null source rect scales the entire receiver into the destination rect, stretching it
        // to fill. For width 100, the image fills 15..85 on both axes.
        canvas.drawBitmap(this, null, rects, null)
        bm = temp
        return bm
    }

    /**
     * 将图片着色为白色
     */
    fun getBitmapWithColorFilter(source: Bitmap): Bitmap {
        // The new bitmap matches the source's size, so the tinted image is drawn at the origin
        // with no scaling.
        val bitmap = Bitmap.createBitmap(
            source.width,
            source.height,
            Bitmap.Config.ARGB_8888
        )
        val displayStatistics = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            // SRC_ATOP with white keeps the source's alpha and replaces its colour, so opaque
            // pixels become white and transparent ones stay transparent.
            colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
        displayStatistics.drawBitmap(source, 0f, 0f, paint)
        return bitmap
    }

    fun getJumpUrl(url: String?): String? {
        var jumpUrl = url
        // Only values beginning with "mini" or "rn" get the scheme prefix. For example,
        // "miniApp?x=1" becomes "<scheme>://miniApp?x=1". Any other value, null included, is
        // returned unchanged.
        if (jumpUrl.orEmpty().startsWith("mini") || jumpUrl.orEmpty().startsWith("rn")) {
            jumpUrl = UrlRouter.getScheme() + "://" + jumpUrl
        }
        return jumpUrl
    }

    /**
     * The uniqueCode is inserted as given and not URL-encoded. Callers that need more query
     * parameters append them after this string.
     */
    fun getMiniJumpUrl(uniqueCode: String) = "${UrlRouter.getScheme()}://miniApp?uniqueCode=${uniqueCode}"
}
