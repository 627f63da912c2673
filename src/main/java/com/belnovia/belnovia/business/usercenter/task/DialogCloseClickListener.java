/*
 * Handles a click on a close control of a DownLoadAppDialog: when the dialog has a close listener,
 * the listener is notified first and the dialog is then dismissed. If closeListener is null, the
 * dialog stays open.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

/**
 * DownLoadAppDialog关闭按钮点击事件
 */
public final class DialogCloseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The position given at construction picks the branch, and each branch runs the same
        // notify-then-dismiss steps.
        switch (position) {
            case 0:
                if (dialog.closeListener != null) {
                    dialog.closeListener.close();
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog.closeListener != null) {
                    dialog.closeListener.close();
                    dialog.dismiss();
                }
                break;

        }
    }

    /**
     * The dialog passed in is read on every click, so its closeListener is checked when clicked,
     * not when this listener is built.
     */
    public DialogCloseClickListener(DownLoadAppDialog dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }

    public final int position;
    public final DownLoadAppDialog dialog;
}
