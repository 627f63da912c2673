/*
 * Captures a presenter and a single-argument callback so a connection outcome can be reported
 * later. invoke hands both to onConnectResult for index 0, or to onConnectFailed for any other
 * index, and returns that method's result.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DoorBellPresenterTask implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final DoorBellDirectCameraPresenter presenter;

    public DoorBellPresenterTask(DoorBellDirectCameraPresenter doorBellDirectCameraPresenter, Function1 function1, int i) {
        this.caseIndex = i;
        this.presenter = doorBellDirectCameraPresenter;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPresenter.onConnectResult(this.presenter, this.callback);
            default:
                return DoorBellDirectCameraPresenter.onConnectFailed(this.presenter, this.callback);
        }
    }
}
