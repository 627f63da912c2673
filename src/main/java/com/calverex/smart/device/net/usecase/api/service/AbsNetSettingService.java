package com.calverex.smart.device.net.usecase.api.service;

import com.calverex.smart.api.service.MicroService;

/**
 * The device network setting service as other modules look it up (the device settings page's
 * network cell, by this class's name): whether a device's
 * network may be set up, and the way to its network page.
 */
public abstract class AbsNetSettingService extends MicroService implements IAbsNetSettingService {
}
