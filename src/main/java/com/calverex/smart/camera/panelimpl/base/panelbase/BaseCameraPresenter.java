/*
 * Base presenter for camera panels that turns model events into typed hook calls for subclasses to
 * override. onObserver registers seven event keys, each with the class its value is expected to
 * have. onObserverChanged receives every change, logs it, casts the value to that class and calls
 * the matching hook. The hooks are empty here. VIDEO_FIRST_FRAME is registered but has no branch,
 * so its changes are only logged.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;

public abstract class BaseCameraPresenter<M extends IBaseModel, V> extends BasePresenter<M, V> {

    /**
     * Device id given at construction. It is public so subclasses can read it.
     */
    public String devId;
    private String TAG = "BaseCameraPresenter";

    public BaseCameraPresenter(String devId) {
        this.devId = devId;
    }

    @Override
    public void onObserver() {
        super.onObserver();
        // Each key is paired with a value class, and the casts in onObserverChanged rely on the
        // same pairing. Change both sides together.
        observer(BaseMQTTModel.MQTTEventKey.DEV_UPDATE, Boolean.class);
        observer(BaseMQTTModel.MQTTEventKey.NETWORK_CHANGE, Boolean.class);
        observer(BaseMQTTModel.MQTTEventKey.DEV_STATUS_CHANGE, Boolean.class);
        observer(BaseMQTTModel.MQTTEventKey.DEV_SESSION_CHANGE, Integer.class);
        observer(BaseMQTTModel.MQTTEventKey.VIDEO_FRAME_INFO, Long.class);
        observer(BaseMQTTModel.MQTTEventKey.VIDEO_FRAME_INFO_CHANGE, Boolean.class);
        observer(BaseMQTTModel.MQTTEventKey.VIDEO_FIRST_FRAME, Boolean.class);
    }

    @Override
    public void onObserverChanged(String eventName, Object result, LiveDataObserver observer) {
        L.i(TAG, "onObserverChanged: " + eventName + " " + result);
        // Keys without a case, such as VIDEO_FIRST_FRAME, fall through the switch with no effect
        // beyond the log line.
        switch (eventName) {
            case BaseMQTTModel.MQTTEventKey.DEV_UPDATE:
                deviceUpdate();
                break;
            case BaseMQTTModel.MQTTEventKey.NETWORK_CHANGE:
                // The hooks take primitives, so a null result would throw NullPointerException
                // when the wrapper is unboxed.
                networkUpdate((Boolean) result);
                break;
            case BaseMQTTModel.MQTTEventKey.DEV_STATUS_CHANGE:
                deviceOnlineUpdate((Boolean) result);
                break;
            case BaseMQTTModel.MQTTEventKey.DEV_SESSION_CHANGE:
                devSessionChange((Integer) result);
                break;
            case BaseMQTTModel.MQTTEventKey.VIDEO_FRAME_INFO:
                videoFrameInfo((Long) result);
                break;
            case BaseMQTTModel.MQTTEventKey.VIDEO_FRAME_INFO_CHANGE:
                videoFrameInfoChange((Boolean) result);
                break;
        }

    }

    /**
     * The DEV_UPDATE value is dropped; only the fact that an update arrived reaches this hook.
     */
    public void deviceUpdate() {

    }

    /**
     * 网络变化
     */
    public void networkUpdate(boolean connection) {

    }

    /**
     * 设备变化
     */
    public void deviceOnlineUpdate(boolean isOnline) {

    }

    /**
     * 设备session 变化
     */
    public void devSessionChange(int sessionType) {

    }

    /**
     * 生成 monitor 视图
     */
    public abstract void generateMonitor(Object view);

    public boolean isPortrait = true;

    /**
     * 通道状态改变
     */
    public void videoFrameInfo(long bitRate) {

    }

    /**
     * 视频信息 变化
     */
    public void videoFrameInfoChange(boolean isFullScreen) {

    }


}
