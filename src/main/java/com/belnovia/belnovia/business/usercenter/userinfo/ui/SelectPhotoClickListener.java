/*
 * Handles the buttons of the photo-selection dialog, chosen by type. Type 0 forwards a confirm and
 * type 1 a cancel to the dialog's confirmListener when one is set. Any other type only closes the
 * dialog.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.view.View;

/**
 * description : 选择图片点击事件监听
 */
public final class SelectPhotoClickListener implements View.OnClickListener {
    public final SelectPhotoDialog dialog;
    public final int type;

    public SelectPhotoClickListener(SelectPhotoDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.type == 0) {
            // confirmListener is optional; without it the click still dismisses the dialog.
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onConfirm();
            }
            // Dismissal comes after the listener call, so the listener runs while the dialog is
            // still showing.
            dialog.dismiss();
        } else if (this.type == 1) {
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onCancel();
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
