/*
 * Adapts three listener interfaces onto static dispatch methods by casting one stored target.
 * Which cast runs depends on which interface method is called, so one instance serves only the
 * roles its target's type fits.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback;

import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;

/**
 * Forwards orientation, foldable and video status callbacks to the playback screen.
 */
public final class PlaybackCallbacks implements OrientationListener.OnChangedListener, FoldableManager.FoldableCallback, BaseConsumer {

    /**
     * Must be a CameraPlayBackPanelActivity for isFoldable and onChanged, or a
     * CameraPlayBackPanelActivity$19 for accept. Any other type throws ClassCastException when
     * that method runs.
     */
    public final Object target;

    public PlaybackCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void isFoldable(boolean foldable, int state) {
        CameraPlayBackPanelActivity.dispatchFoldable((CameraPlayBackPanelActivity) this.target, foldable, state);
    }

    @Override
    public final void onChanged(int orientation) {
        CameraPlayBackPanelActivity.dispatchOrientationChanged((CameraPlayBackPanelActivity) this.target, orientation);
    }

    @Override
    public final void accept(Object value) {
        // value must be a VideoStatusBean; it is passed on to the click handling of the wrapped
        // video callback.
        CameraPlayBackPanelActivity$19.forwardVideoViewClick((CameraPlayBackPanelActivity$19) target, (VideoStatusBean) value);
    }

}
