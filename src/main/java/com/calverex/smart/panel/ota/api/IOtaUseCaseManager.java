package com.calverex.smart.panel.ota.api;

/** Hands out the upgrade centre's use cases; each is null when the upgrade module is not present. */
public interface IOtaUseCaseManager {
    IBleOtaUseCase getBleOtaUseCase(String deviceId);

    IMeshOtaUseCase getMeshOtaUseCase(String meshId);

    IOtaUseCase getOtaUseCase();

    IWifiOtaUseCase getWifiOtaUseCase(String deviceId);
}
