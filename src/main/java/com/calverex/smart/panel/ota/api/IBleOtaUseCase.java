package com.calverex.smart.panel.ota.api;

/** The upgrade centre's use case for firmware upgrades of one Bluetooth device. */
public interface IBleOtaUseCase {
}
