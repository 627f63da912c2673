package com.calverex.smart.ipc.panel.api.dialog;

/** A camera panel dialog showing progress (0-100), optionally with a message and an animation time in ms. */
public interface IProgressDialog extends IDialog {
    void setProgress(int progress);

    void setProgress(int progress, String msg);

    void setProgress(int progress, long duration);

    void setProgress(int progress, String msg, long duration);
}
