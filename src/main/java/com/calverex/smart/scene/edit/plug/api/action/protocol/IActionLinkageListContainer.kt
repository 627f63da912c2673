/*
 * Contract for a suspending lookup over linkage action beans, and for opening the external linkage
 * screen from a Context.
 */
package com.calverex.smart.scene.edit.plug.api.action.protocol

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalLinkageRouter

/**
 * Because launcher defaults to null and sits before the required params, callers must pass params
 * by name to leave launcher out.
 */
interface IActionLinkageListContainer {
    /**
     * 获取联动动作列表
     * @param actionList ActionLinkeageBean类型列表
     */
    suspend fun getActionLinkedList(actionList: List<ActionLinkeageBean>): List<ActionLinkeageBean>

    /**
     * 跳转联动动作列表页面
     * @param params ExternalLinkageRouter
     */
    fun launchExternalLinkageActivity(context: Context, launcher: ActivityResultLauncher<Intent>? = null, params: ExternalLinkageRouter)

}
