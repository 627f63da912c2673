/*
 * Declares camera operations reached through universal channel callbacks: starting and cancelling
 * bird identification, toggling the AEC, AGC and NS audio options, fetching a camera cover,
 * downloading or cancelling cloud playback, and a full-screen query. The audio, cancel, playback
 * and full-screen methods report through separate success and error callbacks. Starting bird
 * identification takes a keep callback in place of a success one, and the cover methods use their
 * own callback and listener types. The container lifecycle and onActivityResult methods let the
 * host pass its own events on.
 */
package com.calverex.smart.ipc.camera.ttt.api;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.cover.CoverCallback;

public interface ITTTCameraManager {
    /**
     * keepCallback is a raw type, unlike the typed error callback.
     */
    void startIdentifyingBirds(@NonNull String deviceId, String messageId, ITUNIChannelCallback keepCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void cancelIdentifyingBirds(@NonNull String deviceId, String messageId, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void enableAudioAEC(String devid, Boolean enabled, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void enableAudioAGC(String devid, Boolean enabled, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void enableAudioNS(String devid, Boolean enabled, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void getCameraCoverByDevId(String devId, CoverCallback callback);

    void isSupportCameraCover(String devId, Business.ResultListener<Boolean> listener);

    /**
     * Arguments arrive as one JSON object and the success result carries a JSON payload;
     * cancellation identifies the download by fileId instead.
     */
    void downloadCloudPlayBack(JSONObject args, ITUNIChannelCallback<ThingPluginResult<JSONObject>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void cancelDownloadCloudPlayBack(String fileId, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void onContainerPause();

    void onContainerResume();

    void onContainerDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void isSupportFullScreen(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
