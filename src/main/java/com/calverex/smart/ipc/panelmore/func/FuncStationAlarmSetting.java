/*
 * Provides the station detection entry in the settings list: one clickable row with the detection
 * name, no subtitle and no check state. The row is shown only when the camera reports station
 * detection support. The class keeps its own camera reference, passes the switch id to DevFunc,
 * and uses dynamicTypeName to tie the row to the STATION_DETECTION setting name.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

public class FuncStationAlarmSetting extends DevFunc {

    /**
     * May be null. isSupport checks it, and building the row does not read it.
     */
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncStationAlarmSetting(int switchId, IThingMqttCameraDeviceManager camera) {
        super(switchId);
        mThingCamera = camera;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera != null && mThingCamera.isSupportStationDetection();
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.STATION_DETECTION.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_pir;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // No subtitle text is given, and CHECK_STATUS.NONE leaves the row without a check mark.
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(
                getId(), context.getString(getNameResId()), "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true);
        list.add(item);
        return list;
    }
}
