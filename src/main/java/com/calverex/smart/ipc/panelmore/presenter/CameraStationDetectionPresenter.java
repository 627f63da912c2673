package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraSelectStationDetectionAlarmActivity;
import com.calverex.smart.ipc.panelmore.func.FuncStationDetectionAlarmInterval;
import com.calverex.smart.ipc.panelmore.func.FuncStationDetectionAlarmSound;

import java.util.ArrayList;
import java.util.List;

/**
 * A base station's detection alarm page (CameraStationDetectionActivity,
 * ipc_station_detection_alarm): the siren switched on or off, its volume, its sound (which opens
 * the sound list) and the time between alarms (a slider over the values the station takes).
 */
public class CameraStationDetectionPresenter extends DpRowsPresenter {
    public static final String DP_STATION_SIREN_VOLUME = "station_siren_volume";
    private static final int MSG_ALARM_SOUND = 1204;

    private final FuncStationDetectionAlarmSound mSound;
    private final FuncStationDetectionAlarmInterval mInterval;

    public CameraStationDetectionPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
        mSound = new FuncStationDetectionAlarmSound(MSG_ALARM_SOUND, mModel.mMQTTCamera);
        mInterval = new FuncStationDetectionAlarmInterval(mModel.mMQTTCamera);
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.isSupportStationDetection()) {
            items.add(switchItem(MqttIPCCameraDeviceManager.DP_STATION_SIREN_SWITCH, R.string.ipc_detection_alarm));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_STATION_SIREN_VOLUME)) {
            items.add(mModel.seekItem(DP_STATION_SIREN_VOLUME, mContext.getString(R.string.ipc_settings_siren_volume)));
        }
        for (ICameraFunc func : new ICameraFunc[]{mSound, mInterval}) {
            if (func.isSupport()) {
                items.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return items;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_ALARM_SOUND) {
            mView.gotoActivity(CameraSelectStationDetectionAlarmActivity.getCameraSelectStationDetectionAlarmIntent(mModel.getDevId(), mContext));
        }
        return super.handleMessage(msg);
    }

    public void onClick(String id) {
        if (mSound.getId().equals(id)) {
            mSound.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    /** The interval slider tells the index of a value the station takes; other sliders their value. */
    @Override
    public void onProgressChanged(String id, int progress) {
        if (FuncStationDetectionAlarmInterval.TAG.equals(id)) {
            List<String> range = mModel.mMQTTCamera.getStationDetectionAlarmIntervalRange();
            if (progress >= 0 && progress < range.size()) {
                mModel.mMQTTCamera.publishDP(MqttIPCCameraDeviceManager.DP_STATION_SIREN_INTERVAL, range.get(progress), null);
            }
        } else {
            super.onProgressChanged(id, progress);
        }
    }
}
