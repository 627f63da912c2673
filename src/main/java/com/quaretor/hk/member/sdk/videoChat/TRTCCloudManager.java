package com.quaretor.hk.member.sdk.videoChat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * Runs the local side of a TRTC call: entering and leaving the room, the local preview, microphone
 * and camera. Room events are passed on to the TRTCCloudManagerListener, local state changes to the
 * IView.
 */
public class TRTCCloudManager {

    public interface IView {
        void onMuteLocalAudio(boolean mute);
    }

    private final Context mContext;
    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private final int mAppScene;
    private IView mIView;
    private TRTCCloudManagerListener mTRTCListener;
    private TXCloudVideoView mLocalPreviewView;
    private boolean mIsFrontCamera = true;
    private boolean mIsAudioMuted;

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mContext = context;
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
        mAppScene = appScene;
    }

    public void setViewListener(IView iView) {
        mIView = iView;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mTRTCListener = listener;
    }

    public void initTRTCManager() {
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                if (mTRTCListener != null) {
                    mTRTCListener.onEnterRoom(result);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                if (mTRTCListener != null) {
                    mTRTCListener.onExitRoom(reason);
                }
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                if (mTRTCListener != null) {
                    mTRTCListener.onError(errCode, errMsg, extraInfo);
                }
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                if (mTRTCListener != null) {
                    mTRTCListener.onUserEnter(userId);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                if (mTRTCListener != null) {
                    mTRTCListener.onUserExit(userId, reason);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (mTRTCListener != null) {
                    mTRTCListener.onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (mTRTCListener != null) {
                    mTRTCListener.onUserAudioAvailable(userId, available);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                if (mTRTCListener != null) {
                    mTRTCListener.onNetworkQuality(localQuality, remoteQuality);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                if (mTRTCListener != null) {
                    mTRTCListener.onUserVoiceVolume(userVolumes, totalVolume);
                }
            }
        });
    }

    public void setLocalPreviewView(TXCloudVideoView videoView) {
        mLocalPreviewView = videoView;
    }

    public void startLocalPreview() {
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void enterRoom() {
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
        mTRTCCloud.startLocalAudio();
    }

    public void exitRoom() {
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
        mTRTCCloud.setListener(null);
        RemoteUserConfigHelper.getInstance().clear();
    }

    public void muteLocalAudio(boolean mute) {
        mIsAudioMuted = mute;
        mTRTCCloud.muteLocalAudio(mute);
        if (mIView != null) {
            mIView.onMuteLocalAudio(mute);
        }
    }

    public void switchCamera() {
        mIsFrontCamera = !mIsFrontCamera;
        mTRTCCloud.switchCamera();
    }
}
