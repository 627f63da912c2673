/*
 * Offers a choice between high and low sound sensitivity: a title row followed by one check row
 * for each mode. The row whose mode DP value ends with the camera's current value is checked. Row
 * ids are the fixed id plus the enum constant name, and onOperate recovers the constant from that
 * suffix and passes it to setSoundSensitivity. isSupport always returns true, so the device is
 * never asked whether it supports this.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSoundSensitivityMode extends DpFunc {
    public FuncSoundSensitivityMode(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sound_sensitivity_select);
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getSoundSensitivityValue();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem mTitleItem = DelegateUtil.generateTitleItem("", getDescribe(context));
        list.add(mTitleItem);

        // These arrays run in parallel: index i gives the label, mode and position of the same
        // row. A new mode must be added to each array at the same index.
        String[] array = {
                context.getString(R.string.ipc_sound_sensitivity_high),
                context.getString(R.string.ipc_sound_sensitivity_low)
        };

        SoundSensitivityMode[] detectionDurationModes = {
                SoundSensitivityMode.HIGH,
                SoundSensitivityMode.LOW
        };

        NormaItem.LOCATE[] locates = {
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.MIDDLE,
                NormaItem.LOCATE.END
        };


        // Must be non-null, because endsWith throws on a null argument. The match is a suffix
        // test, not an equality test.
        String currentModeValue = (String) getCurrentValue();
        for (int i = 0; i < array.length; i++) {
            // Row id example: "FuncSoundSensitivityMode" plus "HIGH" gives
            // "FuncSoundSensitivityModeHIGH". The loop is bounded by the label array, so it
            // produces two rows.
            IDisplayableItem item = DelegateUtil.generateCheckItem(
                    getId() + detectionDurationModes[i].name(),
                    array[i], locates[i], detectionDurationModes[i].getDpValue().endsWith(currentModeValue));
            list.add(item);
        }
        return list;
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler mHandler) {
        // Strips the id prefix, so "FuncSoundSensitivityModeLOW" yields "LOW". Enum valueOf throws
        // IllegalArgumentException for a suffix that is not a constant name.
        String strMode = operateId.substring(getId().length(),
                operateId.length());
        mIThingSmartCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(strMode));
    }
}
