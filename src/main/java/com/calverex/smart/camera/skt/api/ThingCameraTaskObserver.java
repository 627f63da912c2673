package com.calverex.smart.camera.skt.api;

import java.util.Map;

/** An ITaskObserver that hears nothing until a subclass overrides what it wants. */
public abstract class ThingCameraTaskObserver implements ITaskObserver {

    @Override
    public void onTaskBegin(String devId, ThingCameraEvent event, Map<String, Object> params) {
    }

    @Override
    public void onTaskEnd(String devId, ThingCameraEvent event, Map<String, Object> params, int code, Object data) {
    }

    @Override
    public void playbackBegin(String devId) {
    }

    @Override
    public void downloadPlaybackBegin(String devId) {
    }

    @Override
    public void downloadPlaybackProgress(String devId, int progress) {
    }

    @Override
    public void deletePlaybackBegin(String devId) {
    }

    @Override
    public void onCameraStatusUpdate(String devId) {
    }
}
