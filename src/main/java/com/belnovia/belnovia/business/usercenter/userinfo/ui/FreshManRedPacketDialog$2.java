/*
 * Holds the given FreshManRedPacketDialog and calls dismiss on it for any click, just like the
 * first listener.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.view.View;

class FreshManRedPacketDialog$2 implements View.OnClickListener {
    public final FreshManRedPacketDialog dialog;

    public FreshManRedPacketDialog$2(FreshManRedPacketDialog freshManRedPacketDialog) {
        this.dialog = freshManRedPacketDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
