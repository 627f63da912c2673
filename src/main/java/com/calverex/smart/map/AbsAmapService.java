package com.calverex.smart.map;

import com.calverex.smart.api.service.MicroService;

/**
 * The AMap (Gaode) map micro service, found through MicroContext by this class's name; the app has a
 * map of this kind when it is registered.
 */
public abstract class AbsAmapService extends MicroService {
}
