/*
 * Exposes device shortcut checks and pin requests by forwarding every call to a presenter built
 * once in the constructor. That presenter gets a use-case handler and a device-shortcut use case
 * from Injection, plus a ViewDecorator around the given context, so callers only ever hold this
 * object.
 */
package com.calverex.smart.commonbiz.shortcut.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.shortcut.Contract;
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.Injection;
import com.calverex.smart.commonbiz.shortcut.ViewDecorator;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public class DeviceShortcutPlugin implements IDeviceShortcutPlugin {
    private static final String TAG = "DeviceShortcutPlugin";

    private Contract.Presenter mPresenter;

    public DeviceShortcutPlugin(@NonNull Context context) {
        L.d(TAG, "Construct DeviceShortcutPlugin.");
        // The presenter constructor registers itself with the ViewDecorator through setPresenter,
        // so the decorator is wired before any method below is called.
        mPresenter = new DeviceShortcutPresenter(
                        Injection.provideUseCaseHandler(),
                        new ViewDecorator(context),
                        Injection.provideDeviceShortcut());
    }

    @Override
    public boolean hasPinnedShortcut(@NonNull Context context, DeviceModel model) {
        return mPresenter.hasPinnedShortcut(context, model);
    }

    @Override
    public boolean requestPinShortcut(@NonNull Context context, DeviceModel model) {
        // The context argument is not forwarded here; the presenter reads the context from the
        // model's getOwnerContext instead.
        return mPresenter.requestPinShortcut(model);
    }

    @Override
    public boolean canPinShortcut(@NonNull Context context, DeviceModel model) {
        return mPresenter.canPinShortcut(context, model);
    }

    @Override
    public boolean isRequestPinShortcutSupported(@NonNull Context context) {
        return mPresenter.isRequestPinShortcutSupported(context);
    }
}
