/*
 * Navigation and dialog entry points that each take the calling Activity, optional input and an
 * optional Callback, and return a PlugSceneResponse<Boolean> right away. The condition and action
 * methods come in create and edit pairs fed by a map of initial or existing data; the color dialog
 * and the pre-condition page take maps too, while the four mesh-gateway methods take only a mesh
 * id. The ? extends Object wildcard lets callers pass any Map<String, V>, but an implementation
 * can read its values only as Object and cannot put non-null entries into it.
 */
package com.calverex.smart.scene.edit.plug.api.rn;

import android.app.Activity;

import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPlugSceneRNRouter {
    /**
     * The Callback is nullable, so implementations must handle a call where nobody waits for the
     * outcome.
     */
    @NotNull
    PlugSceneResponse<Boolean> createCondition(@NotNull Activity context, @Nullable Map<String, ? extends Object> weatherConditionInitData, @Nullable Callback callback);

    @NotNull
    PlugSceneResponse<Boolean> editCondition(@NotNull Activity context, @Nullable Map<String, ? extends Object> weatherEditData, @Nullable Callback callback);

    @NotNull
    PlugSceneResponse<Boolean> createAction(@NotNull Activity context, @Nullable Map<String, ? extends Object> weatherActionInitData, @Nullable Callback callback);

    @NotNull
    PlugSceneResponse<Boolean> editAction(@NotNull Activity context, @Nullable Map<String, ? extends Object> weatherEditData, @Nullable Callback callback);

    /**
     * 显示颜色选择对话框
     */
    @NotNull
    PlugSceneResponse<Boolean> showColorDialog(@NotNull Activity context, @Nullable Map<String, ? extends Object> showHSBColorDialogData, @Nullable Callback callback);

    /**
     * 打开预处理条件页面
     */
    @NotNull
    PlugSceneResponse<Boolean> openPreConditionPage(@NotNull Activity context, @Nullable Map<String, ? extends Object> initData, @Nullable Callback callback);

    /**
     * Sig Mesh 蓝牙网关处理 绑定
     */
    @NotNull
    PlugSceneResponse<Boolean> bindSigMeshBtn(@NotNull Activity context, @Nullable String meshId, @Nullable Callback callback);

    /**
     * Sig Mesh 蓝牙网关处理 没有网关，编辑手动场景提示操作
     */
    @NotNull
    PlugSceneResponse<Boolean> editManualWithoutGateway(@NotNull Activity context, @Nullable String meshId, @Nullable Callback callback);

    /**
     * Sig Mesh 蓝牙网关处理 清理当前关联了绑定网关，但是被关联的网关不在了，MeshId 场景信息
     */
    @NotNull
    PlugSceneResponse<Boolean> clearActionInDevWithoutGateway(@NotNull Activity context, @Nullable String currentMeshId, @Nullable Callback callback);

    /**
     * Sig Mesh 蓝牙网关处理 没有网关，创建手动场景提示操作
     */
    @NotNull
    PlugSceneResponse<Boolean> createManualWithoutGateway(@NotNull Activity context, @Nullable String invalidMeshId, @Nullable Callback callback);

}
