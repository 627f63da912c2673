package com.calverex.smart.commonbiz.shortcut;

import com.calverex.smart.arch.clean.UseCaseHandler;
import com.calverex.smart.commonbiz.shortcut.device.domain.usecase.PinDeviceShortcut;

/** Hands the shortcut plugins what they run on. */
public class Injection {

    public static UseCaseHandler provideUseCaseHandler() {
        return UseCaseHandler.getInstance();
    }

    public static PinDeviceShortcut provideDeviceShortcut() {
        return new PinDeviceShortcut();
    }
}
