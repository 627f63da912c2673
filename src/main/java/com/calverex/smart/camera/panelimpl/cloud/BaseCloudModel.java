/*
 * Base model for cloud playback screens. The constructor looks up the device by id and closes the
 * camera screen if no device is found. Otherwise it picks the cloud camera player from the
 * device's skills and UI name. The id and UUID getters send devices that
 * CameraConstant.isNvrDVRSubDevice flags as sub-devices to their parent device instead. As a P2P
 * camera listener it turns each decoded YUV frame into a handler message carrying the frame
 * timestamp, and leaves the other media callbacks empty for subclasses to override. onDestroy
 * clears the device, after which the getters return null.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.utils.MessageUtil;

import java.nio.ByteBuffer;

import observer.LiveCameraObserverDefaults;

public abstract class BaseCloudModel extends BaseModel implements OnP2PCameraListener {
    private static final String EAPIL_CLOUD_PLAYER = "com.calverex.smart.ipc.fisheye.sdk.EapilCloudPlayer";
    private static final String EAPIL_UINAME = "singleHalfFisheyeCamera";
    /**
     * Player chosen in the constructor. It stays null when the device lookup fails, so code using
     * it must check for null first.
     */
    public IThingCloudCamera mCloudCamera;
    public DeviceBean mDeviceBean;
    public boolean isFont;
    /**
     * Provider value read from the device skills. It is overwritten with 4 as soon as the
     * reflective player path is taken, and keeps 4 even if that load then falls back to the
     * factory player.
     */
    public int sdkProvider;

    public BaseCloudModel(Context context, String devId, SafeHandler safeHandler) {
        super(context, safeHandler);
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        this.mDeviceBean = deviceBean;
        // With no device the screen is closed and the constructor returns early. This leaves
        // mCloudCamera null and sdkProvider at 0.
        if (deviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        int sdkProvider = CameraConstant.getsdkProvider(deviceBean.getSkills());
        this.sdkProvider = sdkProvider;
        // Any provider value other than 2 uses the factory player. With 2, only a UI name equal to
        // singleHalfFisheyeCamera takes the reflective path.
        if (sdkProvider != 2) {
            this.mCloudCamera = createCloudCamera();
        } else if (TextUtils.isEmpty(this.mDeviceBean.getUiName()) || !"singleHalfFisheyeCamera".equals(this.mDeviceBean.getUiName())) {
            this.mCloudCamera = createCloudCamera();
        } else {
            // half fisheye devices use the Eapil player when it is available
            this.sdkProvider = 4;
            try {
                // Loading by class name through the no-argument constructor needs no compile-time
                // reference to the player class. Any exception, including a missing class or a
                // failed cast, falls back to the factory player.
                this.mCloudCamera = (IThingCloudCamera) Class.forName(EAPIL_CLOUD_PLAYER).getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Exception e) {
                this.mCloudCamera = createCloudCamera();
            }
        }
    }

    private IThingCloudCamera createCloudCamera() {
        return UICameraFactory.createCloudCamera(this.mDeviceBean.getDevId());
    }

    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        return CameraConstant.isNvrDVRSubDevice(deviceBean);
    }

    public String getDevId() {
        DeviceBean deviceBean = this.mDeviceBean;
        if (deviceBean != null) {
            return deviceBean.getDevId();
        }
        return null;
    }

    public String getDevIdForCloudUrl() {
        DeviceBean deviceBean = this.mDeviceBean;
        if (deviceBean == null) {
            return null;
        }
        String devId = deviceBean.getDevId();
        // For a sub-device the parent's id is used for cloud URLs, so a channel under a recorder
        // resolves to the recorder's id.
        return isNvrSubDevice(this.mDeviceBean) ? this.mDeviceBean.getParentDevId() : devId;
    }

    public String getUUID() {
        DeviceBean deviceBean = this.mDeviceBean;
        if (deviceBean == null) {
            return null;
        }
        // For a sub-device the parent is fetched from the SDK home data instance, and the parent's
        // UUID is returned instead of the device's own.
        if (isNvrSubDevice(deviceBean)) {
            String parentDevId = this.mDeviceBean.getParentDevId();
            return ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(parentDevId).getUuid();
        }
        return this.mDeviceBean.getUuid();
    }

    @Override
    public void onDestroy() {
        // Only the device reference is dropped and the cloud camera field is kept. Later getter
        // calls return null.
        this.mDeviceBean = null;
    }

    @Override
    public final void onEventInfoReceived(int eventType, int eventCode, long timestamp, String info) {
        // Event info is delegated to LiveCameraObserverDefaults together with this model. The
        // method is final, so subclasses cannot change it.
        LiveCameraObserverDefaults.onEventInfoReceived(this, eventType, eventCode, timestamp, info);
    }

    @Override
    public void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timeStamp, long progress, long duration) {
    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int frameRate, int isKeyFrame, long timeStamp, long progress, long duration, Object extra) {
        // Each frame posts message 2080 with the frame timestamp boxed as a Long. The frame
        // buffers themselves are not read here.
        this.mHandler.sendMessage(MessageUtil.getMessage(2080, 0, Long.valueOf(timeStamp)));
    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, ThingVideoFrameInfo thingVideoFrameInfo, Object extra) {
        // Frames without info are dropped. Otherwise the info fields are unpacked into the longer
        // overload, so both callback forms share one handling path.
        if (thingVideoFrameInfo != null) {
            onReceiveFrameYUVData(i, yBuffer, uBuffer, vBuffer, thingVideoFrameInfo.getWidth(), thingVideoFrameInfo.getHeight(), thingVideoFrameInfo.getFrameRate(), thingVideoFrameInfo.getIsKeyFrame(), thingVideoFrameInfo.getTimeStamp(), thingVideoFrameInfo.getProgress(), thingVideoFrameInfo.getDuration(), extra);
        }
    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer byteBuffer, int sampleRate) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int status) {
    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] data, int width, int height, byte[] extraData, boolean isKeyFrame, int codec) {
    }
}
