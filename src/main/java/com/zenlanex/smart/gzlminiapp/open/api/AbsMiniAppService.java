package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;

/** The mini-app container's entry service; pages ask only whether one is registered. */
public abstract class AbsMiniAppService extends MicroService {
}
