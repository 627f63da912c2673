/*
 * Reacts to an observed event without reading its value: type 0 finishes the activity, and any
 * other type fetches the user's device list again through a callback bound to the activity.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import androidx.lifecycle.Observer;

import com.iflytek.home.sdk.IFlyHome;

public final class SmartHomeObserver implements Observer {
  public final int type;
  public final SmartHomeActivity activity;

  public SmartHomeObserver(SmartHomeActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object o) {
    switch (type) {
      case 0:
        activity.finish();
        break;
      default:
        // 重新获取用户设备列表
        IFlyHome.INSTANCE.getUserDevices(new UserDeviceListCallback(activity));
        break;
    }
  }
}
