/*
 * Shows the motion-detection sensitivity as a title followed by one check row per level, and
 * writes the picked level to the camera. Row ids are the func id plus an enum name, which
 * onOperate strips back off to recover the MotionMonitorSensitivityMode. The checked row is chosen
 * by matching each mode's dp value against the value the device reports.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动检测灵敏度
 *
 */
public class FuncMotionMonitorSensitivity extends DpFunc {

    public FuncMotionMonitorSensitivity(IThingMqttCameraDeviceManager thingCameraDevice) {
        super(thingCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_select);
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // These three arrays are parallel by index: label, mode and row position must keep the
        // same order and length, since the loop reads all three with one index.
        String[] strings = new String[]{
                context.getString(R.string.ipc_motion_sensitivity_high),
                context.getString(R.string.ipc_motion_sensitivity_mid),
                context.getString(R.string.ipc_motion_sensitivity_low)
        };
        MotionMonitorSensitivityMode[] values = new MotionMonitorSensitivityMode[]{
                MotionMonitorSensitivityMode.HIGH,
                MotionMonitorSensitivityMode.MIDDLE,
                MotionMonitorSensitivityMode.LOW
        };
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.MIDDLE,
                NormaItem.LOCATE.END
        };
        // The cast assumes the device reports the value as a String; each mode's dp value is then
        // tested with endsWith against it to mark the checked row.
        String currentValue = (String) getCurrentValue();
        // Walks forward, so after the title the rows run HIGH, MIDDLE, LOW. HIGH carries START and
        // LOW carries END.
        for (int i = 0; i < strings.length; i++) {
            // Each row id is getId() plus the enum name, e.g. FuncMotionMonitorSensitivityLOW,
            // which onOperate later splits back into LOW.
            itemList.add(DelegateUtil.generateCheckItem(getId() + values[i].name(), strings[i], locates[i], values[i].getDpValue().endsWith(currentValue)));
        }
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // Drops the func id prefix, so FuncMotionMonitorSensitivityHIGH leaves HIGH; valueOf
        // throws IllegalArgumentException for any suffix that is not an enum constant.
        String subName = id.substring(getId().length(), id.length());
        mIThingSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(subName));
    }
}
