package com.calverex.smart.camera.skt.api;

import java.util.Map;

/** Hears every task of the cameras and the progress of their long tasks. */
public interface ITaskObserver {

    void onTaskBegin(String devId, ThingCameraEvent event, Map<String, Object> params);

    void onTaskEnd(String devId, ThingCameraEvent event, Map<String, Object> params, int code, Object data);

    /** The playback asked for began playing. */
    void playbackBegin(String devId);

    void downloadPlaybackBegin(String devId);

    void downloadPlaybackProgress(String devId, int progress);

    void deletePlaybackBegin(String devId);

    /** The camera's connection, preview, recording or talk state changed. */
    void onCameraStatusUpdate(String devId);
}
