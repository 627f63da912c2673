/*
 * Undoes the screen dimming when a category popup closes. Code 0 is attached to the three-level
 * popup and also clears its toggle image; other codes are attached to the one-level popup.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.widget.PopupWindow;

public final class ClassificationDismissListener implements PopupWindow.OnDismissListener {
    public final int action;
    public final ClassificationActivityNew activity;

    public ClassificationDismissListener(ClassificationActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        switch (action) {
            case 0:
                // Alpha 0 removes the shading set to 50 when the popup opened. Deselecting the
                // image makes the next tap reopen the popup.
                activity.oneLevelMenuLayout.getForeground().setAlpha(0);
                activity.threeLevelMoreImage.setSelected(false);
                break;
            default:
                activity.oneLevelMenuBg.getForeground().setAlpha(0);
                break;
        }
    }
}
