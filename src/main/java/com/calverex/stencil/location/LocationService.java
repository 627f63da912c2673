package com.calverex.stencil.location;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.api.service.MicroService;
import com.calverex.stencil.bean.location.LocationBean;

/**
 * The location micro service, found through MicroContext by this class's name: the last known
 * position, asking for a fresh one, and a one-time answer with the current position.
 */
public abstract class LocationService extends MicroService {

    public abstract LocationBean getLocation();

    public abstract void updateLocation();

    public abstract void getLocationImmediate(LocationImmediateListener listener);
}
