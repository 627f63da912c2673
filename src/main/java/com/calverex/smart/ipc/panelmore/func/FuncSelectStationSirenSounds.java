/*
 * Builds the picker for the station detection alarm sound: a spacer row, then one check row for
 * each sound in the camera's range, with the row that equals the current sound checked. Row ids
 * join the fixed id and the raw sound string. A tap posts that sound string back to the caller's
 * handler with the same what code as the doorbell picker. isSupport needs a camera that reports
 * detection alarm audio support.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.util.DataUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectStationSirenSounds extends DpFunc {

    public FuncSelectStationSirenSounds(IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(iThingMqttCameraDeviceManager);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStationDetectionAlarmAudio();
    }

    @Override
    public Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        datas.add(new SpaceItem());
        // No null check is made on the camera or on this range, so both must exist before the list
        // is built.
        List<String> stationDetectionAlarmAudioRange = mIThingSmartCamera.getStationDetectionAlarmAudioRange() ;
        for(int i = 0; i < stationDetectionAlarmAudioRange.size(); i++){
            String selectedRingtone = stationDetectionAlarmAudioRange.get(i);
            // Same label rule as the doorbell picker: "siren_2" shows "2", and a value with no
            // underscore shows an empty label. The label goes through the same string resource
            // that names this function.
            String doorbellRingtones = selectedRingtone.contains("_") ? selectedRingtone.substring(selectedRingtone.lastIndexOf("_")+1) : "";
            datas.add(DelegateUtil.generateCheckItem(getId() + selectedRingtone, DataUtils.appendStringResource(context, R.string.ipc_detection_alarm_audio, new StringBuilder(), doorbellRingtones), NormaItem.LOCATE.MIDDLE, selectedRingtone.equals(mIThingSmartCamera.getStationDetectionAlarmAudio())));
        }
        return datas;
    }

    @Override
    public void onOperate(String s, ICameraFunc.OPERATE_TYPE operate_type, boolean b, Handler handler) {
        Message message = new Message();
        // passes the selected sound (the id suffix) to the handler
        message.what = 10008;
        // Only the sound part of the tapped row id is sent, for example "siren_2" from
        // "FuncSelectStationSirenSoundssiren_2". The operate type and the boolean are ignored.
        message.obj = s.substring(getId().length());
        handler.sendMessage(message);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_alarm_audio;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public String getId() {
        return "FuncSelectStationSirenSounds";
    }
}
