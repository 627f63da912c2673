/*
 * Turns the result of opening a pairing window into the caller's answer. On success it packs the
 * QR and manual codes, with the passcode's duration, into a SetupCodePayload. On failure it
 * reports code 3999 with the controller's numeric code appended.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.OpenCommissioningCallback;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

class PairingWindowOpenCallback implements OpenCommissioningCallback {
    final PairingWindowConnectionCallback parent;

    PairingWindowOpenCallback(PairingWindowConnectionCallback pairingWindowConnectionCallback) {
        this.parent = pairingWindowConnectionCallback;
    }

    @Override
    public void onSuccess(long deviceId, String manualPairingCode, String qrCode) {
        g_2.k("sendEnhancedCommissioningCommand : qrCode=", qrCode, " manualPairingCode=", manualPairingCode, "ThingMatterMultipleFabricDevice");
        // The stored callback is read afresh and checked first because it may already have been
        // used and cleared. It is cleared right after use so that a repeated result cannot be
        // delivered twice.
        if (ThingMatterMultipleFabricDevice.getEnhancedCommissioningDataCallback(this.parent.device) != null) {
            IThingMatterMultipleFabricDevice.SetupCodePayload setupCodePayload = new IThingMatterMultipleFabricDevice.SetupCodePayload(qrCode, manualPairingCode);
            // The duration is copied from the request because the controller's success callback
            // supplies only the device ID and the two codes.
            setupCodePayload.duration = this.parent.passcode.duration;
            ThingMatterMultipleFabricDevice.getEnhancedCommissioningDataCallback(this.parent.device).onSuccess(setupCodePayload);
            ThingMatterMultipleFabricDevice.clearEnhancedCommissioningDataCallback(this.parent.device);
        }
    }

    @Override
    public void onError(int code, long deviceId) {
        AfterMarketUtils.logErrorWithCode("sendEnhancedCommissioningCommand onError: ", code, "ThingMatterMultipleFabricDevice");
        IThingDataCallback<IThingMatterMultipleFabricDevice.SetupCodePayload> codePayloadIThingDataCallback = ThingMatterMultipleFabricDevice.getEnhancedCommissioningDataCallback(this.parent.device);
        if (codePayloadIThingDataCallback != null) {
            codePayloadIThingDataCallback.onError("3999", "open pairing window failed: " + code);
            ThingMatterMultipleFabricDevice.clearEnhancedCommissioningDataCallback(this.parent.device);
        }
    }
}
