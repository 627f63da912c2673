package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraSelectStationDoorbellRingtoneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A base station's doorbell page (CameraStationDoorbellSetActivity, ipc_station_doorbell_set): the
 * doorbell's ring switched on or off, its ringtone (which opens the ringtone list), its volume and
 * how long it rings (data points of the STATION_DOORBELL_* kinds).
 */
public class CameraStationDoorbellPresenter extends DpRowsPresenter {
    public static final String DP_STATION_DOORBELL_SWITCH = "station_doorbell_switch";
    public static final String DP_STATION_DOORBELL_VOLUME = "station_doorbell_volume";
    public static final String DP_STATION_DOORBELL_DURATION = "station_doorbell_duration";

    public CameraStationDoorbellPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_STATION_DOORBELL_SWITCH)) {
            items.add(switchItem(DP_STATION_DOORBELL_SWITCH, R.string.ipc_doorbell_ring_switch));
        }
        if (mModel.mMQTTCamera.isSupportStationDoorbellSet()) {
            String ringtone = String.valueOf(mModel.mMQTTCamera.getStationDoorbellRingtone());
            items.add(clickItem(MqttIPCCameraDeviceManager.DP_STATION_DOORBELL_RINGTONE, R.string.ipc_doorbell_ringtone,
                    mContext.getString(R.string.ipc_doorbell_ringtone_ringtones) + ringtone.substring(ringtone.lastIndexOf('_') + 1)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_STATION_DOORBELL_VOLUME)) {
            items.add(mModel.seekItem(DP_STATION_DOORBELL_VOLUME, mContext.getString(R.string.ipc_doorbell_volume)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_STATION_DOORBELL_DURATION)) {
            items.add(mModel.seekItem(DP_STATION_DOORBELL_DURATION, mContext.getString(R.string.ipc_doorbell_duration)));
        }
        return items;
    }

    public void onClick(String id) {
        if (MqttIPCCameraDeviceManager.DP_STATION_DOORBELL_RINGTONE.equals(id)) {
            mView.gotoActivity(CameraSelectStationDoorbellRingtoneActivity.getCameraSelectStationDoorbellRingtoneIntent(mModel.getDevId(), mContext));
        }
    }
}
