package com.quaretor.hk.member.sdk.videoChat;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * Room events that TRTCCloudManager passes on to the call screen.
 */
public interface TRTCCloudManagerListener {

    void onEnterRoom(long elapsedTime);

    void onExitRoom(int reason);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onError(int errCode, String errMsg, Bundle extraInfo);
}
