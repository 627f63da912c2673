/*
 * Closes a bottom-sheet dialog when the view it is attached to is clicked; the dialog and a kind
 * code are fixed when the listener is built.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Both the 0 branch and every other kind dismiss the same dialog, so the kind never
        // changes what a click does.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }


}
