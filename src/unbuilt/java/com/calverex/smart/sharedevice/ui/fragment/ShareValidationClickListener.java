/*
 * One click listener class serves the four buttons of the share validation dialog, and index
 * chooses which dialog handler runs: 0 is cancel, 1 is finish, 2 is forever, and any other value
 * is the date handler.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.view.View;

public final class ShareValidationClickListener implements View.OnClickListener {
    public final int index;
    public final ShareValidationDialog dialog;

    public ShareValidationClickListener(ShareValidationDialog shareValidationDialog, int i) {
        this.index = i;
        this.dialog = shareValidationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ShareValidationDialog.onCancelClick(this.dialog, view);
                return;
            case 1:
                ShareValidationDialog.onFinishClick(this.dialog, view);
                return;
            case 2:
                ShareValidationDialog.onForeverClick(this.dialog, view);
                return;
            // Any index outside 0 to 2, including negative ones, falls through to the date
            // handler.
            default:
                ShareValidationDialog.onDateClick(this.dialog, view);
                return;
        }
    }
}
