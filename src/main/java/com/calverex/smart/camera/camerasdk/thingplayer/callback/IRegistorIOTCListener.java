package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

/** A view registered with a camera to draw its stream: it gets the session state, decoded frames and audio. */
public interface IRegistorIOTCListener {
    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void receivePCMData(int sessionId, ByteBuffer pcmData, ThingAudioFrameInfo frameInfo, Object userData);

    void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object userData);

    void receiveLocalVideoFrame(int sessionId, ByteBuffer y, ByteBuffer v, ByteBuffer u, int width, int height);
}
