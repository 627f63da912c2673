/*
 * Lets a screen start a device scan (the full default scan, a chosen set of Bluetooth scan types,
 * or a QR-type Bluetooth scan), stop it, and pop the discovery result view.
 */
package com.calverex.smart.activator.device.discover.inter;

import android.app.Activity;

import com.calverex.smart.android.ble.api.ScanType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IThingDiscover {
    void popResponseView(@NotNull Activity activity);

    void startFilterQRTypeScan(@NotNull IResponse iResponse);

    void startScan(@NotNull IResponse iResponse);

    void startScan(@NotNull IResponse iResponse, @Nullable List<? extends ScanType> list);

    void stopScan();
}
