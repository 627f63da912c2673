package com.calverex.smart.scene.edit.plug.api.action.protocol

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalSceneActionRouter
import com.calverex.smart.scene.model.action.ActionItem

/**
 * The list lookup suspends, so it must run in a coroutine. launcher defaults to null, so router
 * must be named when launcher is omitted.
 */
interface IActionListContainer {
    /**
     * 获取场景动作列表
     * @param list List<ActionItem>
     * @return List<ActionItem>
     */
    suspend fun getSceneActionList(list: List<ActionItem>): List<ActionItem>

    /**
     * 跳转动作列表页面
     * @param context Context
     * @param launcher ActivityResultLauncher<Intent>? = null
     * @param router ExternalSceneActionRouter
     */
    fun launchExternalSceneActionActivity(context: Context, launcher: ActivityResultLauncher<Intent>? = null, router: ExternalSceneActionRouter)

}
