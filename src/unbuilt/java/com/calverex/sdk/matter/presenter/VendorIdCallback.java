/*
 * Middle step of the passcode chain. It writes the read vendor ID into the shared passcode and
 * then, on the same cluster handle, starts the product ID read that ProductIdCallback handles.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

class VendorIdCallback implements ChipClusters.IntegerAttributeCallback {
    final BasicInfoClusterCallback parent;
    final ChipClusters.BasicInformationCluster cluster;

    VendorIdCallback(BasicInfoClusterCallback basicInfoClusterCallback, ChipClusters.BasicInformationCluster basicInformationCluster) {
        this.parent = basicInfoClusterCallback;
        this.cluster = basicInformationCluster;
    }

    @Override
    public void onSuccess(int vendorId) {
        this.parent.passcode.vendorId = vendorId;
        // The cluster is kept from BasicInfoClusterCallback so that the second read reuses the
        // same handle. The product read starts only after the vendor read succeeds.
        this.cluster.readProductIDAttribute(new ProductIdCallback(this));
    }

    @Override
    public void onError(Exception ex) {
        L.e("ThingMatterMultipleFabricDevice", "getMultipleFabricPasscode readVendorIDAttribute onError: ", ex);
        // Code 3037 is also what the product ID failure uses; only the message text tells the two
        // reads apart.
        IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.parent.parent.device);
        if (passcodeCallback != null) {
            passcodeCallback.onError("3037", "read vendor id failed." + ex);
            ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.parent.parent.device);
        }
    }
}
