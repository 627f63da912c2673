/*
 * Click listener that closes the bottom-sheet dialog it was built with; showContactDialog attaches
 * it to the dialog's cancel button.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class ShopHomeActivity$6 implements View.OnClickListener {
    public final BottomSheetDialog val$dialog;

    public ShopHomeActivity$6(BottomSheetDialog bottomSheetDialog) {
        this.val$dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.val$dialog.dismiss();
    }
}
