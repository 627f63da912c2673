/*
 * Handles clicks on the two buttons of the dialog built by CheckLoginUtil.showLoginFailedDialog.
 * Type 0 only dismisses the dialog, while any other type first opens the /view/login route and
 * then dismisses it.
 */
package com.belnovia.belnovia.business.login;

import android.app.AlertDialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class DialogClickListener implements View.OnClickListener {
    // 0：取消；其他：前往登录页
    public final int type;
    public final AlertDialog dialog;

    public DialogClickListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                ARouter.getInstance().build("/view/login").navigation();
                this.dialog.dismiss();
                return;
        }
    }
}
