package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

/** What a camera's P2P session reports to its listeners: session state, decoded frames, audio and events. */
public interface OnP2PCameraListener {
    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] extraData, boolean isKeyFrame, int codec);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                               int frameRate, int isKeyFrame, long timeStamp, long progress, long duration, Object camera);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object camera);

    void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timeStamp, long progress, long duration);

    void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate);

    void onEventInfoReceived(int event, int errorCode, long reserved, String info);
}
