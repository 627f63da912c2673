/*
 * Sound-detection row: shown when the camera supports sound sensitivity, with a subtitle of off,
 * on, high or low, and a click posts its message code. Its current value is the on/off state
 * rather than the sensitivity level.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSoundCheck extends DpFunc {

    private int mMsgWhat;

    public FuncBaseSoundCheck(int msg, IThingMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
        mMsgWhat = msg;
    }

    @Override
    public String getId() {
        // A fixed string id, unlike DevFunc rows whose id is a resource number.
        return "FuncBaseSoundCheck";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_settings;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.isSoundCheckOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Parallel to modes below: index 0 is high and index 1 is low, so keep both arrays in the
        // same order.
        int[] strRes = new int[]{
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_low
        };

        SoundSensitivityMode[] modes = new SoundSensitivityMode[]{
                SoundSensitivityMode.HIGH,
                SoundSensitivityMode.LOW
        };

        String checked = null;
        if (mIThingSmartCamera.isSoundCheckOpen()) {
            // When sensitivity is supported, the row shows high or low instead of the plain on
            // text.
            if (mIThingSmartCamera.isSupportSoundSensitivity()) {
                String dpFPSSensiValue = (String) mIThingSmartCamera.getSoundSensitivityValue();
                // Checks LOW before HIGH and keeps the first mode whose data-point value ends with
                // the device value. If nothing matches, the subtitle is null.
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
                context.getString(R.string.ipc_sound_detect_settings), checked
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public String getDescribe(Context context) {
        // Casts the Boolean from getCurrentValue. getDescribe gives only open or close text, while
        // the row itself uses the sensitivity-aware text built above.
        if ((boolean) getCurrentValue()) {
            return context.getString(R.string.open);
        } else {
            return context.getString(R.string.close);
        }
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }
}
