/*
 * Abstract callback that receives a non-null Activity once devices are ready.
 */
package com.calverex.smart.homepage.trigger.api.listener;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public abstract class DevicesListener {
    public abstract void onDevicesReady(@NotNull Activity activity);
}
