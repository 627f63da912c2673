/*
 * Continues the passcode flow once a Basic Information cluster handle has been requested. With a
 * cluster it reads the vendor ID through VendorIdCallback, which goes on to read the product ID;
 * without one it fails the device's stored passcode callback.
 */
package com.calverex.sdk.matter.presenter;

import androidx.annotation.Nullable;

import chip.devicecontroller.ChipClusters;

import com.calverex.sdk.matter.presenter.MatterClusterHelper.ClusterCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

class BasicInfoClusterCallback implements ClusterCallback<ChipClusters.BasicInformationCluster> {
    final PasscodeFetchCallback parent;
    final IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode;

    BasicInfoClusterCallback(PasscodeFetchCallback passcodeFetchCallback, IThingMatterMultipleFabricDevice.MultipleFabricPasscode multipleFabricPasscode) {
        this.parent = passcodeFetchCallback;
        this.passcode = multipleFabricPasscode;
    }

    @Override
    public void onCluster(@Nullable ChipClusters.BasicInformationCluster cluster) {
        // A null cluster means no handle could be obtained, so code 3036 is reported and the
        // stored callback is cleared, letting it fire at most once.
        if (cluster != null) {
            cluster.readVendorIDAttribute(new VendorIdCallback(this, cluster));
            return;
        }
        L.e("ThingMatterMultipleFabricDevice", "getMultipleFabricPasscode onConnectionFailure");
        IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> passcodeCallback = ThingMatterMultipleFabricDevice.getPasscodeDataCallback(this.parent.device);
        if (passcodeCallback != null) {
            passcodeCallback.onError("3036", "Connect failed.");
            ThingMatterMultipleFabricDevice.clearPasscodeDataCallback(this.parent.device);
        }
    }
}
