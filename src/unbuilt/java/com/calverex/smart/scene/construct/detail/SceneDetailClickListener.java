/*
 * Shared click listener for SceneDetailActivity's views. It dispatches on the type code to one of
 * eight static handlers, each given the stored activity and the clicked view.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

public final class SceneDetailClickListener implements View.OnClickListener {
    public final int type;
    public final SceneDetailActivity activity;

    public SceneDetailClickListener(SceneDetailActivity sceneDetailActivity, int i) {
        this.type = i;
        this.activity = sceneDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to the collected-view handler on
        // SceneDetailActivity$initSceneDetailFlowCollect$4$1. Codes 1 through 6 reach back, save,
        // delete, edit name, setting and icon in that order. Any other value, such as 7 or a
        // negative number, falls to the style handler.
        switch (type) {
            case 0:
                SceneDetailActivity$initSceneDetailFlowCollect$4$1.onCollectedViewClick(activity, view);
                return;
            case 1:
                SceneDetailActivity.onBackClick(activity, view);
                return;
            case 2:
                SceneDetailActivity.onSaveClick(activity, view);
                return;
            case 3:
                SceneDetailActivity.onDeleteClick(activity, view);
                return;
            case 4:
                SceneDetailActivity.onEditNameClick(activity, view);
                return;
            case 5:
                SceneDetailActivity.onSettingClick(activity, view);
                return;
            case 6:
                SceneDetailActivity.onIconClick(activity, view);
                return;
            default:
                SceneDetailActivity.onStyleClick(activity, view);
                return;
        }
    }
}
