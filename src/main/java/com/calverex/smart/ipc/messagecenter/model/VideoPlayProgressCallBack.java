/*
 * Forwards player progress events to a CameraVideoPlayModel, choosing the report by the type given
 * at construction: 0 reports download progress, and any other value reports share progress. All
 * four event values pass through unchanged.
 */
package com.calverex.smart.ipc.messagecenter.model;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

public final class VideoPlayProgressCallBack implements ProgressCallBack {
    public final int type;
    public final CameraVideoPlayModel model;

    public VideoPlayProgressCallBack(CameraVideoPlayModel cameraVideoPlayModel, int type) {
        this.type = type;
        this.model = cameraVideoPlayModel;
    }

    @Override
    public final void onProgress(int what, int arg1, int arg2, Object obj) {
        // The type is final, so each instance only ever feeds one of the two reports.
        switch (this.type) {
            case 0:
                this.model.reportDownloadProgress(what, arg1, arg2, obj);
                return;
            default:
                this.model.reportShareProgress(what, arg1, arg2, obj);
                return;
        }
    }
}
