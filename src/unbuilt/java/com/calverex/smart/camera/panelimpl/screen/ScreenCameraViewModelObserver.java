/*
 * Routes an async Result to the ScreenCameraViewModel static handler picked by selector, along
 * with the view model: 0 start preview, 1 open camera, 2 close camera, 3 connect device, 4 stop
 * preview, 5 set video clarity, and any other value connect camera channel. The selector is fixed
 * at construction, so each instance serves one operation, and every pushed value is cast to
 * Result.
 */
package com.calverex.smart.camera.panelimpl.screen;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;

public final class ScreenCameraViewModelObserver implements Observer {
    public final ScreenCameraViewModel viewModel;
    public final int selector;

    public ScreenCameraViewModelObserver(ScreenCameraViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final void push(Object msg) {
        switch (selector) {
            case 0:
                ScreenCameraViewModel.onStartPreviewResult(viewModel, (Result) msg);
                return;
            case 1:
                ScreenCameraViewModel.onDoOpenCameraResult(viewModel, (Result) msg);
                return;
            case 2:
                ScreenCameraViewModel.onCloseCameraResult(viewModel, (Result) msg);
                return;
            case 3:
                ScreenCameraViewModel.onConnectDeviceResult(viewModel, (Result) msg);
                return;
            case 4:
                ScreenCameraViewModel.onStopPreviewResult(viewModel, (Result) msg);
                return;
            case 5:
                ScreenCameraViewModel.onSetVideoClarityResult(viewModel, (Result) msg);
                return;
            // Negative values and anything above 5 also end up here.
            default:
                ScreenCameraViewModel.onConnectCameraChannelResult(viewModel, (Result) msg);
                return;
        }
    }
}
