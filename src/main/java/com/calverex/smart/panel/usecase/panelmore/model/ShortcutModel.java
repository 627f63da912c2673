package com.calverex.smart.panel.usecase.panelmore.model;

import android.content.Context;

import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/** The home-screen shortcut of the device whose "more" page is open, in the current home. */
public class ShortcutModel extends DeviceModel {
    public ShortcutModel(Context context, String devId, long homeId) {
        super(context, devId, homeId);
    }
}
