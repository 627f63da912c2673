/*
 * Progress callback that forwards each playback download progress report to one of two handlers,
 * chosen by kind. One handler is the playback download repository, given a promise resolver; the
 * other is the download event handler, given an event message.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos;

import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.skt.api.msg.EventMsg;
import com.calverex.smart.camera.skt.impl.handle.StartDownloadPlayBackEvent;

public final class ProgressCallbackAdapter implements ProgressCallBack {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a Promise.Resolve for 0 and an EventMsg for any other value.
     * A mismatch throws ClassCastException on the first progress report.
     */
    public ProgressCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgress(int i, int j, int k, Object extra) {
        // kind selects which owner the progress is forwarded to
        switch (this.kind) {
            // The three int values and extra are passed on unchanged; this class does not
            // interpret them.
            case 0:
                CamPlaybackDownloadRepository$startPlayBackDownload$1.onProgress((Promise.Resolve) this.target, i, j, k, extra);
                return;
            default:
                StartDownloadPlayBackEvent.reportDownloadProgress((EventMsg) this.target, i, j, k, extra);
                return;
        }
    }
}
