package com.calverex.smart.ipc.panelmore.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/** A camera's home-screen shortcut: the device shortcut, labelled and drawn as given when it is made. */
public class CameraShortcutModel extends DeviceModel {
    private final String mLabel;
    private final Bitmap mIcon;

    public CameraShortcutModel(Context context, String devId) {
        this(context, devId, null, null);
    }

    public CameraShortcutModel(Context context, String devId, String label, Bitmap icon) {
        super(context);
        this.devId = devId;
        mLabel = label;
        mIcon = icon;
    }

    @Override
    public String getLabel() {
        return mLabel == null ? super.getLabel() : mLabel;
    }

    @Override
    public Bitmap icon() {
        return mIcon == null ? super.icon() : mIcon;
    }
}
