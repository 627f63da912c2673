/*
 * View contract for the scene dashboard. It builds its view inside a parent and is given recommend
 * and manual lists to display. It also exposes nullable hooks for activity results, dislike
 * reporting and running a manual scene.
 */
package com.calverex.smart.scene.business.dpc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.RecommendScene;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISceneDashboardViewController {

    @NotNull
    View initView(@NotNull Context context, @NotNull ViewGroup parent);

    @Nullable
    ActivityResultLauncher<Intent> getStartForResult();

    /**
     * Deprecated in favor of getNewDislikeRecommend, which takes two strings instead of one Long.
     */
    @kotlin.Deprecated(message = "not recommend to use", replaceWith = @ReplaceWith(expression = "newDislikeRecommend", imports = {}))
    @Nullable
    Function1<Long, Unit> getUnlikeRecommend();

    /**
     * Nullable Kotlin function that receives a NormalScene and an Integer; callers must check it
     * for null before invoking it.
     */
    @Nullable
    Function2<NormalScene, Integer, Unit> getOnExecuteManual();

    /**
     * Both lists may be null, so implementations must handle missing data.
     */
    void bindDataToView(@Nullable List<? extends RecommendScene> recommendList, @Nullable List<? extends NormalScene> manualList);

    /**
     * 新的召回接口需要上报templateId和dashboardSceneId
     */

    @Nullable
    Function2<String, String, Unit> getNewDislikeRecommend();
}
