package com.calverex.smart.activator.plug.mesosphere.api;

import android.app.Activity;

/** Asks the user for a Wi-Fi (the pairing's Wi-Fi input page) and hands back what was given. */
public interface IThingWifiOperate {
    void startWifiChangeOperate(Activity activity, String ssid, IThingWifiInputOperateCallback callback);
}
