/*
 * Adds a single text row for remote restart, shown only when the camera reports restart support.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程重启摄像机
 */
public class FuncRestartDev extends DevFunc {


    /**
     * Kept only for the support check; the row itself needs nothing from the device.
     */
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncRestartDev(int sort, IThingMqttCameraDeviceManager thingCamera) {
        super(sort);
        mThingCamera = thingCamera;
    }

    @Override
    public boolean isSupport() {
        // Support is read from the camera each time it is asked, not cached.
        return mThingCamera.isSupportRestartDevice();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateTextItem(getId(), context.getString(getNameResId())));
        return itemList;
    }
}
