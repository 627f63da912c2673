/*
 * Motion-detection row: it is offered only when the camera supports motion monitoring, and its
 * subtitle reads off, on, or the current sensitivity level. Clicks fall through to the base class,
 * which posts the click message code.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测的页面入口，显示移动侦测的开关状态或灵敏度
 *
 */
public class FuncBaseMotionMonitor extends DevFunc {
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncBaseMotionMonitor(int msgClick, IThingMqttCameraDeviceManager thingCamera) {
        super(msgClick);
        mThingCamera = thingCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_settings;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera.isSupportMotionMonitor();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // strRes and modes are parallel arrays, where index i of one labels index i of the other,
        // so the order of both must stay matched.
        int[] strRes = new int[]{
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low
        };

        MotionMonitorSensitivityMode[] modes = new MotionMonitorSensitivityMode[]{
                MotionMonitorSensitivityMode.HIGH,
                MotionMonitorSensitivityMode.MIDDLE,
                MotionMonitorSensitivityMode.LOW
        };

        // Stays null if sensitivity is supported but no mode matches the device value, which
        // leaves the row subtitle null.
        String checked = null;
        if (mThingCamera.isMotionMonitorOpen()) {
            if (mThingCamera.isSupportMotionMonitorSensitivity()) {
                String dpFPSSensiValue = (String) mThingCamera.getMotionMonitorSensitivityValue();
                // Scans from LOW back to HIGH and keeps the first mode whose data-point value ends
                // with the device value. Because the test is endsWith and not equals, the scan
                // order decides which label wins when more than one mode matches.
                for (int i = strRes.length - 1; i >= 0; --i) {
                    if (modes[i].getDpValue().endsWith(dpFPSSensiValue)) {
                        checked = context.getString(strRes[i]);
                        break;
                    }
                }
            } else {
                checked = context.getString(R.string.ipc_settings_status_on);
            }
        } else {
            checked = context.getString(R.string.ipc_settings_status_off);
        }

        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()), checked
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
