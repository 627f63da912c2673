/*
 * Binds a DoorBellDirectCameraPresenter to one of three single-argument handlers, so a result
 * delivered later through invoke reaches that presenter. Cases 0 and 1 expect a Boolean and any
 * other index expects a String; passing the other type throws ClassCastException at the cast.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import kotlin.jvm.functions.Function1;

public final class DoorBellPresenterConsumer implements Function1 {
    public final int caseIndex;
    public final DoorBellDirectCameraPresenter presenter;

    public DoorBellPresenterConsumer(DoorBellDirectCameraPresenter doorBellDirectCameraPresenter, int i) {
        this.caseIndex = i;
        this.presenter = doorBellDirectCameraPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPresenter.onRetryConnected(this.presenter, (Boolean) obj);
            case 1:
                return DoorBellDirectCameraPresenter.onOpenDoorSuccess(this.presenter, (Boolean) obj);
            default:
                return DoorBellDirectCameraPresenter.onBindLockFound(this.presenter, (String) obj);
        }
    }
}
