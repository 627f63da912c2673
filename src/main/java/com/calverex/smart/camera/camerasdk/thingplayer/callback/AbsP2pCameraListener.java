package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import androidx.annotation.Keep;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

import dispatch.AfterMarketLiveDataObserver;

/**
 * Adapter for OnP2PCameraListener. Every callback here is a no-op except the structured YUV
 * overload and onEventInfoReceived, so subclasses override only what they need.
 */
@Keep
public abstract class AbsP2pCameraListener implements OnP2PCameraListener {
    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {

    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1,
                                      ByteBuffer byteBuffer2, int width,
                                      int height, int frameRate, int isKeyFrame,
                                      long timeStamp, long progress, long duration, Object o) {

    }

    /**
     * Unpacks the frame info into the flat overload above. A null info drops the frame without
     * calling it. Overriding this method also bypasses the flat overload.
     */
    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1,
                                      ByteBuffer byteBuffer2, ThingVideoFrameInfo thingVideoFrameInfo,
                                      Object o) {
        if (thingVideoFrameInfo != null) {
            onReceiveFrameYUVData(i, byteBuffer, byteBuffer1, byteBuffer2,
                    thingVideoFrameInfo.getWidth(),
                    thingVideoFrameInfo.getHeight(),
                    thingVideoFrameInfo.getFrameRate(),
                    thingVideoFrameInfo.getIsKeyFrame(),
                    thingVideoFrameInfo.getTimeStamp(),
                    thingVideoFrameInfo.getProgress(),
                    thingVideoFrameInfo.getDuration(),
                    o);
        }
    }

    @Override
    public void onReceiveAudioBufferData(int i, int i1, int i2, long l, long l1, long l2) {

    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer byteBuffer, int i) {

    }

    /**
     * Unlike the other callbacks, this one forwards to AfterMarketLiveDataObserver with this
     * listener as the source. An override that does not call super skips that dispatch.
     */
    @Override
    public void onEventInfoReceived(int i, int i1, long l, String s) {
        AfterMarketLiveDataObserver.dispatchEventInfo(this,i,i1,l,s);
    }
}
