/*
 * Bluetooth device filter whose accept decides, from each Device's name, whether the device is
 * kept.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import com.jalberel.bluetooth.session.Device;
import com.jalberel.bluetooth.session.IDeviceFilter;

import org.jetbrains.annotations.NotNull;

/**
 * 设备过滤器
 */
class JLFilter implements IDeviceFilter {
    @Override
    public final boolean accept(@NotNull Device unit) {
        String name = unit.getName();
        // A null name is rejected first, so startsWith never runs on null.
        return name != null && name.startsWith("") ? true : false;
    }

    public JLFilter() {}
}
