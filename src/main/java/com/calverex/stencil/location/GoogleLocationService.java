package com.calverex.stencil.location;

import android.content.Context;

import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;
import com.calverex.smart.api.service.MicroService;

/** Position fixes from Google Play services, when its module is in the app. */
public abstract class GoogleLocationService extends MicroService {
    public abstract ILocation getGoogleMap(Context context, ILocationManager manager);
}
