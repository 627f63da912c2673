package com.calverex.smart.thingsmart_device_detail.api

import androidx.lifecycle.LifecycleObserver

/** A plugin that follows the device detail page's lifecycle, found by this interface's name. */
interface IPluginDeviceDetailLifecycleService {
    /** Observes the page's lifecycle; null when the plugin has nothing to do. */
    val lifecycle: LifecycleObserver?
}
