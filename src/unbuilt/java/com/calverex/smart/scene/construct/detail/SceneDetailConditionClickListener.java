/*
 * Click listener for SceneDetailConditionFragment's views. It passes the stored fragment and the
 * clicked view to one of three static handlers chosen by the type code.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

public final class SceneDetailConditionClickListener implements View.OnClickListener {
    public final int type;
    public final SceneDetailConditionFragment fragment;

    public SceneDetailConditionClickListener(SceneDetailConditionFragment sceneDetailConditionFragment, int i) {
        this.type = i;
        this.fragment = sceneDetailConditionFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 adds a condition and 1 handles the condition-type view. Every other code, not just 2,
        // goes to the condition "more" handler.
        switch (type) {
            case 0:
                SceneDetailConditionFragment.onAddConditionClick(fragment, view);
                return;
            case 1:
                SceneDetailConditionFragment.onConditionTypeClick(fragment, view);
                return;
            default:
                SceneDetailConditionFragment.onConditionMoreClick(fragment, view);
                return;
        }
    }
}
