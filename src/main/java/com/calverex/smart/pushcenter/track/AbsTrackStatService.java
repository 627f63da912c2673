package com.calverex.smart.pushcenter.track;

import com.calverex.smart.api.service.MicroService;

/**
 * The push centre's tracking service (TrackStatImpl registers under this name): a push token
 * registered with a provider.
 */
public abstract class AbsTrackStatService extends MicroService {

    public abstract void trackRegister(String token, String provider);
}
