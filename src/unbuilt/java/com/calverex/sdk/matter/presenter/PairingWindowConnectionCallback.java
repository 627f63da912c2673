/*
 * Handles the connection step of opening a pairing window with a passcode the caller supplies.
 * Once the device is connected, it looks up the controller for the stored fabric ID, binds it to
 * the device bean and asks it to open the window, passing the outcome to
 * PairingWindowOpenCallback. Failures go to the device's enhanced-commissioning callback, which is
 * then cleared.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipDeviceController;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matterlib.MatterControllerBinder;
import com.calverex.sdk.matterlib.MatterFabricIdProvider;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

class PairingWindowConnectionCallback implements ConnectedDeviceCallback {
    final ThingMatterMultipleFabricDevice device;
    final ThingMatterDeviceBean deviceBean;
    /**
     * Fabric ID taken from the cached device bean; it selects which controller opens the window.
     */
    final long fabricId;
    final IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode;

    PairingWindowConnectionCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice, long fabricId, ThingMatterDeviceBean thingMatterDeviceBean, IThingMatterMultipleFabricDevice.MultipleFabricPasscode multipleFabricPasscode) {
        this.device = thingMatterMultipleFabricDevice;
        this.fabricId = fabricId;
        this.deviceBean = thingMatterDeviceBean;
        this.passcode = multipleFabricPasscode;
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        // The controller is looked up per fabric only when the device connects, so a fabric
        // without a controller ends with code 3028 and no open request is sent.
        ChipDeviceController deviceController = MatterFabricIdProvider.getInstance().getDeviceController(this.fabricId);
        if (deviceController != null) {
            MatterControllerBinder.bindController(this.deviceBean, deviceController);
            // Duration, iteration count, discriminator and PIN all come unchanged from the
            // passcode given to sendEnhancedCommissioningCommand; the device pointer from this
            // callback names the target.
            deviceController.openPairingWindowWithPINCallback(devicePointer, this.passcode.duration, this.passcode.iteration, this.passcode.discriminator, this.passcode.passcode, new PairingWindowOpenCallback(this));
            return;
        }
        IThingDataCallback<IThingMatterMultipleFabricDevice.SetupCodePayload> codePayloadIThingDataCallback = ThingMatterMultipleFabricDevice.getEnhancedCommissioningDataCallback(this.device);
        if (codePayloadIThingDataCallback != null) {
            codePayloadIThingDataCallback.onError("3028", "Matter device controller uninitialized.");
            ThingMatterMultipleFabricDevice.clearEnhancedCommissioningDataCallback(this.device);
        }
    }

    @Override
    public void onConnectionFailure(long nodeId, String error) {
        g_2.j("sendEnhancedCommissioningCommand onConnectionFailure: ", error, "ThingMatterMultipleFabricDevice");
        IThingDataCallback<IThingMatterMultipleFabricDevice.SetupCodePayload> codePayloadIThingDataCallback = ThingMatterMultipleFabricDevice.getEnhancedCommissioningDataCallback(this.device);
        if (codePayloadIThingDataCallback != null) {
            codePayloadIThingDataCallback.onError("3036", error);
            ThingMatterMultipleFabricDevice.clearEnhancedCommissioningDataCallback(this.device);
        }
    }
}
