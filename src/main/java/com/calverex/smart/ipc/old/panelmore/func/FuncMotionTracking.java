/*
 * Adds one motion-tracking row that shows on or off, using the camera's PTZ manager both to decide
 * support and to read the current state through the motion_tracking DP code. The row is built with
 * no check status, so it shows the state as text only.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion Tracking 运动追踪
 *
 */
public class FuncMotionTracking extends DevFunc {

    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncMotionTracking(int sort, IThingMqttCameraDeviceManager thingCamera) {
        super(sort);
        mThingCamera = thingCamera;
    }

    @Override
    public boolean isSupport() {
        // Support depends on whether the PTZ manager supports the motion_tracking DP code, the
        // same code read for the status.
        return mThingCamera.getPTZManager().querySupportByDPCode("motion_tracking");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // A null or false result both show the off label, since Boolean.TRUE.equals is false for
        // null.
        Boolean isOpen = mThingCamera.getPTZManager().getCurrentValue("motion_tracking", Boolean.class);
        String statusName = Boolean.TRUE.equals(isOpen) ? context.getString(R.string.ipc_settings_status_on) : context.getString(R.string.ipc_settings_status_off);
        List<IDisplayableItem> itemList = new ArrayList<>();
        // NONE check status: the row carries the name and the on/off text but no check mark.
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), statusName,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }
}
