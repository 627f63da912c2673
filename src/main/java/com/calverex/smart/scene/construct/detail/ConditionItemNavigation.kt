/*
 * Turns a tap on a condition item into one of several navigation outcomes, each variant carrying
 * either a string resource id or the ConditionItem it needs. A caller builds a variant and then
 * calls navigate with an Activity to carry it out. Toast and warning variants resolve their
 * resource id against that activity. The extend variant opens the item's jump URL with JSON
 * parameters, and the create variant opens condition creation by type.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.condition.ConditionItem

sealed class ConditionItemNavigation {
    class NavigationToWarning(val resId : Int) : ConditionItemNavigation()

    class NavigationToToast(val resId: Int) : ConditionItemNavigation()

    class NavigationToSaveManual(val conditionItem: ConditionItem) : ConditionItemNavigation()

    class NavigationToCreateExtendCondition(val conditionItem: ConditionItem) : ConditionItemNavigation()

    class NavigationToCreateCondition(val conditionItem: ConditionItem) : ConditionItemNavigation()

    /**
     * The when dispatches on the runtime variant. The resId fields must be string resources the
     * activity can resolve, or getString throws.
     */
    fun navigate(activity: Activity) {
        when(this) {
            is NavigationToToast -> {
                val saveConditionError = activity.getString(resId)
                UIUtil.showToast(activity, saveConditionError)
            }
            is NavigationToWarning -> {
                UIUtil.showTintDialog(activity, activity.getString(resId))
            }

            is NavigationToCreateExtendCondition -> {
                val jumpUrl = this.conditionItem.extendItem?.jumpUrl
                // Only the null check of jumpUrl is logged. When it is null the run block below is
                // skipped, and the tap launches nothing.
                L.d(SCENE_DETAIL_TAG, "ExtendConditionType: 32768 jumpUrl is null? ${jumpUrl == null}")
                jumpUrl?.run {
                    // Both values come from extendItem and may be null. They are read again
                    // through the safe call rather than reusing the item checked above.
                    val params = buildMap {
                        this["entityType"] = conditionItem.extendItem?.entityType
                        this["entityName"] = conditionItem.extendItem?.title
                    }
                    val organizedParams = JSON.toJSONString(params)
                    // The JSON text is wrapped by SceneUtil before being routed together with
                    // jumpUrl.
                    val finalParams = SceneUtil.buildCreateConditionParams(organizedParams)
                    RouterManager.launchUrlInUnified(activity, jumpUrl, finalParams)
                }
            }

            is NavigationToCreateCondition -> {
                // Only the condition type is passed on, so the creation screen gets none of the
                // item's other fields.
                SceneUtil.launchCreateCondition(conditionItem.type, activity)
            }

            else -> {}
        }
    }

    companion object {
        private const val SCENE_DETAIL_TAG = "EditScene_CreateCondition"
    }
}
