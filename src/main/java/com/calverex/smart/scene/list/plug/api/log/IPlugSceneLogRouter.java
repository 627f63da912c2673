/*
 * Declares two plug entry points, one for a scene log screen and one for a log detail; each
 * response's consume flag tells the caller whether the plug handled the launch.
 */
package com.calverex.smart.scene.list.plug.api.log;

import android.content.Context;

import com.calverex.smart.scene.list.plug.api.log.bean.LogDetailRouter;
import com.calverex.smart.scene.list.plug.api.log.bean.SceneLogRouter;
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse;

import org.jetbrains.annotations.NotNull;

public interface IPlugSceneLogRouter {
    @NotNull
    PlugSceneResponse<Boolean> goSceneLogActivity(@NotNull Context context, @NotNull SceneLogRouter sceneLogRouter);

    @NotNull
    PlugSceneResponse<Boolean> launchLogDetail(@NotNull Context context, @NotNull LogDetailRouter logDetailRouter);
}
