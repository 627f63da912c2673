/*
 * Routes editor actions from text fields to one of three static handlers, chosen by an integer
 * code fixed at construction. The three shared constants carry codes 0, 1 and 2, so one instance
 * of each can be attached to any number of fields.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;

public final class SceneDetailEditorActionListener implements TextView.OnEditorActionListener {
    public static final SceneDetailEditorActionListener ACTIVITY_EDITOR = new SceneDetailEditorActionListener(0);
    public static final SceneDetailEditorActionListener ACTIVITY_NAME_EDITOR = new SceneDetailEditorActionListener(1);
    public static final SceneDetailEditorActionListener EXTENSION_EDITOR = new SceneDetailEditorActionListener(2);
    /**
     * Selects the handler in onEditorAction. 0 goes to the scene editor handler and 1 goes to the
     * name editor handler. Any other value, including 2, goes to the extension info handler.
     */
    public final int type;

    public SceneDetailEditorActionListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (type) {
            case 0:
                // The handler's boolean is returned unchanged, so the handler decides whether the
                // action counts as consumed.
                return SceneDetailActivity.onSceneEditorAction(textView, i, keyEvent);
            case 1:
                return SceneDetailActivity.onNameEditorAction(textView, i, keyEvent);
            default:
                return SceneExtensionInfoFragment.onInfoEditorAction(textView, i, keyEvent);
        }
    }
}
