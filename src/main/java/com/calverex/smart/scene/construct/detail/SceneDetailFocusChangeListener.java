/*
 * Forwards focus changes to one of two static handlers on SceneDetailActivity, passing the stored
 * activity along with the view and whether it now has focus.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

public final class SceneDetailFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final SceneDetailActivity activity;

    public SceneDetailFocusChangeListener(SceneDetailActivity sceneDetailActivity, int i) {
        this.type = i;
        this.activity = sceneDetailActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Code 0 reaches the name edit handler, and every other code reaches the dialog edit
        // handler.
        switch (type) {
            case 0:
                SceneDetailActivity.onNameEditFocusChange(activity, view, z);
                return;
            default:
                SceneDetailActivity.onDialogEditFocusChange(activity, view, z);
                return;
        }
    }
}
