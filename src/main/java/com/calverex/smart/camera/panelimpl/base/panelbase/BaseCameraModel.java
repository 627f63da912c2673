/*
 * Model that owns the P2P camera of one device and turns the camera's callbacks into live-data
 * events. The constructor attaches per-device preferences and then, only when a device bean
 * exists, creates the camera through UICameraFactory and gets the device's OTA manager. onResume
 * registers the shared frame and session listener and onPause removes it. onDestroy releases the
 * OTA manager, then the camera business and its P2P link, then the preferences, before calling the
 * superclass.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.IPCOTAManager;
import com.calverex.smart.camera.panelimpl.base.util.SPHelper;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import java.nio.ByteBuffer;

public abstract class BaseCameraModel extends BaseMQTTModel {
    /**
     * Subclasses can override this. When it returns false, preferences are neither attached in the
     * constructor nor detached in onDestroy.
     */
    public boolean bindSp() {
        return true;
    }

    public boolean isConnect() {
        // Returns false when no camera was created, as well as when the camera is not connecting.
        return mThingSmartCamera != null && mThingSmartCamera.isConnecting();
    }

    public IThingSmartCameraP2P<Object> mThingSmartCamera;

    private String mSpDevId;

    public BaseCameraModel(String devId) {
        super(devId);
        if (bindSp()) {
            // Stored so that onDestroy detaches the same id that was attached here.
            mSpDevId = devId;
            SPHelper.getSpHelper().attach(devId);
        }
        // mDeviceBean and sdkProvider are inherited fields, read after super(devId) has run.
        // Without a device bean nothing is created, so isInitCamera returns false and the
        // lifecycle methods skip the camera.
        if (mDeviceBean != null) {
            mThingSmartCamera = UICameraFactory.createCameraP2P(sdkProvider, devId);
            if (mThingSmartCamera != null) {
                // The camera is tagged with this model's hashCode.
                mThingSmartCamera.setCameraTag(hashCode());
            }
            try {
                // A failure is printed and leaves mIPCOTAManager null, which onDestroy checks for.
                mIPCOTAManager = IPCOTAManager.getInstance(devId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IPCOTAManager mIPCOTAManager;

    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    @Override
    public void onDestroy() {
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mThingSmartCamera != null) {
            // The business layer is destroyed before the P2P connection.
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }
        if (bindSp()) {
            SPHelper.getSpHelper().detach(mSpDevId);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.removeOnP2PCameraListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.registerP2PCameraListener(listener);
        }
    }

    /**
     * Width, height and codec of the last frame seen. All three start at 0, so the first frame
     * with a real size counts as a change.
     */
    private int curWidth;
    private int curHeight;
    private int codecId;

    public AbsP2pCameraListener listener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
            if (videoFrameInfo != null) {
                // Each frame can publish up to three events. video_first_frame is sent when the
                // frame is flagged as first. video_frame_info is sent through the overload below.
                // video_frame_info_change is sent only when the size or codec differs. For
                // example, a stream of 1920x1080 frames gives one change event, and a later
                // 640x360 frame gives another.
                if (videoFrameInfo.isFirstFrame()) {
                    sendLiveData("video_first_frame", true);
                }
                onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo.getWidth(), videoFrameInfo.getHeight(),
                        videoFrameInfo.getFrameRate(), videoFrameInfo.getIsKeyFrame(), videoFrameInfo.getTimeStamp(),
                        videoFrameInfo.getProgress(), videoFrameInfo.getDuration(), camera);
                if (curWidth != videoFrameInfo.nWidth || curHeight != videoFrameInfo.nHeight || codecId != videoFrameInfo.codecId) {
                    curWidth = videoFrameInfo.nWidth;
                    curHeight = videoFrameInfo.nHeight;
                    codecId = videoFrameInfo.codecId;
                    sendLiveData("video_frame_info_change", true);
                }
            }
        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            sendLiveData("dev_session_change", sessionStatus);
            // Sent as a session START success for every status value, keyed by the listener's
            // identity hash.
            CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.SESSION,
                    CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(this));
            // Passes the callback on to the model's hook, which is empty here so that subclasses
            // can override it.
            BaseCameraModel.this.onSessionStatusChanged(camera, sessionId, sessionStatus);
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int isKey, long time, long progressUnit, long nDuration, Object camera) {
            // Only the frame timestamp is published; the image planes are not used here.
            sendLiveData("video_frame_info", time);
        }

        @Override
        public void receiveFrameDataForMediaCodec(int sessionId, byte[] buffer, int length, int frameType, byte[] mCameraSpsPps, boolean isIFrame, int frameRate) {
            super.receiveFrameDataForMediaCodec(sessionId, buffer, length, frameType, mCameraSpsPps, isIFrame, frameRate);
        }
    };

    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public void onDeviceDpUpdate(String devId) {
        super.onDeviceDpUpdate(devId);
    }
}
