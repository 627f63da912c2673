/*
 * Click handler whose only effect is to dismiss the bottom sheet dialog passed to its constructor.
 */
package com.belnovia.belnovia.web;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class AppH5Activity$13 implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    AppH5Activity$13(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
