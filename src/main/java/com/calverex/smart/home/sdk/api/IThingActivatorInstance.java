package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingAutoConfigActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The SDK's Wi-Fi and gateway pairing: tokens from the cloud and the pairing runs of each mode. */
public interface IThingActivatorInstance {
    /** The token devices present to join the home. */
    void getActivatorToken(long homeId, IThingActivatorGetToken callback);

    /** The token for one product in the home. */
    void getActivatorToken(long homeId, String productId, IThingActivatorGetToken callback);

    /** The cloud's security settings for pairing (JSON). */
    void getDeviceSecurityConfigs(IThingDataCallback<String> callback);

    /** Binds a device that reached the cloud by itself (wired, direct connection) after the user gave its PIN. */
    void deviceCloudActivateWithPin(String uuid, String groupType, long homeId, String timeZoneOffset, String timeZoneId,
                                    String pin, String spotName, IThingResultCallback<DeviceBean> callback);

    /** Ids of the devices in the home that can search for others ("lightning" pairing). */
    List<String> getSupportLightningActiveDevices(long homeId);

    IThingActivator newActivator(ActivatorBuilder builder);

    IThingActivator newMultiActivator(ActivatorBuilder builder);

    IThingActivator newEZWifiConfigDevActivator(ActivatorBuilder builder);

    IThingActivator newGwActivator(ThingGwActivatorBuilder builder);

    IThingActivator newQRCodeDevActivator(ThingQRCodeActivatorBuilder builder);

    IThingActivator newAutoConfigDevActivator(ThingAutoConfigActivatorBuilder builder);

    IThingActivator newGatewayRouterDevActivator(ThingAutoConfigActivatorBuilder builder);

    IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder builder);

    IThingGwActivator newThingGwActivator();

    IThingLightningActivator newLightningActivator();

    com.calverex.smart.sdk.api.IThingSmartBroadbandActivator newBroadbandActivator();
}
