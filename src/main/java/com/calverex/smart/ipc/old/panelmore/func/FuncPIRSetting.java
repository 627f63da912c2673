/*
 * Adds one PIR row whose subtitle names the current PIR level. The level text is found by matching
 * the camera's PIR value against each PIRMode's dp value and taking the label at the same index.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * pir设置
 *
 */
public class FuncPIRSetting extends DevFunc {

    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncPIRSetting(int sort, IThingMqttCameraDeviceManager thingCamera) {
        super(sort);
        mThingCamera = thingCamera;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera.isSupportPIR();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        String currentValue = null;
        // Labels and modes are parallel by index, so both arrays must keep the same order and
        // length.
        int[] strings = new int[]{
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low,
                R.string.ipc_settings_status_off,
        };
        PIRMode[] values = new PIRMode[]{
                PIRMode.HIGH,
                PIRMode.MID,
                PIRMode.LOW,
                PIRMode.CLOSE,
        };
        // String.valueOf turns whatever getPIR returns into text for the suffix match below.
        String pirValue = String.valueOf(mThingCamera.getPIR());
        // Searches from CLOSE back to HIGH and stops at the first dp value ending with the PIR
        // text, so if two entries share a suffix the later array entry wins. With no match
        // currentValue stays null and the row gets a null subtitle.
        for (int i = strings.length - 1; i >= 0; i--) {
            if (values[i].getDpValue().endsWith(pirValue)) {
                currentValue = context.getString(strings[i]);
                break;
            }
        }
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), currentValue,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }
}
