package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

/**
 * "Device added" event on the home device list: the list itself is refreshed by the kitchen
 * tab's reload, so the event needs no work here.
 */
class HomeDeviceListFragment$1 implements Observer<String> {

    @Override
    public final void onChanged(String s) {
        // 添加设备成功
    }
}
