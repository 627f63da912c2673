package com.calverex.smart.outdoor.domain.api.usecase;

/** The outdoor domain's view of its devices: Bluetooth unlocking and their current data points. */
public interface IOutdoorDeviceManagerUseCase {
    /** Whether the phone may unlock outdoor devices by Bluetooth induction. */
    boolean isBtUnlockSupport();

    /** The device's current value of the data point with this code, as the type asked for; null when it has none. */
    <T> T getCurrentDPValue(String devId, String dpCode, Class<T> type);
}
