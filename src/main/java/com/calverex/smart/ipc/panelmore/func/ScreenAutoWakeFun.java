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

/**
 * The screen setting page's auto wake: a switch at the camera's screen_auto_awake; the row's id is
 * the data point's code, so the page sends a switched value under it.
 */
public class ScreenAutoWakeFun implements ICameraFunc {
    private static final String DP_CODE = "screen_auto_awake";
    private final IThingMqttCameraDeviceManager mThingCamera;

    public ScreenAutoWakeFun(IThingMqttCameraDeviceManager camera) {
        mThingCamera = camera;
    }

    @Override
    public String getId() {
        return DP_CODE;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera != null && mThingCamera.querySupportByDPCode(DP_CODE);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_auto_wake;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.SINGLE,
                Boolean.TRUE.equals(mThingCamera.queryValueByDPCode(DP_CODE, Boolean.class))));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
    }
}
