/*
 * Shows the current station detection alarm sound as a clickable summary row, only when the camera
 * supports detection alarm audio. The row title is the function name. The subtitle is built from
 * the part of the current sound value after its last underscore, passed through the same string
 * resource. The switch id goes to DevFunc, and dynamicTypeName gives a fixed key for this row.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import app.util.DataUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncStationDetectionAlarmSound extends DevFunc {

    /**
     * Null when constructed without a camera. isSupport and the list builder both check it before
     * use.
     */
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncStationDetectionAlarmSound(int switchId, IThingMqttCameraDeviceManager camera) {
        super(switchId);
        mThingCamera = camera;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera != null && mThingCamera.isSupportStationDetectionAlarmAudio();
    }

    @Override
    public String dynamicTypeName() {
        // A literal key, whereas the station detection and cloud entries take their keys from
        // DynamicSettingItemName.
        return "camerasetting_station_detection_alarm_sound";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_alarm_audio;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        if(mThingCamera == null) {
            return list;
        }
        // The returned value must be non-null, because contains is called on it directly.
        String doorbellRingtone = mThingCamera.getStationDetectionAlarmAudio();
        // "alarm_2" shows "2", while a value with no underscore is shown whole. The pickers differ
        // here: they show an empty label in that case.
        String doorbellRingtones = doorbellRingtone.contains("_") ? doorbellRingtone.substring(doorbellRingtone.lastIndexOf("_")+1) : doorbellRingtone;
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(
                getId(), context.getString(getNameResId()), DataUtils.appendStringResource(context,
                        R.string.ipc_detection_alarm_audio, new StringBuilder(), doorbellRingtones),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true);
        list.add(item);
        return list;
    }
}
