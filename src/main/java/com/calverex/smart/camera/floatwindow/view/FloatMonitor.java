/*
 * Draws decoded video into a YUV texture view for the float window by acting as a listener for
 * camera session callbacks. Only receiveFrameYUVData does work: it hands the three plane buffers
 * and the frame size to updateFrameYUVData. Session status, PCM audio and local camera frames are
 * ignored.
 */
package com.calverex.smart.camera.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.ipc.yuv.monitor.YUVMonitorTextureView;

import java.nio.ByteBuffer;

/**
 * 浮窗的Monitor,只针对浮窗功能
 */
public class FloatMonitor extends YUVMonitorTextureView implements IRegistorIOTCListener {

    public FloatMonitor(Context context) {
        this(context, null);
    }

    public FloatMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSessionStatusChanged(Object context, int sessionId, int sessionStatus) {
    }

    @Override
    public void receivePCMData(int sessionId, ByteBuffer pcmData, ThingAudioFrameInfo frameInfo, Object userData) {
    }

    @Override
    public void receiveFrameYUVData(int sessionId, ByteBuffer frameData1, ByteBuffer frameData2, ByteBuffer frameData3, ThingVideoFrameInfo frameInfo, Object userData) {
        // A frame is drawn only when both its index and its type are -1; any other frame is
        // dropped without being rendered.
        if (frameInfo.getIndex() == -1 && frameInfo.getType() == -1) {
            updateFrameYUVData(frameData1, frameData2, frameData3, frameInfo.getWidth(), frameInfo.getHeight());
        }
    }

    /**
     * The phone's own camera frames are not drawn either: the float window shows the device's video.
     */
    @Override
    public final void receiveLocalVideoFrame(int sessionId, ByteBuffer yData, ByteBuffer vData, ByteBuffer uData, int width, int height) {
    }
}
