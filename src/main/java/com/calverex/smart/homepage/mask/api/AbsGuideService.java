package com.calverex.smart.homepage.mask.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The home page guide-mask micro service, found through MicroContext by this class's name; it hands
 * out the guide mask of a fragment.
 */
public abstract class AbsGuideService extends MicroService implements IGuideService {
}
