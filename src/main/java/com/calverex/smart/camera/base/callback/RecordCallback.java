package com.calverex.smart.camera.base.callback;

/** The user's choice when an action would end a recording in progress: stop it, or go on without the action. */
public interface RecordCallback {
    void onStop();

    void onContinue();
}
