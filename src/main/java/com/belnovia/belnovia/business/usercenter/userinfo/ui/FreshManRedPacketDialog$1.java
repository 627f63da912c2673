/*
 * Click listener that keeps the given FreshManRedPacketDialog and dismisses it on every click,
 * whichever view was clicked.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.view.View;

class FreshManRedPacketDialog$1 implements View.OnClickListener {
    public final FreshManRedPacketDialog dialog;

    public FreshManRedPacketDialog$1(FreshManRedPacketDialog freshManRedPacketDialog) {
        this.dialog = freshManRedPacketDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
