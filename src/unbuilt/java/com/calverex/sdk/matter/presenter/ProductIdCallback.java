/*
 * Last step of the passcode chain. It stores the read product ID as pid on the passcode and
 * delivers that passcode to the device's stored callback. If the read fails, it reports code 3037
 * with the exception text.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

class ProductIdCallback implements ChipClusters.IntegerAttributeCallback {
    final VendorIdCallback parent;

    ProductIdCallback(VendorIdCallback vendorIdCallback) {
        this.parent = vendorIdCallback;
    }

    @Override
    public void onSuccess(int pid) {
        // The passcode is reached through VendorIdCallback and BasicInfoClusterCallback, and the
        // device one level further through PasscodeFetchCallback. vendorId was already set by the
        // previous read, so success delivers both IDs together.
        this.parent.parent.passcode.pid = pid;
        L.i("ThingMatterMultipleFabricDevice", "getMultipleFabricPasscode onSuccess: " + this.parent.parent.passcode);
        IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.parent.parent.parent.device);
        if (passcodeCallback != null) {
            passcodeCallback.onSuccess(this.parent.parent.passcode);
            ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.parent.parent.parent.device);
        }
    }

    @Override
    public void onError(Exception ex) {
        L.e("ThingMatterMultipleFabricDevice", "getMultipleFabricPasscode readProductIDAttribute onError: ", ex);
        IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.parent.parent.parent.device);
        if (passcodeCallback != null) {
            passcodeCallback.onError("3037", "read product id failed." + ex);
            ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.parent.parent.parent.device);
        }
    }
}
