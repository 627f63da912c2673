package com.calverex.smart.panel.ota.api;

/** The upgrade centre's use case for firmware upgrades across the home. */
public interface IOtaUseCase {
}
