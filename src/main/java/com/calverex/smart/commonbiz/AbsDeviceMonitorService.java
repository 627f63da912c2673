package com.calverex.smart.commonbiz;

import com.calverex.smart.commonbiz.api.AbsDeviceService;

/**
 * Base of the registry's device service: the device and group changes it hears are passed on to
 * its listeners (AbsDeviceService); the service keeps and operates the clients.
 */
public abstract class AbsDeviceMonitorService extends AbsDeviceService {
}
