package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** One pairing run of the SDK (EZ, AP, gateway, sub-device, QR...): started, stopped, released. */
public interface IThingActivator {
    void start();

    void stop();

    void onDestroy();

    /** AP mode: asks the device whose hotspot the phone joined for the Wi-Fi networks it hears. */
    void queryWifiList(ApHandlerBean bean, IThingResultCallback<List<WiFiInfoBean>> callback);

    /** AP mode: hands a paused pairing the Wi-Fi the user chose. */
    void resumeAPConfigWifi(ApHandlerBean bean);
}
