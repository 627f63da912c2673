/*
 * Scene operations for a host page: saving an action, listing scenes and automations for a home or
 * a device, reading and toggling automation state, and paging execution logs. Each method returns
 * a PlugSceneResponse<Boolean>, and any data is delivered through an IResultCallback that may be
 * null. That return type is the one ServiceMethod.hasUnresolvableType requires, and the interface
 * extends nothing, so MicroServiceHelper.Builder.getService accepts it.
 */
package com.calverex.smart.scene.edit.plug.api.rn;

import android.os.Bundle;

import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogList;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPlugSceneRNApi {
    @NotNull
    PlugSceneResponse<Boolean> saveSceneAction(@NotNull Bundle bundle);

    @NotNull
    PlugSceneResponse<Boolean> getAllSceneAndAuto(long homeId, @Nullable IResultCallback<List<NormalScene>> iResultCallback);

    @NotNull
    PlugSceneResponse<Boolean> getSceneAndAuto(@NotNull String deviceId, long homeId, @Nullable IResultCallback<List<NormalScene>> iResultCallback);

    @NotNull
    PlugSceneResponse<Boolean> getAutoStatus(long homeId, @NotNull String entityId, @Nullable IResultCallback<NormalScene> iResultCallback);

    @NotNull
    PlugSceneResponse<Boolean> enableScene(@NotNull String entityId, boolean isEnable, @Nullable IResultCallback<Boolean> iResultCallback);

    /**
     * orderBy and lastRowKey are nullable so a first request can omit them; the boxed Long keeps
     * an absent key distinct from zero.
     */
    @NotNull
    PlugSceneResponse<Boolean> getSceneLog(long homeId, long startTime, long endTime, int step, @Nullable String orderBy, @Nullable Long lastRowKey, @Nullable IResultCallback<ExecuteLogList> iResultCallback);

    @NotNull
    PlugSceneResponse<Boolean> getLogDetail(long homeId, @Nullable String pid, long startTime, long endTime, long lastTime, @Nullable IResultCallback<List<ExecuteLogDetail>> iResultCallback);

    @NotNull
    PlugSceneResponse<Boolean> getDeviceLog(long homeId, @NotNull String deviceId, long startTime, long endTime, int step, @Nullable String orderBy, @Nullable Long lastRowKey, @Nullable IResultCallback<ExecuteLogList> iResultCallback);

}
