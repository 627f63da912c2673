/*
 * Lists the motion-detection interval choices reported by the camera as check rows under a title
 * and writes the picked one back. Each range value doubles as the label number and the id suffix,
 * so onOperate recovers it by cutting off the func id.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动检测时间间隔
 *
 */
public class FuncMotionMonitorSeparation extends DpFunc {

    public FuncMotionMonitorSeparation(IThingMqttCameraDeviceManager thingCameraDevice) {
        super(thingCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSeparation";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_time_interval);
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getMotionMonitorSeparationValue();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String secondUnit = context.getString(R.string.ipc_motion_time_unit);
        String minuteUnit = context.getString(R.string.ipc_motion_time_unit_mins);
        // Rows follow the order of the device's range list, one row per entry.
        for (Object rangeValue : mIThingSmartCamera.getMotionMonitorSeparationRangeList()) {
            String value = String.valueOf(rangeValue);
            // Only the value "1" gets the second unit; every other value, e.g. 5, gets the minute
            // unit. A row is checked only if getCurrentValue() returns a String equal to the value
            // text, since equals compares against the raw object.
            itemList.add(DelegateUtil.generateCheckItem(getId() + value,
                    LogUtils.concat(value, "1".equals(value) ? secondUnit : minuteUnit),
                    NormaItem.LOCATE.MIDDLE, value.equals(getCurrentValue())));
        }
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // Strips the func id prefix, so FuncMotionMonitorSeparation5 sends "5" to the device as a
        // string, without parsing it.
        String subName = id.substring(getId().length(), id.length());
        mIThingSmartCamera.setMotionMonitorSeparation(subName);
    }

}
