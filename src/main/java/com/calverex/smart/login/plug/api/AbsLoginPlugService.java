package com.calverex.smart.login.plug.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The login module's micro service, found through MicroContext by this class's name.
 */
public abstract class AbsLoginPlugService extends MicroService implements IPlugLoginApi {
}
