package com.calverex.smart.homepage.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The home page as MicroServiceManager hands it out: pages that move devices between rooms or
 * change the home's devices tell it, so it reloads what it shows.
 */
public abstract class AbsHomepageService extends MicroService {
    /** A device, group or room changed rooms (or a room was added or removed). */
    public abstract void onRoomRelationChanged();

    /** The devices of the current home changed. */
    public abstract void onFamilyDevsChanged();
}
