package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动检测灵敏度: a title and one check row per sensitivity, the camera's one checked; the chosen
 * mode is read back from the row id.
 */
public class FuncMotionMonitorSensitivity extends DpFunc {

    public FuncMotionMonitorSensitivity(IThingMqttCameraDeviceManager camera) {
        super(camera);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportMotionMonitorSensitivity();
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
        Object currentValue = getCurrentValue();
        for (int i = 0; i < strings.length; i++) {
            itemList.add(DelegateUtil.generateCheckItem(getId() + values[i].name(), strings[i], locates[i],
                    values[i].getDpValue().equals(currentValue)));
        }
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        String subName = id.substring(getId().length());
        mIThingSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(subName));
    }
}
