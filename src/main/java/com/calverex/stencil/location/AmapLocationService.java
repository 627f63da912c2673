package com.calverex.stencil.location;

import android.content.Context;

import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;
import com.calverex.smart.api.service.MicroService;

/** Position fixes from the Amap SDK, when its module is in the app. */
public abstract class AmapLocationService extends MicroService {
    public abstract ILocation getLocationMap(Context context, ILocationManager manager);
}
