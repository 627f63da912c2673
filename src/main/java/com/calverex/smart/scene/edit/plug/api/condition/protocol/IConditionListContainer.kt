package com.calverex.smart.scene.edit.plug.api.condition.protocol

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.edit.plug.api.condition.bean.ExternalSceneConditionRouter
import com.calverex.smart.scene.model.condition.ConditionItem

/**
 * ConditionListContainer is an interface that represents a container for a list of conditions.
 *
 * Implementing classes should provide functionality for managing and retrieving the list of conditions.
 */
interface IConditionListContainer {
    /**
     * Suspends, so call it from a coroutine. The result may be null, and a non-null result is
     * mutable.
     */
    suspend fun getSceneConditionList(scenes: List<ConditionItem>): MutableList<ConditionItem>?

    fun launchExternalSceneConditionActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        router: ExternalSceneConditionRouter
    )
}
