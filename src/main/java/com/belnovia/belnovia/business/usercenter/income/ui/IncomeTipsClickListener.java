/*
 * Click handler for the income tips dialog: type 0 dismisses the dialog, and any other type calls
 * the dialog's buttonListener if one is set, without dismissing the dialog.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.View;

public final class IncomeTipsClickListener implements View.OnClickListener {

    public final IncomeTipsDialog dialog;
    public final int type;

    public IncomeTipsClickListener(IncomeTipsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // The listener is read at click time, so one set after this handler was created
                // still applies.
                IncomeTipsDialog.OnClickButtonListener listener = dialog.buttonListener;
                if (listener != null) {
                    listener.onButtonClick();
                }
        }
    }
}
