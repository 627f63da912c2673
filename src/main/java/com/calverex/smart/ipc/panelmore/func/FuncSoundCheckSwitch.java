/*
 * Maps the camera's sound detection setting to one switch row. The row shows isSoundCheckOpen, and
 * a toggle calls enableSoundCheck with the new checked state. Nothing is posted back through the
 * handler.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSoundCheckSwitch extends DpFunc {
    public FuncSoundCheckSwitch(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncSoundCheckSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_switch;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public Object getCurrentValue() {
        // Returned as an Object and cast back to Boolean when the switch row is built.
        return mIThingSmartCamera.isSoundCheckOpen();
    }

    @Override
    public boolean isSupport() {
        // The camera is dereferenced without a null check, so it must be set before any method
        // here runs.
        return mIThingSmartCamera.isSupportSoundCheck();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context),
                NormaItem.LOCATE.SINGLE, (Boolean) getCurrentValue()));
        return list;
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler mHandler) {
        // Only isChecked is used; the operate id, type and handler are ignored.
        mIThingSmartCamera.enableSoundCheck(isChecked);
    }
}
