/*
 * Gives empty default bodies for the P2P camera listener callbacks, so a subclass overrides only
 * the ones it needs. The frame-info variant of onReceiveFrameYUVData unpacks the info object and
 * forwards to the flat-parameter variant, so overriding that one still receives frames delivered
 * either way. Event info is not ignored by default: it is handed to AfterMarketLiveDataObserver
 * together with this listener.
 */
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import androidx.annotation.Keep;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

import dispatch.AfterMarketLiveDataObserver;

@Keep
public abstract class AbsP2pCameraListener implements OnP2PCameraListener {
    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {

    }

    @Override
    public void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] extraData, boolean isKeyFrame, int codec) {

    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u,
                                      ByteBuffer v, int width,
                                      int height, int frameRate, int isKeyFrame,
                                      long timeStamp, long progress, long duration, Object camera) {

    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u,
                                      ByteBuffer v, ThingVideoFrameInfo thingVideoFrameInfo,
                                      Object camera) {
        // A frame that arrives with null info is dropped here and never reaches the flat-parameter
        // callback, because width, height and timing cannot be read from it.
        if (thingVideoFrameInfo != null) {
            onReceiveFrameYUVData(sessionId, y, u, v,
                    thingVideoFrameInfo.getWidth(),
                    thingVideoFrameInfo.getHeight(),
                    thingVideoFrameInfo.getFrameRate(),
                    thingVideoFrameInfo.getIsKeyFrame(),
                    thingVideoFrameInfo.getTimeStamp(),
                    thingVideoFrameInfo.getProgress(),
                    thingVideoFrameInfo.getDuration(),
                    camera);
        }
    }

    @Override
    public void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timeStamp, long progress, long duration) {

    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {

    }

    @Override
    public void onEventInfoReceived(int event, int errorCode, long reserved, String info) {
        // Passes this listener as the first argument so the observer can tell which listener the
        // event came through; a subclass that overrides this without calling super stops that
        // dispatch.
        AfterMarketLiveDataObserver.dispatchEventInfo(this,event,errorCode,reserved,info);
    }
}
