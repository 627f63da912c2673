package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * Hears how reaching a Matter device goes: it was found (a Thing-made device or another maker's,
 * and how it joins the network), it was connected with the connection's result, or it failed.
 */
public interface IThingConnectDeviceCallback {
    void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType);

    void onConnected(ConnectResult result);

    void onError(String code, String error);
}
