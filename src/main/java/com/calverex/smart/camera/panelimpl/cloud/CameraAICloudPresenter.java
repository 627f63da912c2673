/*
 * Presenter for AI cloud detection settings. It picks a cloud camera player for the device by the
 * same skills and UI-name rules as BaseCloudModel. It then forwards AI detection queries and
 * switch updates to that player with the stored device id. Results reach the caller only through
 * the callback it passes in. When no player exists, each request is logged and the callback is
 * never invoked.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.text.TextUtils;

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.cloud.ICameraAICloudDetectConfigView;
import com.calverex.smart.sdk.bean.DeviceBean;

public class CameraAICloudPresenter {
    private static final String EAPIL_CLOUD_PLAYER = "com.calverex.smart.ipc.fisheye.sdk.EapilCloudPlayer";
    private static final String EAPIL_UINAME = "singleHalfFisheyeCamera";
    public static final String TAG = "CameraAICloudPresenter";
    private IThingCloudCamera mCloudCamera;
    private String mDevId;
    private ICameraAICloudDetectConfigView mICameraAICloudDetectConfigView;

    /**
     * The device is looked up by id. If it is missing, the camera screen is closed and
     * mCloudCamera stays null, which makes every request method a logged no-op.
     */
    public CameraAICloudPresenter(String devId, ICameraAICloudDetectConfigView iCameraAICloudDetectConfigView) {
        this.mICameraAICloudDetectConfigView = iCameraAICloudDetectConfigView;
        this.mDevId = devId;
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        if (deviceBean == null) {
            ActivityUtils.finishCamera();
        } else {
            // Providers other than 2, and devices without the singleHalfFisheyeCamera UI name, use
            // the factory player built from mDevId.
            if (CameraConstant.getsdkProvider(deviceBean.getSkills()) != 2) {
                this.mCloudCamera = createCloudCamera();
                return;
            }
            if (TextUtils.isEmpty(deviceBean.getUiName()) || !"singleHalfFisheyeCamera".equals(deviceBean.getUiName())) {
                this.mCloudCamera = createCloudCamera();
                return;
            }
            // half fisheye devices use the Eapil player when it is available
            try {
                // Reflective load of the named player class; any exception falls back to the
                // factory player. Unlike BaseCloudModel, no provider value is recorded here.
                this.mCloudCamera = (IThingCloudCamera) Class.forName(EAPIL_CLOUD_PLAYER).getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Exception e) {
                this.mCloudCamera = createCloudCamera();
                return;
            }
        }
    }

    private IThingCloudCamera createCloudCamera() {
        return UICameraFactory.createCloudCamera(this.mDevId);
    }

    public void queryAITagList(IThingResultCallback<AIDetectConfigBean> iThingResultCallback) {
        IThingCloudCamera iThingCloudCamera = this.mCloudCamera;
        // Without a player the callback is never called, so a caller waiting on it gets no result.
        if (iThingCloudCamera == null) {
            L.e(TAG, "queryAITagList mCloudCamera null");
        } else {
            iThingCloudCamera.queryAIDetectConfig(this.mDevId, iThingResultCallback);
        }
    }

    public void updateAIDetectEventSwitch(String eventType, int state, IThingResultCallback<Boolean> iThingResultCallback) {
        IThingCloudCamera iThingCloudCamera = this.mCloudCamera;
        if (iThingCloudCamera == null) {
            L.e(TAG, "updateAIDetectEventSwitch mCloudCamera null");
        } else {
            // eventType names which AI event to switch, and state is passed through unchanged as
            // its new value.
            iThingCloudCamera.enableAIDetectEventType(this.mDevId, eventType, state, iThingResultCallback);
        }
    }

    public void updateAIDetectSwitch(boolean enable, IThingResultCallback<Boolean> iThingResultCallback) {
        IThingCloudCamera iThingCloudCamera = this.mCloudCamera;
        if (iThingCloudCamera == null) {
            L.e(TAG, "updateAIDetectSwitch mCloudCamera null");
        } else {
            // Toggles AI detection as a whole, as opposed to the per-event switch above.
            iThingCloudCamera.enableAIDetect(this.mDevId, enable, iThingResultCallback);
        }
    }
}
