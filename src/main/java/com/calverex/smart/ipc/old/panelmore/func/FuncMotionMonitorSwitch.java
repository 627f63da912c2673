/*
 * Shows a single on/off switch for motion detection, reading its state from the camera each time
 * the list is built. Any operate call writes the switch's new checked state straight back to the
 * camera.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动检测开关
 *
 */
public class FuncMotionMonitorSwitch extends DpFunc {

    public FuncMotionMonitorSwitch(IThingMqttCameraDeviceManager thingCameraDevice) {
        super(thingCameraDevice);
    }

    @Override
    public boolean isSupport() {
        // The null guard lets a func built without a device report no support instead of failing.
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportMotionMonitor();
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }

    @Override
    public Object getCurrentValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // SINGLE position because this func contributes exactly one row, whose id is the bare func
        // id.
        itemList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE,
                mIThingSmartCamera.isMotionMonitorOpen()));
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // Ignores id and operation type, so every operate call is treated as a toggle of this
        // switch.
        mIThingSmartCamera.enableMovementCheck(isChecked);
    }
}
