package com.calverex.smart.commonbiz.shortcut.device.domain.model;

import android.content.Context;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

import java.util.HashMap;
import java.util.Map;

/** A device shortcut: the device and the home it is in; extParams may carry both as "devId" and "homeId". */
public class DeviceModel implements IShortcutPlugin.Params {
    public String devId;
    public Long homeId;
    public final Map<String, String> extParams = new HashMap<>();
    private final Context ownerContext;

    public DeviceModel(Context ownerContext) {
        this.ownerContext = ownerContext;
    }

    public DeviceModel(Context ownerContext, String devId, long homeId) {
        this.ownerContext = ownerContext;
        this.devId = devId;
        this.homeId = homeId;
    }

    /** Fills the missing ids from extParams; an unreadable home id stays null. */
    public void parseExtParams() {
        if (devId == null) {
            devId = extParams.get("devId");
        }
        if (homeId == null && extParams.get("homeId") != null) {
            try {
                homeId = Long.parseLong(extParams.get("homeId"));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public Context getOwnerContext() {
        return ownerContext;
    }

    @Override
    public String shortcutId() {
        return "device_" + devId;
    }
}
