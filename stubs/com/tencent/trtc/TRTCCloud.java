// Stand-in for the Tencent TRTC SDK engine (com.tencent.trtc, not in the offline repository). No video-call
// service can be had here: this is a plain local room that lets the call screen run. Entering reports
// success to the listener, no remote user ever joins, capture and rendering do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private boolean localAudioMuted;
    private boolean frontCamera = true;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        this.params = params;
        inRoom = true;
        if (listener != null) {
            listener.onEnterRoom(SystemClock.elapsedRealtime() - start);
        }
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        params = null;
        remoteViews.clear();
        if (listener != null) {
            listener.onExitRoom(0);
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startLocalAudio() {
        localAudioMuted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }
}
