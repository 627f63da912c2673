package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.ipc.panelmore.func.FuncSelectStationDoorbellRing;

/** The base station's doorbell ringtone page (CameraSelectStationDoorbellRingtoneActivity, opened from its doorbell page). */
public class CameraSelectStationDoorbellRingtonePresenter extends DpFuncSelectPresenter {
    public CameraSelectStationDoorbellRingtonePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, MqttIPCCameraDeviceManager.DP_STATION_DOORBELL_RINGTONE, FuncSelectStationDoorbellRing::new);
    }
}
