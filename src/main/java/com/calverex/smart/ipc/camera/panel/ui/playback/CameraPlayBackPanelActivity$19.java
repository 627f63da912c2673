/*
 * Handles video-view events for the playback activity it holds. onCreated hands the new surface to
 * the presenter and sets its rendering options. videoViewClick flips auto-rotation and asks the
 * presenter to handle the click. It passes a PlaybackCallbacks wrapping this object, whose accept
 * routes a VideoStatusBean back through forwardVideoViewClick.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback;

import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

class CameraPlayBackPanelActivity$19 extends AbsVideoViewCallback {
    public final CameraPlayBackPanelActivity this$0;

    /**
     * In portrait it shows the quick view and marks it playing only when the status is PLAY.
     * Otherwise it hides the speed view and sets the toolbar to the opposite of the operator
     * area's current visibility.
     */
    private void _lambda$videoViewClick$0(VideoStatusBean bean) {
        L.i(this$0.TAG, "videoViewClick: " + bean + " " + this$0.isPortrait() + " "
                + ((IPlayBackPresenter) this$0.mPresenter).getPlayStatus() + " "
                + ((IPlayBackPresenter) this$0.mPresenter).getQuickPlayConfig());
        if (this$0.isPortrait()) {
            this$0.portraitQuickView.showOrHide(true, false);
            this$0.portraitQuickView.playStateChange(bean.getStatus() == VideoPlayStatus.PlayStatus.PLAY);
        } else {
            this$0.mPlaybackSpeedAssist.hideSpeedView();
            this$0.screenToolBarShow(!this$0.isScreenOperatorVisible());
        }
    }

    @Override
    public void onCreated(Object o) {
        ((IPlayBackPresenter) this$0.mPresenter).generateMonitor(o);
        this$0.mVideoView.setEapilViewTemple(this$0.mDevId, 4);
        this$0.mVideoView.setEapilViewMode(0);
        this$0.mVideoView.setEapilRenderType(0);
        this$0.mVideoView.setRotateAngle(this$0.rotateZ);
    }

    @Override
    public void videoViewClick() {
        // The current flag is applied and then inverted, so clicks alternate: if autoRotation is
        // true, this click applies true and the next applies false.
        this$0.mVideoView.setAutoRotation(this$0.autoRotation);
        this$0.autoRotation = !this$0.autoRotation;
        ((IPlayBackPresenter) this$0.mPresenter).videoViewClick(this$0.isPortrait(), new PlaybackCallbacks(this));
    }

    public CameraPlayBackPanelActivity$19(CameraPlayBackPanelActivity activity) {
        super();
        this$0 = activity;
    }

    /**
     * Static entry point used by PlaybackCallbacks.accept to run the click handling on the given
     * callback instance.
     */
    public static void forwardVideoViewClick(CameraPlayBackPanelActivity$19 callback, VideoStatusBean bean) {
        callback._lambda$videoViewClick$0(bean);
    }
}
