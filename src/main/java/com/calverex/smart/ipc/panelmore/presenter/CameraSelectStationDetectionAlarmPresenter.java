package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.ipc.panelmore.func.FuncSelectStationSirenSounds;

/** The base station's alarm sound page (CameraSelectStationDetectionAlarmActivity, opened from its detection alarm page). */
public class CameraSelectStationDetectionAlarmPresenter extends DpFuncSelectPresenter {
    public CameraSelectStationDetectionAlarmPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, MqttIPCCameraDeviceManager.DP_STATION_SIREN_SOUND, FuncSelectStationSirenSounds::new);
    }
}
