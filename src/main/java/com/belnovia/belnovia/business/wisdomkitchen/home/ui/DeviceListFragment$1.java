package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import androidx.lifecycle.Observer;

/**
 * "event_key_add_device_success" on the device grid. The grid is reloaded by its
 * DeviceFenLeiFragment, which hears the same event, so nothing more is done here.
 */
class DeviceListFragment$1 implements Observer<String> {
    @Override
    public final void onChanged(String s) {
    }
}
