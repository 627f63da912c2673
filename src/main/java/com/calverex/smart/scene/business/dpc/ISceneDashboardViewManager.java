/*
 * Builds dashboard controllers for a context and fragment, takes a result callback at init, and
 * exposes refresh and teardown.
 */
package com.calverex.smart.scene.business.dpc;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface ISceneDashboardViewManager {

    @NotNull
    ISceneDashboardViewController getSceneDashboardController(@NotNull Context context, @NotNull Fragment fragment);

    /**
     * The callback given here receives the dashboard scene lists.
     */
    void init(@NotNull Fragment fragment, @NotNull Context context, @NotNull ISceneDashboardCallBack iCallBack);


    void refreshData();

    // 在fragment的onDestory的时候调用
    void onDestroy();
}
