package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;

/** Commissions Matter devices: reads their setup codes, connects to them, and commissions them into a home. */
public interface IMatterActivator {
    /** The setup payload a Matter QR or manual code carries, or null when the code isn't one. */
    SetupPayload parseSetupCode(String code);

    void connectDevice(ConnectDeviceBuilder builder);

    void searchMatterDeviceAvailableWiFiList(ConnectResult connectResult, IThingMatterAvailableWiFiListCallback callback);

    void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback callback);

    /** Goes on with (or gives up) a commissioning whose device attestation failed. */
    void continueCommissioningDevice(long devicePtr, long fabricIndex, boolean ignoreAttestationFailure);

    void cancelActivator();
}
