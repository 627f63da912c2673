package com.calverex.smart.ipc.panel.api.cloud.service;

import com.calverex.smart.api.service.MicroService;

/** The micro service a module registers to give the cloud playback page its presenter and model. */
public abstract class AbsCloudPaneMicroService extends MicroService implements ICloudPaneMicroService {
}
