package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/** Pins a device's panel to the launcher. */
public interface IDeviceShortcutPlugin extends IShortcutPlugin {
    boolean hasPinnedShortcut(@NonNull Context context, DeviceModel model);

    boolean requestPinShortcut(@NonNull Context context, DeviceModel model);

    /** True when the device is held, owned, not a group, and the launcher takes pin requests. */
    boolean canPinShortcut(@NonNull Context context, DeviceModel model);

    boolean isRequestPinShortcutSupported(@NonNull Context context);

    /** The same for a shortcut given by its params: only a device's can be pinned. */
    default boolean canPinShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        return params instanceof DeviceModel && canPinShortcut(context, (DeviceModel) params);
    }

    default boolean requestPinShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        return params instanceof DeviceModel && requestPinShortcut(context, (DeviceModel) params);
    }
}
