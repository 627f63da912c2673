package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/** A camera panel dialog, whatever draws it: showing, closing and the platform dialog behind it. */
public interface IDialog {
    Dialog getDialog();

    void show();

    void dismiss();

    void cancel();

    boolean isShowing();

    void setCancelable(boolean flag);

    void setCanceledOnTouchOutside(boolean cancel);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setTitle(String title);
}
