/*
 * Abstract micro-service contract for opening scene action pickers and editors, such as linkage
 * choice, delay and message push, optionally returning results through an ActivityResultLauncher.
 * Implementations receive the default argument values declared here, since Kotlin overrides
 * inherit them.
 */
package com.calverex.smart.scene.business.service

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType

abstract class SceneActionService : MicroService() {

    /**
     * The SceneType argument selects which kind of linkage list is shown.
     */
    abstract fun launchChooseLinkageActivity(
        context: Context,
        ifAction: SceneType,
        launcher: ActivityResultLauncher<Intent>? = null,
        dpCodes: String? = null,
        isNeedBle: Boolean = true,
        isShowTitle: Boolean = false
    )

    abstract fun launchLinkageTypeListActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        homeId: String? = null,
        type: SceneType? = null,
        isNeedBle: Boolean = false
    )

    /**
     * Both delay overloads share the same leading defaults, so only a call that supplies bizType
     * reaches the second one.
     */
    abstract fun launchDelayActivity(
        context: Context,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
        action: SceneAction? = null,
        isRn: Boolean = false
    )

    abstract fun launchDelayActivity(
        context: Context,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
        action: SceneAction? = null,
        isRn: Boolean = false,
        bizType: Int? = null
    )

    /**
     * With edit false the page is entered for a new push action.
     */
    abstract fun launchMessagePushActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        parses: Array<String>? = null,
        edit: Boolean = false
    )


}
