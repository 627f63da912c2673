package com.calverex.smart.thingtangramapi;

import com.calverex.smart.android.tangram.api.ConfigValueGetter;
import com.calverex.smart.api.service.MicroService;

/**
 * The app's dynamic config (Tangram) as MicroServiceManager hands it out. Callers treat a missing
 * service or path as "use the default".
 */
public abstract class TangramApiService extends MicroService {
    /** The values under a config path such as "deviceBiz:deviceDetail", or null when there is no such path. */
    public abstract ConfigValueGetter path(String path);
}
