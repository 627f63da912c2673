package com.calverex.smart.commonbiz.shortcut.device.domain.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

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

    /** The device's name as the home holds it; its id while the device is not known. */
    @Override
    public String getLabel() {
        DeviceBean device = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return device != null && !TextUtils.isEmpty(device.getName()) ? device.getName() : String.valueOf(devId);
    }

    /** The app's launcher icon, drawn as a bitmap. */
    @Override
    public Bitmap icon() {
        Drawable drawable = ownerContext.getApplicationInfo().loadIcon(ownerContext.getPackageManager());
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
