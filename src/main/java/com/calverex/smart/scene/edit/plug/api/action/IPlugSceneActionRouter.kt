/*
 * Declares four navigation hooks for the scene action editing screens: choosing an action, setting
 * a delay, adding a message push and listing linkage types. Each takes a Context, an optional
 * ActivityResultLauncher and a parameter bean. Each has a default body returning
 * PlugSceneResponse.UNPROCESSED, so an implementation overrides only the screens it handles.
 */
package com.calverex.smart.scene.edit.plug.api.action

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * Launcher defaults to null but sits before param, so a caller that omits it must pass param as a
 * named argument.
 */
interface IPlugSceneActionRouter {

    /**
     * 选择添加action
     * @param context activity
     * @param launcher
     * @param param ChooseActionRouter
     */
    fun launchChooseLinkageActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: ChooseActionRouter
    ): com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse<Boolean> {
        // Default when choosing an action is not overridden.
        return com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse.UNPROCESSED
    }

    /**
     * 设置延时action
     * @param context activity
     * @param launcher
     * @param param DelayActionRouter
     */
    fun launchDelayActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: DelayActionRouter
    ): com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse<Boolean> {
        // Default when the delay screen is not overridden.
        return com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse.UNPROCESSED
    }

    /**
     * 添加infocenter消息,添加邮箱,添加短信等action
     * @param context activity
     * @param launcher
     * @param param MessagePushRouter
     */
    fun launchMessagePushActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: MessagePushRouter
    ): com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse<Boolean> {
        // Default when message push is not overridden.
        return com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse.UNPROCESSED
    }

    /**
     * 跳转至联动类别的界面
     * @param context activity
     * @param launcher
     * @param param LinkageTypeListRouter
     */
    fun launchLinkageTypeListActivity(
        context: Context,
        launcher : ActivityResultLauncher<Intent>? = null,
        param: LinkageTypeListRouter
    ): com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse<Boolean> {
        // Default when the linkage type list is not overridden.
        return com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse.UNPROCESSED
    }
}
