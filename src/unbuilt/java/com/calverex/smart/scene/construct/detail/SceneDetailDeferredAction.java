/*
 * Runnable that, when run, hands the stored activity and edit text to one of two static
 * focus-request helpers, selected by the type code.
 */
package com.calverex.smart.scene.construct.detail;

import com.calverex.smart.widget.ThingEditText;

public final class SceneDetailDeferredAction implements Runnable {
    public final int type;
    public final SceneDetailActivity activity;
    public final ThingEditText editText;

    public SceneDetailDeferredAction(SceneDetailActivity sceneDetailActivity, ThingEditText thingEditText, int i) {
        this.type = i;
        this.activity = sceneDetailActivity;
        this.editText = thingEditText;
    }

    @Override
    public final void run() {
        // 0 uses the helper on SceneDetailActivity$initSceneDetailFlowCollect$1$1. Every other
        // code uses the one on SceneDetailActivity$showCreateNameDialog$2.
        switch (type) {
            case 0:
                SceneDetailActivity$initSceneDetailFlowCollect$1$1.requestEditFocus(activity, editText);
                return;
            default:
                SceneDetailActivity$showCreateNameDialog$2.requestEditFocus(activity, editText);
                return;
        }
    }
}
