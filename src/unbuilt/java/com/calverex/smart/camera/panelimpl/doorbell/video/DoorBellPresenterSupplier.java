/*
 * Turns a DoorBellDirectCameraPresenter and a case index into a no-argument action, so sixteen
 * presenter methods can be handed out as Function0 values. invoke passes the stored presenter to
 * the static method the index selects and returns its result. Instances share no state beyond the
 * presenter they may both reference.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import kotlin.jvm.functions.Function0;

public final class DoorBellPresenterSupplier implements Function0 {
    public final int caseIndex;
    /**
     * Fixed at construction; the same instance is passed to whichever method the index picks on
     * every call.
     */
    public final DoorBellDirectCameraPresenter presenter;

    public DoorBellPresenterSupplier(DoorBellDirectCameraPresenter doorBellDirectCameraPresenter, int i) {
        this.caseIndex = i;
        this.presenter = doorBellDirectCameraPresenter;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 14 each map to one method, while 15 and every unlisted value, negatives
        // included, run restoreSingleTalkButton. For example, index 4 calls showSpeakerOpera2 and
        // index 7 calls showSpeakerOperaOnSound.
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPresenter.onTalkStarted(this.presenter);
            case 1:
                return DoorBellDirectCameraPresenter.onTalkStopped(this.presenter);
            case 2:
                return DoorBellDirectCameraPresenter.onReplySuccess(this.presenter);
            case 3:
                return DoorBellDirectCameraPresenter.onReplyFailed(this.presenter);
            case 4:
                return DoorBellDirectCameraPresenter.showSpeakerOpera2(this.presenter);
            case 5:
                return DoorBellDirectCameraPresenter.hideSpeakerOpera(this.presenter);
            case 6:
                return DoorBellDirectCameraPresenter.onOpenDoorFailed(this.presenter);
            case 7:
                return DoorBellDirectCameraPresenter.showSpeakerOperaOnSound(this.presenter);
            case 8:
                return DoorBellDirectCameraPresenter.hideSpeakerOperaOnSound(this.presenter);
            case 9:
                return DoorBellDirectCameraPresenter.showLockChangeSuccess(this.presenter);
            case 10:
                return DoorBellDirectCameraPresenter.showLockChangeFailure(this.presenter);
            case 11:
                return DoorBellDirectCameraPresenter.showLockSupport(this.presenter);
            case 12:
                return DoorBellDirectCameraPresenter.showCameraPlay(this.presenter);
            case 13:
                return DoorBellDirectCameraPresenter.onPlayFailed(this.presenter);
            case 14:
                return DoorBellDirectCameraPresenter.showSingleTalkButton(this.presenter);
            default:
                return DoorBellDirectCameraPresenter.restoreSingleTalkButton(this.presenter);
        }
    }
}
