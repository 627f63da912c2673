package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Loading-end event: a device tap that came in while logging in left the fragment waiting
 * (initialized set by HomeTouristLoginObserver); once the kitchen tab has loaded, the wait ends
 * and, with a kitchen home known, the range hood list opens as the tap asked.
 */
class HomeDeviceListFragment$2 implements Observer<String> {
    public final HomeDeviceListFragment fragment;

    HomeDeviceListFragment$2(HomeDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        if (!fragment.initialized) {
            return;
        }
        fragment.initialized = false;
        if (!TextUtils.isEmpty(HomeSmartKitchenFragment.kitchenHomeId)) {
            ARouter.getInstance().build("/view/rangeHoodSelectList").withLong("key_tu_ya_home_id", HomeSmartKitchenFragment.tuyaHomeId).withString("key_kitchen_home_id", HomeSmartKitchenFragment.kitchenHomeId).withString("key_device_roomcode", null).navigation();
        }
    }
}
