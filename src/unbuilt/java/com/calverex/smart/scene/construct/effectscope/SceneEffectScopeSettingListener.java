/*
 * One object acting as both a swipe-menu item listener and an activity-result callback for
 * SceneEffectScopeSettingFragment. It forwards each event to the matching static handler on that
 * fragment.
 */
package com.calverex.smart.scene.construct.effectscope;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

/**
 * ActivityResultCallback is used without a type argument, so results arrive as Object and are cast
 * in onActivityResult.
 */
public final class SceneEffectScopeSettingListener implements SwipeMenuItemClickListener, ActivityResultCallback {
    public final SceneEffectScopeSettingFragment fragment;

    public SceneEffectScopeSettingListener(SceneEffectScopeSettingFragment sceneEffectScopeSettingFragment) {
        this.fragment = sceneEffectScopeSettingFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast assumes registration with a contract whose output is ActivityResult. Any other
        // output type throws ClassCastException here.
        SceneEffectScopeSettingFragment.onActivityResultReceived(fragment, (ActivityResult) obj);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        SceneEffectScopeSettingFragment.onSwipeMenuItemClick(fragment, swipeMenuBridge);
    }
}
