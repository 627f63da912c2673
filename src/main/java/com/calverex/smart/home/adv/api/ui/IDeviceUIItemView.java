/*
 * Describes a device item view: its layout resource, a hook run after inflation, data binding from
 * a DeviceItemUIBean, and an animation-support flag.
 */
package com.calverex.smart.home.adv.api.ui;

import android.view.View;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;

import org.jetbrains.annotations.NotNull;

public interface IDeviceUIItemView {
    int getLayout();

    void viewInflated(@NotNull View view);

    void setData(@NotNull View v, @NotNull DeviceItemUIBean deviceData);

    boolean supportAnimation();
}
