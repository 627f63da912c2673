/*
 * Declares the RN routing entry points for creating and editing scene conditions and actions, and
 * relays each entry's result back to its native caller once. saveCallback stores a Callback under
 * a string key and sets isRNEnter. The callbackSuccess and callbackFailure methods then look up
 * that Callback, remove it, reset the flag and invoke it. The variants without
 * "WithoutClearEditScene" also clear the current edit scene through the home service. If
 * saveCallback has not run first, every callback method returns at once and does nothing.
 */
package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.model.action.SceneAction

/**
 * 开放出 RN 路由模块部分的出入参数及配对的处理
 */
abstract class SceneRNRouterService : MicroService() {
    var tempActionList: List<SceneAction> = mutableListOf()

    //Enter
    abstract fun createCondition(activity: Activity, params: Map<String, Any>?, callback: Callback?)
    abstract fun createAction(activity: Activity, params: Map<String, Any>?, callback: Callback?)
    abstract fun createManualWithoutGateway(activity: Activity, uniqueId: String?, callback: Callback?)
    abstract fun openRecommendSceneDetail(activity: Activity, sceneGID: String, callback: Callback?)
    // 编辑
    abstract fun editCondition(activity: Activity, params: Map<String, Any>?, callback: Callback?)
    abstract fun editAction(activity: Activity, params: Map<String, Any>?, callback: Callback?)
    abstract fun editManualWithoutGateway(activity: Activity, uniqueId: String?, callback: Callback?)
    // 前置条件
    abstract fun openPreConditionPage(activity: Activity, params: Map<String, Any>?, callback: Callback?)
    // 移除指定设备的上报
    abstract fun clearActionInDevWithoutGateway(activity: Activity, devId: String?, callback: Callback?)
    // 红外数据上报
    abstract fun saveIrAction(activity: Activity, params: Bundle, callback: Callback?)
    abstract fun bindSigMeshBtn(activity: Activity, devId: String?, callback: Callback?)
    abstract fun showColorDialog(activity: Activity, params: Map<String, Any>?, callback: Callback?)

    /**
     * Pending callbacks by key; saving again under the same key replaces the earlier callback.
     */
    private val callbackMap = mutableMapOf<String, Callback?>()
    /**
     * One flag is shared by all keys, so once any callback is delivered, the other saved keys are
     * ignored until saveCallback runs again.
     */
    var isRNEnter: Boolean = false

    /**
     * If the key is missing or maps to null, nothing is removed and isRNEnter stays true.
     */
    private fun getCallback(key: String): Callback? {
        return callbackMap[key]?.also {
            isRNEnter = false
            callbackMap.remove(key)
        }
    }
    /**
     * 失败回调
     */
    fun callbackFailure(key: String, vararg args: Any?) {
        // This check lets the edit-scene clearing below run whenever an entry is active, even if
        // no callback is stored under the key.
        if (!isRNEnter) return
        callbackFailureWithoutClearEditScene(key, *args)
        MicroServiceUtil.getHomeService()?.clearCurEditScene(mBase)
    }

    /**
     * 失败回调, 并且不清理已编辑场景
     */
    fun callbackFailureWithoutClearEditScene(key: String, vararg args: Any?) {
        if (!isRNEnter) return
        // The cast only changes the static element type; null entries reach the callback as they
        // are.
        getCallback(key)?.failure(*(args as Array<out Any>))
    }

    /**
     * 成功回调
     */
    fun callbackSuccess(key: String, vararg args: Any?) {
        if (!isRNEnter) return
        callbackSuccessWithoutClearEditScene(key, *args)
        MicroServiceUtil.getHomeService()?.clearCurEditScene(mBase)
    }

    /**
     * 成功回调, 并且不清理已编辑场景
     */
    fun callbackSuccessWithoutClearEditScene(key: String, vararg args: Any?) {
        if (!isRNEnter) return
         getCallback(key)?.success(*(args as Array<out Any>))
    }

    /**
     * RN 页面关闭销毁的时候要清除页面保存的回调
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending callbacks without calling them.
        callbackMap.clear()
    }

    /**
     * 保存数据回调，用来 RN 创建和编辑的回调返回给原生调用方
     */
    fun saveCallback(key: String, callback: Callback?) {
        isRNEnter = true
        callbackMap[key] = callback
    }

    /**
     * Keys for saveCallback and the callback methods; each value is distinct, so their callbacks
     * never replace one another.
     */
    companion object {
        // RN 的所有进入 key
        const val KEY_CREATE_CONDITION_ROUTER = "key_create_condition_router"
        const val KEY_CREATE_ACTION_ROUTER = "key_create_action_router"
        const val KEY_MANUAL_STYLE_ROUTER = "key_manual_style_router"
        const val KEY_WITHOUT_GATEWAY_ROUTER = "key_without_gateway_router"
        const val KEY_EDIT_CONDITION_ROUTER = "key_edit_condition_router"
        const val KEY_EDIT_ACTION_ROUTER = "key_edit_action_router"
        const val KEY_PRECONDITION_ROUTER = "key_precondition_router"
        const val KEY_RECOMMEND_DETAIL_ROUTER = "key_recommend_detail_router"
    }
}
