package com.calverex.smart.activator.core.kit.inter;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Matter operations interface
 */
public interface IThingMatterOperate {
    /**
     * whether Matter is supported
     */
    boolean isSupportMatter();

    /**
     * check matter code invalid
     *
     * @param qrCode qrCode
     */
    @Nullable
    SetupPayload checkMatterCodeInvalid(@NotNull String qrCode);

    /**
     * connect a Matter device
     */
    void connectDevice(@NotNull ConnectDeviceBuilder connectBuilder);

    /**
     * get available WiFi list
     */
    void searchAvailableWiFiList(@NotNull ConnectResult scanInfo, @NotNull IThingMatterAvailableWiFiListCallback callback);

    /**
     * cancel activator
     */
    void cancelActivator();
    /**
     * continue commissioning after a device attestation failure
     */
    void continueCommissioningAfterAttestationFailure(long failureCode, long deviceId, boolean isRetry);
}
