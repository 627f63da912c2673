package com.calverex.smart.camera.base.callback;

/** Told when the user may go on: no recording runs, or the user agreed to stop it. */
public interface RecordDialogConfirmCallback {
    void onConfirm();
}
