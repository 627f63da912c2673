/*
 * Observer that logs or handles a pushed Result for one of two targets, chosen by kind. Kind 0
 * goes to the playback model's stop-playback log; any other kind goes to the screen view model's
 * channel-disconnect handler.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.panelimpl.screen.ScreenCameraViewModel;

public final class ResultDispatchObserver implements Observer {

    public final int kind;

    @Override
    public final void push(Object p) {
        switch (kind)
        {
            case 0:
                BinocularSubCamPlaybackModel.logStopPlayBackResult((Result) p);
                return;
            default:
                ScreenCameraViewModel.onDisconnectCameraChannelResult((Result) p);
                return;
        }
    }

    public ResultDispatchObserver(int kind) {
        this.kind = kind;
    }
    /**
     * An instance holds nothing but its kind, so one shared instance per target serves every
     * subscription.
     */
    public static final ResultDispatchObserver BINOCULAR_RESULT = new ResultDispatchObserver(0);

    public static final ResultDispatchObserver SCREEN_RESULT = new ResultDispatchObserver(1);
}
