/*
 * Adapts one View.OnClickListener to three static DialogBleTip handlers, picking the handler from
 * the action code fixed at construction, so one class can serve several buttons of the same
 * dialog.
 */
package com.calverex.smart.activator.ui.kit.widgets;

import android.view.View;

public final class DialogBleTipClickListener implements View.OnClickListener {
    /** Selects which DialogBleTip click handler runs: 0, 1, or any other value. */
    public final int action;
    public final DialogBleTip tip;

    public DialogBleTipClickListener(DialogBleTip dialogBleTip, int i) {
        this.action = i;
        this.tip = dialogBleTip;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 goes to the close handler, so an unexpected code closes the
        // dialog instead of failing.
        switch (this.action) {
            case 0:
                DialogBleTip.onOpenBlueClick(this.tip, view);
                return;
            case 1:
                DialogBleTip.onGoSettingClick(this.tip, view);
                return;
            default:
                DialogBleTip.onCloseClick(this.tip, view);
                return;
        }
    }
}
