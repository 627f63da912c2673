package com.calverex.smart.commonbiz.shortcut.device.domain.exception;

/** The launcher was not asked to pin the device shortcut (it takes no pin requests, or the request failed). */
public class PinDeviceShortcutFailedException extends Exception {
    public PinDeviceShortcutFailedException() {
        super("pin device shortcut failed");
    }
}
