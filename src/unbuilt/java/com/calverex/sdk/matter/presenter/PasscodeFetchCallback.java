/*
 * Receives the passcode fetched for a device and decides whether it can be completed from the
 * device itself. It requires the device to be discovered on the Matter network and to have a
 * cached bean. It then requests the Basic Information cluster by that bean's fabric and node IDs
 * so that BasicInfoClusterCallback can add the vendor and product IDs. Every failure goes to the
 * device's stored passcode callback, which is cleared after use.
 */
package com.calverex.sdk.matter.presenter;

import com.calverex.sdk.matter.presenter.MatterClusterHelper.ClusterOperations;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

class PasscodeFetchCallback implements IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> {
    final ThingMatterMultipleFabricDevice device;

    PasscodeFetchCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        this.device = thingMatterMultipleFabricDevice;
    }

    @Override
    public void onSuccess(IThingMatterMultipleFabricDevice.MultipleFabricPasscode fabricPasscode) {
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        // Discovery is checked before the cache. An undiscovered device gets 3027 even if a bean
        // is cached, and a discovered device without a bean gets 3028.
        if (connectManager.isDiscovered(this.device.devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean deviceBean = matterDeviceCache.getMatterDeviceBean(this.device.devId);
            if (deviceBean != null) {
                // The fetched passcode object itself travels down the chain and is filled in
                // place, so the caller finally receives this same instance with vendorId and pid
                // set.
                ClusterOperations.getBasicInformationCluster(deviceBean.getFabricId(), deviceBean.getNodeId(), new BasicInfoClusterCallback(this, fabricPasscode));
            } else {
                IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.device);
                if (passcodeCallback != null) {
                    passcodeCallback.onError("3028", "Matter device uninitialized or be removed");
                    ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.device);
                }
            }
        } else {
            IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.device);
            if (passcodeCallback != null) {
                passcodeCallback.onError("3027", "The device is not connected to the matter network.");
                ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.device);
            }
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        AfterMarketUtils.logInfo("getMultipleFabricPasscode onError： ", errMsg, "ThingMatterMultipleFabricDevice");
        // Fetch errors are forwarded with their own code and message, while the later cluster
        // steps substitute codes of their own.
        IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.device);
        if (passcodeCallback != null) {
            passcodeCallback.onError(errCode, errMsg);
            ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.device);
        }
    }
}
