/*
 * Observer that forwards a pushed value to one of five static result handlers on
 * BinocularSubCamPlaybackModel, passing the model along. The kind given at construction picks the
 * handler and fixes what type the pushed value must be. Kinds 0 to 3 name stop-record,
 * stop-download, pause-or-resume and next-piece results. Any other kind goes to the disconnect
 * handler.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

public final class PlaybackResultObserver implements Observer {

    public final int kind;

    public final BinocularSubCamPlaybackModel model;

    @Override
    public final void push(Object p) {
        // A value of the wrong type for the kind throws ClassCastException at the cast. For
        // example, kind 1 requires a PlayBackDownLoadStatus.
        switch (kind)
        {
            case 0:
                BinocularSubCamPlaybackModel.onStopRecordVideoResult(model, (Result) p);
                return;
            case 1:
                BinocularSubCamPlaybackModel.onStopDownloadResult(model, (PlayBackDownLoadStatus) p);
                return;
            case 2:
                BinocularSubCamPlaybackModel.onPauseOrResumeResult(model, (VideoPlayStatus) p);
                return;
            case 3:
                BinocularSubCamPlaybackModel.onPlayNextPieceResult(model, (Result) p);
                return;
            default:
                BinocularSubCamPlaybackModel.onDisConnectDeviceResult(model, (Result) p);
                return;
        }
    }

    /**
     * Kind is not range-checked, so values such as 7 or -1 reach the disconnect handler.
     */
    public PlaybackResultObserver(BinocularSubCamPlaybackModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }
}
