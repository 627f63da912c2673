package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;

import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.DeviceShortcutPlugin;

/** The shortcut service: kind 1 is the device shortcut plugin; there is no other kind. */
public class ShortcutService extends AbsShortcutService {

    public static final int TYPE_DEVICE = 1;

    @Override
    public IShortcutPlugin factory(Context context, int type) {
        if (type == TYPE_DEVICE) {
            return new DeviceShortcutPlugin(context);
        }
        return null;
    }
}
