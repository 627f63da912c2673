/*
 * Chime row: shown when the camera supports a chime, it displays the chime type as mechanical,
 * digital or none. Clicks go through the base class, which posts the click message code.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 铃音的功能，铃音信息
 *
 */
public class FuncBellChime extends DevFunc {

    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncBellChime(IThingMqttCameraDeviceManager thingCamera, int msgClick) {
        super(msgClick);
        mThingCamera = thingCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_panel_setting_chime;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera.isSupportChime();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // 	MECHIANEL: 机械铃音 DIGITAL：数码铃音 WITHOUT: 无铃音
        int[] strRes = new int[]{
                R.string.ipc_chime_type_mechanical,
                R.string.ipc_chime_type_digital,
                R.string.ipc_chime_type_without
        };

        // Matched by index to strRes above, so both arrays must keep the same order.
        ChimeMode[] modes = new ChimeMode[]{
                ChimeMode.MECHIANEL,
                ChimeMode.DIGITAL,
                ChimeMode.WITHOUT
        };

        String type = null;
        // Repeats the isSupport check; without chime support the subtitle stays null.
        if (mThingCamera.isSupportChime()) {
            String dpFPSSensiValue = (String) mThingCamera.getChimeValue();
            // Scans WITHOUT, then DIGITAL, then MECHIANEL and takes the first mode whose
            // data-point value ends with the device's chime value. With no match, the subtitle is
            // null.
            for (int i = strRes.length - 1; i >= 0; --i) {
                if (modes[i].getDpValue().endsWith(dpFPSSensiValue)) {
                    type = context.getString(strRes[i]);
                    break;
                }
            }
        }

        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()), type
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
