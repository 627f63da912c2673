/*
 * Abstract micro-service that exposes scene home features to other modules. It takes tab enter and
 * leave notifications, launches device-scene, scene-detail and click flows, and clears the scene
 * under edit. It also supplies the home fragment and the dashboard view model and manager. Several
 * providers may return null, so callers must check results; two members are deprecated with a
 * pointer to the dpc replacement.
 */
package com.calverex.smart.scene.business.service;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel;
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description [场景首页相关]
 */
public abstract class SceneHomeService extends MicroService {


    public abstract void updateFragment(@Nullable Fragment fragment);

    /**
     * Only the context is required; devId and identity may be null.
     */
    public abstract void launchDeviceScenesActivity(@NotNull Context context, @Nullable String devId, @Nullable String identity);

    public abstract void onTabEnter();


    public abstract void onTabLeave();

    public abstract void clearCurEditScene(@NotNull Context context);

    /**
     * Here bid and name are non-null strings, unlike the int bid taken by
     * ISceneHomePageExt.onInit.
     */
    public abstract void clickScene(@NotNull FragmentActivity activity, @NotNull String bid, @NotNull String name);

    public abstract void launchSceneDetail(@NotNull FragmentActivity activity, @NotNull String bid);

    public abstract void initSceneBusiness(@NotNull FragmentActivity activity);


    @Nullable
    public abstract Fragment providerSceneHomeFragment();

    /**
     * replace by dpc
     */
    @Nullable
    @kotlin.Deprecated(message = "unused", replaceWith = @ReplaceWith(expression = "replace by dpc", imports = {}))
    public abstract Fragment providerSceneDashboardFragment();

    /**
     * Same parameters as AbsSceneDashboardModelService.getViewModel, and the result may also be
     * null.
     */
    @Nullable
    public abstract ISceneDashboadViewModel providerSceneDashboardViewModel(@NotNull Fragment fragment, @NotNull Context context);

    /**
     * 新增的管理机制接口
     */
    @Nullable
    public abstract ISceneDashboardViewManager providerSceneDashboardManager();

    /**
     * 刷新dashboard推荐项引导信息
     */
    @kotlin.Deprecated(message = "unused", replaceWith = @ReplaceWith(expression = "replace by dpc", imports = {}))
    public abstract void refreshDashboardRecommend();


}
