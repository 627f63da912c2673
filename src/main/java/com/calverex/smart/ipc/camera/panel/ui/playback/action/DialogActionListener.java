package com.calverex.smart.ipc.camera.panel.ui.playback.action;

/** What the user did with a playback dialog; source is the dialog's builder or the helper that showed it. */
public interface DialogActionListener {
    void onConfirm(Object source);

    void onCancel(Object source);

    void onDismiss(Object source);
}
