package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/** An IProgressDialog from a DialogBuilder around a progress dialog view; calls go to that view. */
public class DefaultProgressDialogAdapter implements IProgressDialog {
    private final DialogBuilder builder;
    private final IProgressDialog dialog;

    public DefaultProgressDialogAdapter(DialogBuilder builder, IProgressDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void setProgress(int progress) {
        dialog.setProgress(progress);
    }

    @Override
    public void setProgress(int progress, String msg) {
        dialog.setProgress(progress, msg);
    }

    @Override
    public void setProgress(int progress, long duration) {
        dialog.setProgress(progress, duration);
    }

    @Override
    public void setProgress(int progress, String msg, long duration) {
        dialog.setProgress(progress, msg, duration);
    }

    @Override
    public Dialog getDialog() {
        return dialog.getDialog();
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    @Override
    public void setTitle(String title) {
        dialog.setTitle(title);
    }
}
