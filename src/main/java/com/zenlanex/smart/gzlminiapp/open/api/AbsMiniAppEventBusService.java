package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The mini-app event bus micro service, found through MicroContext by this class's name: sends an
 * app event (its name and a JSON text) to the mini apps listening for it.
 */
public abstract class AbsMiniAppEventBusService extends MicroService {

    public abstract void send(String event, String data);
}
