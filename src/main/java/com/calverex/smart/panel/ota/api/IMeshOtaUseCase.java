package com.calverex.smart.panel.ota.api;

/** The upgrade centre's use case for firmware upgrades of the devices of one mesh. */
public interface IMeshOtaUseCase {
}
