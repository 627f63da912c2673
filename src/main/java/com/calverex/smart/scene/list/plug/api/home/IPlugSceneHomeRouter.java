/*
 * Declares how a plug opens a device's scenes screen; the response's consume flag tells the caller
 * whether the plug handled it.
 */
package com.calverex.smart.scene.list.plug.api.home;

import android.content.Context;

import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter;
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse;

import org.jetbrains.annotations.NotNull;

public interface IPlugSceneHomeRouter {
    @NotNull
    PlugSceneResponse<Boolean> launchDeviceScenesActivity(@NotNull Context context, @NotNull DeviceScenesRouter router);
}
