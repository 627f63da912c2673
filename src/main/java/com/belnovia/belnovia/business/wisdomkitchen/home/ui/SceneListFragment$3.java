/*
 * Receives the scene list for the current home and rebuilds the parent SceneListFragment's
 * autoScenes and executeScenes from it. It then pushes each list to its tab fragment if that tab
 * exists. Errors appear as a toast on the hosting activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import androidx.annotation.Nullable;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;

import java.util.List;

/**
 * 场景列表回调：按有无条件分成自动化与手动场景
 */
class SceneListFragment$3 implements IResultCallback {
    
    public final SceneListFragment fragment;

    public SceneListFragment$3(SceneListFragment sceneListFragment) {
        this.fragment = sceneListFragment;
    }

    @Override
    public final void onError(@Nullable String code, @Nullable String error) {
        ((SmartDeviceHomeActivity) this.fragment.getActivity()).showToast(error);
    }

    @Override
    public final void onSuccess(Object result) {
        List<NormalScene> normalSceneList = (List<NormalScene>) result;
        // Both lists are cleared first, so each result replaces the previous split instead of
        // appending to it.
        this.fragment.autoScenes.clear();
        this.fragment.executeScenes.clear();
        if (!normalSceneList.isEmpty()) {
            for (NormalScene normalScene : normalSceneList) {
                // Scenes with getOutOfWork() equal to 1 go to neither tab. Any scene with at least
                // one condition is automation, and the rest are manual. Example: A out of work, B
                // with 2 conditions and C with none gives auto [B] and execute [C].
                if (normalScene.getOutOfWork() == 1) {
                    continue;
                }
                if (normalScene.getConditions() != null && normalScene.getConditions().size() > 0) {
                    this.fragment.autoScenes.add(normalScene);
                } else {
                    this.fragment.executeScenes.add(normalScene);
                }
            }
        }
        SceneChildAutoListFragment sceneChildAutoListFragment = this.fragment.autoContentFragment;
        // Tabs not yet created, or nulled by the parent's onDestroy, are skipped.
        if (sceneChildAutoListFragment != null) {
            sceneChildAutoListFragment.showScenes(this.fragment.autoScenes);
        }
        SceneChildExecuteListFragment sceneChildExecuteListFragment = this.fragment.executeContentFragment;
        if (sceneChildExecuteListFragment != null) {
            sceneChildExecuteListFragment.showScenes(this.fragment.executeScenes);
        }
    }
}
