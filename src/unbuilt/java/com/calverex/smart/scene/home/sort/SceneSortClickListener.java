/*
 * Click handler for the sort screen's buttons, forwarding the view to the activity's delete or
 * save action by code.
 */
package com.calverex.smart.scene.home.sort;

import android.view.View;

public final class SceneSortClickListener implements View.OnClickListener {
    public final int action;

    public final SceneSortActivity activity;

    public SceneSortClickListener(SceneSortActivity sceneSortActivity, int i) {
        this.action = i;
        this.activity = sceneSortActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Only 0 means delete; every other code, not just 1, saves.
        if (i != 0) {
            SceneSortActivity.onSaveClick(this.activity, view);
        } else {
            SceneSortActivity.onDeleteSceneClick(this.activity, view);
        }
    }
}
