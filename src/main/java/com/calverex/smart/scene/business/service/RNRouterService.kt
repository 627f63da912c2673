/*
 * Deprecated base for routing into React Native scene pages, keeping one pending callback per
 * router key and clearing the current edited scene after a result. Subclasses open the pages and
 * first call saveCallback with a key. Result paths then call callbackSuccess or callbackFailure
 * with the same key. Delivery is gated by a single isRNEnter flag shared by all keys.
 */
package com.calverex.smart.scene.business.service

import android.app.Activity

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.model.action.SceneAction

@Deprecated(message = "replace SceneRNRouterService")
abstract class RNRouterService : MicroService() {



    /**
     * Set by saveCallback and cleared when any stored callback is consumed, so after one key is
     * answered, results for other still-stored keys are dropped until the next saveCallback.
     */
    var isRNEnter = false
    var tempActionList: List<SceneAction> = ArrayList()
    /**
     * Keeps insertion order, and saving again under an existing key replaces the earlier callback.
     */
    private val callbackMap = LinkedHashMap<String, Callback?>()
    /**
     * Removes the entry and clears isRNEnter only when a non-null callback is stored; a key saved
     * with a null callback stays in the map and leaves the flag set.
     */
    private fun getCallback(key: String): Callback? {
        return callbackMap[key]?.apply {
            isRNEnter = false
            callbackMap.remove(key)
        }

    }

    fun callbackFailure(key: String, vararg args: Any) {
        // With no pending router session the result is dropped and the edited scene is not
        // cleared.
        if (!isRNEnter)
            return
        getCallback(key)?.failure(*args)
        // Runs even when no callback matched the key, as long as isRNEnter was true.
        MicroServiceUtil.homeService?.clearCurEditScene(mBase)
    }

    fun callbackSuccess(key: String, vararg args: Any) {
        if (!isRNEnter)
            return
        getCallback(key)?.success(*args)
        MicroServiceUtil.homeService?.clearCurEditScene(mBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending callbacks so none are invoked after the service is gone.
        callbackMap.clear()
    }

    /**
     * Every router call must pass through here before its result can be delivered.
     */
    fun saveCallback(key: String, callback: Callback?) {
        isRNEnter = true
        callbackMap[key] = callback
    }

    abstract fun openRecommendSceneDetail(activity: Activity, key: String, callback: Callback?)

    abstract fun editAction(activity: Activity, map: Map<String, Any?>?, callback: Callback?)

    abstract fun createAction(activity: Activity, map: Map<String, Any?>?, callback: Callback?)


    abstract fun clearActionInDevWithoutGateway(activity: Activity, devId: String?, callback: Callback?)

    abstract fun createCondition(activity: Activity, map: Map<String, Any?>?, callback: Callback?)

    abstract fun editCondition(activity: Activity, map: Map<String, Any?>?, callback: Callback?)

    abstract fun bindSigMeshBtn(activity: Activity, devId: String?, callback: Callback?)

    abstract fun showColorDialog(activity: Activity, map: Map<String, Any?>?, callback: Callback?)



    abstract fun openPreConditionPage(activity: Activity, map: Map<String, Any?>?, callback: Callback?)

    abstract fun createManualWithoutGateway(activity: Activity, devId: String?, callback: Callback?)

    abstract fun editManualWithoutGateway(activity: Activity, devId: String?, callback: Callback?)

    companion object {
        const val KEY_RECOMMEND_DETAIL_ROUTER = "key_recommend_detail_router"

        const val KEY_EDIT_ACTION_ROUTER = "key_edit_action_router"

        const val KEY_CREATE_ACTION_ROUTER = "key_create_action_router"

        const val KEY_WITHOUT_GATEWAY_ROUTER = "key_without_gateway_router"

        const val KEY_CREATE_CONDITION_ROUTER = "key_create_condition_router"

        const val KEY_EDIT_CONDITION_ROUTER = "key_edit_condition_router"

        const val KEY_MANUAL_STYLE_ROUTER = "key_manual_style_router"

        const val KEY_PRECONDITION_ROUTER = "key_precondition_router"

    }
}
