package com.calverex.smart.camera.base.callback;

/**
 * The user's choice when an action would end a recording in progress: stop it, or go on without the
 * action. Callers override the choices they act on; each does nothing by default.
 */
public abstract class RecordCallback {
    public void onStop() {
    }

    public void onContinue() {
    }
}
