/*
 * Runs one of two deferred actions as a plain Runnable, with the constructor used deciding the
 * case. The first constructor sets index 0 and keeps a DoorBellDirectCameraPanelModel$8 instance
 * with a callback. The second sets index 1 and keeps a callback with a Boolean, which run passes
 * on to DoorBellDirectCameraPanelModel$9.invokeWithResult.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import kotlin.jvm.functions.Function1;

public final class DoorBellTaskRunner implements Runnable {
    public final int caseIndex;
    public final Function1 callback;
    public final Object target;

    public DoorBellTaskRunner(DoorBellDirectCameraPanelModel$8 doorBellDirectCameraPanelModel$8, Function1 function1) {
        this.caseIndex = 0;
        this.target = doorBellDirectCameraPanelModel$8;
        this.callback = function1;
    }

    @Override
    public final void run() {
        // caseIndex is final and set only to 0 or 1 by the two constructors, so run reaches only
        // these two branches.
        switch (this.caseIndex) {
            case 0:
                DoorBellDirectCameraPanelModel$8.invokeBindLockCallback((DoorBellDirectCameraPanelModel$8) this.target, this.callback);
                return;
            default:
                DoorBellDirectCameraPanelModel$9.invokeWithResult(this.callback, (Boolean) this.target);
                return;
        }
    }

    public DoorBellTaskRunner(Function1 function1, Boolean bool) {
        this.caseIndex = 1;
        this.callback = function1;
        this.target = bool;
    }
}
