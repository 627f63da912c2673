package com.quaretor.hk.member.sdk.videoChat;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

/**
 * Starts and stops the remote users' video in the views the call screen gives it, and keeps
 * RemoteUserConfigHelper's list of shown users in step.
 */
public class TRTCRemoteUserManager {

    public interface IView {
        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onRemoteViewStatusUpdate(String userId, boolean isNeed);

        void onSnapshotRemoteView(Bitmap bitmap);
    }

    private final TRTCCloud mTRTCCloud;
    private final IView mIView;

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView iView) {
        mTRTCCloud = trtcCloud;
        mIView = iView;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView videoView) {
        TXCloudVideoView view = videoView != null ? videoView : mIView.getRemoteUserViewById(userId, streamType);
        if (view == null) {
            return;
        }
        RemoteUserConfigHelper.getInstance().addRemoteUser(userId);
        mTRTCCloud.startRemoteView(userId, view);
        mIView.onRemoteViewStatusUpdate(userId, true);
    }

    public void removeRemoteUser(String userId) {
        RemoteUserConfigHelper.getInstance().removeRemoteUser(userId);
        mTRTCCloud.stopRemoteView(userId);
        mIView.onRemoteViewStatusUpdate(userId, false);
    }
}
