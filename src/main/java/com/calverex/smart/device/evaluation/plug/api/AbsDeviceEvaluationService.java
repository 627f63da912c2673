package com.calverex.smart.device.evaluation.plug.api;

import com.calverex.smart.api.service.MicroService;

/** The device evaluation service, found through the service registry by this class's name. */
public abstract class AbsDeviceEvaluationService extends MicroService implements IDeviceEvaluationService {
}
