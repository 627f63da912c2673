/*
 * Model for one camera device. It holds the device's DeviceBean and relays camera notifications
 * from the event bus as live-data events named by MQTTEventKey, which BaseCameraPresenter
 * observes. The constructor creates a device manager for the device. When the SDK provider is 3,
 * it also creates one for the parent gateway, then registers on the event bus. onEventMainThread
 * handles removal, update, network and status actions; update and status refresh the bean through
 * reset. onDestroy unregisters everything and clears the bean, after which the getters return null
 * or false.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panel.api.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ActivityStackUtil;

public abstract class BaseMQTTModel extends BaseModel implements CameraNotifyEvent, OnDeviceChangedListener {

    private static final String TAG = "BaseMqttModel";
    /**
     * Derived from the device bean. The value 3 enables the gateway path here and the
     * station-activity check on removal.
     */
    public int sdkProvider;
    public IThingMqttCameraDeviceManager mMQTTCamera;
    /**
     * Created only when sdkProvider is 3 and null otherwise, which is why onDestroy checks it.
     */
    public IThingMqttCameraDeviceManager mMQTTGWCamera;
    public String parentId;
    public DeviceBean mDeviceBean;
    public String mNodeId;
    /**
     * True between onResume and onPause.
     */
    public boolean isFont;
    /**
     * When true, a DEVICE_REMOVE notification only finishes the camera screen instead of routing
     * to the removal dialog. It is set from outside this class.
     */
    public boolean selfRemove;
    /**
     * Kept apart from mDeviceBean so the status branch can still match this device after the bean
     * has become null.
     */
    private String mDevId;

    public BaseMQTTModel(String devId) {
        mDevId = devId;
        // The manager is built and registered before the bean lookup, so it exists for onDestroy
        // even if the constructor returns early.
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.registorThingDeviceListener();
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // With no bean, the camera screen is finished. The constructor then returns before setting
        // sdkProvider, the gateway manager or event-bus registration, so these stay at 0, null and
        // unregistered.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        sdkProvider = CameraConstant.getSdkProvider(mDeviceBean);
        // For provider 3, a second manager watches the parent device, created with 1 where the
        // device's own manager used 0.
        if (sdkProvider == 3) {
            parentId = mDeviceBean.getParentDevId();
            mNodeId = mDeviceBean.getNodeId();
            mMQTTGWCamera = new MqttIPCCameraDeviceManager(parentId, this, 1, this);
            mMQTTGWCamera.registorThingDeviceListener();
        }
        ThingSmartSdk.getEventBus().register(this);
    }

    /**
     * True only if an activity with that name is on the stack and not already finishing.
     */
    private boolean isActivityExist(String activityName) {
        Activity activity = ActivityStackUtil.findActivityByName(activityName);
        if (activity != null && !activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the bean only when the notification's id matches the current bean. Other devices'
     * notifications, or a bean that is already null, leave it unchanged. The result of
     * getDeviceBean2 replaces the bean as returned, and the DEVICE_STATUS branch then checks it
     * for null.
     */
    private void reset(String devId) {
        if (mDeviceBean != null && mDeviceBean.getDevId()
                .equals(devId)) {
            if (TextUtils.isEmpty(devId))
                return;
            mDeviceBean = ScanHelperUtils.getDeviceBean2(devId);
        }
    }


    /**
     * The getters below fall back to null or false when the bean is absent, whether after a failed
     * lookup or after onDestroy.
     */
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

    public String getDeviceName() {
        if (mDeviceBean != null) {
            return mDeviceBean.getName();
        } else {
            return null;
        }
    }

    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        } else {
            return null;
        }
    }

    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        } else {
            return null;
        }
    }

    public boolean inOnline() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsOnline();
        } else {
            return false;
        }
    }

    public boolean isShare() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsShare();
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        mDeviceBean = null;
    }


    @Override
    public void onEventMainThread(CameraNotifyModel bean) {
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE.equals(bean.getAction())) {
            //设备移除
            if (!selfRemove) {
                // A gateway-attached camera opened inside the station activity just closes instead
                // of showing the dialog.
                if (sdkProvider == 3 && isActivityExist("com.calverex.smart.ipc.station.activity.CameraStationActivity")) {
                    ActivityUtils.finishCamera();
                    return;
                }
                L.i(TAG, "ipc device remove Dialog " + hashCode());
                // Asks the home route, through the URL router, to show the devRemove dialog with
                // the unbound-device text.
                UrlBuilder urlBuilder = new UrlBuilder(AppUtils.getContext(), "home");
                urlBuilder.putString("event_type", "show_dialog");
                urlBuilder.putString("dialog_id", "devRemove");
                urlBuilder.putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded));
                UrlRouter.execute(urlBuilder);
            } else {
                ActivityUtils.finishCamera();

            }

        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE.equals(bean.getAction())) {
            // Refresh the bean, ask P2P to resend its offer for that id, then emit DEV_UPDATE. The
            // presenter maps DEV_UPDATE to deviceUpdate.
            reset(bean.getDevId());
            ThingP2PSdk.getP2P().resendOffer(bean.getDevId());
            sendLiveData(MQTTEventKey.DEV_UPDATE, true);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS.equals(bean.getAction())) {
            // getObj is passed on unchanged; the presenter casts it to Boolean.
            sendLiveData(MQTTEventKey.NETWORK_CHANGE, bean.getObj());
        } else if (CameraNotifyModel.ACTION.DEVICE_STATUS.equals(bean.getAction())) {
            // The status event is sent before the bean refresh. The screen is closed only if the
            // refreshed bean is null and the notification is for this model's own id.
            sendLiveData(MQTTEventKey.DEV_STATUS_CHANGE, bean.getObj());
            reset(bean.getDevId());
            if (mDeviceBean == null && bean.getDevId().equals(mDevId)) {
                L.e(TAG, this + " device bean is null");
                ActivityUtils.finishCamera();
            }
        }
    }

    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public void onDeviceDpUpdate(String json) {
        L.d(TAG, "onDeviceDpUpdate:" + json);
    }

    @Override
    public void onDeviceInfoUpdate() {
        L.d(TAG, "onDeviceInfoUpdate");
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean bl) {
        L.d(TAG, "onDeviceNetworkStatusChanged:" + bl);
    }

    @Override
    public void onDeviceRemoved() {
        L.d(TAG, "onDeviceRemoved");
    }

    @Override
    public void onDeviceStatusChanged(boolean isOnline) {
        L.d(TAG, "onDeviceStatusChanged:" + isOnline);
    }

    @Override
    public void onResume() {
        isFont = true;
    }

    @Override
    public void onPause() {
        isFont = false;
    }

    /**
     * Live-data names shared with BaseCameraPresenter's registrations. This class itself sends
     * only DEV_UPDATE, NETWORK_CHANGE and DEV_STATUS_CHANGE.
     */
    public static class MQTTEventKey {
        public static final String DEV_UPDATE = "device_update";
        public static final String NETWORK_CHANGE = "network_change";
        public static final String DEV_STATUS_CHANGE = "device_status_change";
        public static final String SDCARD_STATUS_CHANGE = "sdcard_status_change";
        public static final String DEV_SESSION_CHANGE = "dev_session_change";
        //当前通道 variable bit rate 值
        public static final String VIDEO_FRAME_INFO = "video_frame_info";
        public static final String VIDEO_FRAME_INFO_CHANGE = "video_frame_info_change";
        public static final String VIDEO_FIRST_FRAME = "video_first_frame";
    }

}
