package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * An IDialog over a platform Dialog built from a DialogBuilder. Dismissing the dialog reports
 * TYPE_DISMISS to the builder before any listener set on the adapter.
 */
public class DefaultDialogAdapter implements IDialog {
    protected final DialogBuilder builder;
    protected final Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;

    public DefaultDialogAdapter(DialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
        if (dialog != null) {
            dialog.setOnDismissListener(d -> {
                if (this.builder != null) {
                    this.builder.onDismiss();
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            });
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }
}
