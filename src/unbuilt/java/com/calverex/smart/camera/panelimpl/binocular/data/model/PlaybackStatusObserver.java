/*
 * Observer that delivers a VideoPlayStatus together with a fixed TimePieceBean to one of two
 * owners. Kind 0 sends it to the model's onStartPlayVideoResult. Any other kind sends it to
 * PlayBackPanelPresenter.handleStatusUpdate.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.panelimpl.playback.presenter.PlayBackPanelPresenter;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

public final class PlaybackStatusObserver implements Observer {

    public final int kind;

    /**
     * Typed as Object because it holds either a model or a presenter. Its real class must match
     * the kind, or push throws ClassCastException.
     */
    public final Object owner;

    public final TimePieceBean timePiece;

    @Override
    public final void push(Object p) {
        switch (kind)
        {
            case 0:
                BinocularSubCamPlaybackModel.onStartPlayVideoResult((BinocularSubCamPlaybackModel) owner, timePiece, (VideoPlayStatus) p);
                return;
            default:
                PlayBackPanelPresenter.handleStatusUpdate((PlayBackPanelPresenter) owner, timePiece, (VideoPlayStatus) p);
                return;
        }
    }

    public PlaybackStatusObserver(Object owner, TimePieceBean timePiece, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timePiece = timePiece;
    }
}
