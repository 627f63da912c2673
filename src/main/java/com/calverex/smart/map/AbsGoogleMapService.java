package com.calverex.smart.map;

import com.calverex.smart.api.service.MicroService;

/**
 * The Google Maps map micro service, found through MicroContext by this class's name; the app has a
 * map of this kind when it is registered.
 */
public abstract class AbsGoogleMapService extends MicroService {
}
