/*
 * Forwards an async Result to one of three ScreenCameraViewModel static handlers chosen by
 * selector: 0 stop talk, 1 set mute, anything else start talk. Each observer carries the
 * CameraOperaStatus and view model that the handler needs. The two-argument constructor fixes
 * selector at 2, so it always targets the start-talk handler, which takes view model and status in
 * the opposite order.
 */
package com.calverex.smart.camera.panelimpl.screen;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus;

public final class OperaStatusObserver implements Observer {
    public final int selector;
    public final CameraOperaStatus status;
    public final ScreenCameraViewModel viewModel;

    public OperaStatusObserver(CameraOperaStatus status, ScreenCameraViewModel viewModel, int selector) {
        this.selector = selector;
        this.status = status;
        this.viewModel = viewModel;
    }

    public OperaStatusObserver(ScreenCameraViewModel viewModel, CameraOperaStatus status) {
        this.selector = 2;
        this.viewModel = viewModel;
        this.status = status;
    }

    @Override
    public final void push(Object value) {
        switch (selector) {
            case 0:
                // The cast expects every pushed value to be a Result; anything else throws
                // ClassCastException.
                ScreenCameraViewModel.onStopTalkResult(status, viewModel, (Result) value);
                return;
            case 1:
                ScreenCameraViewModel.onSetMuteResult(status, viewModel, (Result) value);
                return;
            default:
                ScreenCameraViewModel.onStartTalkResult(viewModel, status, (Result) value);
                return;
        }
    }
}
