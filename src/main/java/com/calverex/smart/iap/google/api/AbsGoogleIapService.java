package com.calverex.smart.iap.google.api;

import com.calverex.smart.api.service.MicroService;

/** The app store's in-app billing, looked up by this class's name; none when the build has no store. */
public abstract class AbsGoogleIapService extends MicroService {

    public abstract GoogleBillingPlugin obtainBillingPlugin();
}
