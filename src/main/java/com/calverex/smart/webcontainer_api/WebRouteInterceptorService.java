package com.calverex.smart.webcontainer_api;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * Lets a module take over a web address before the web container opens it: interceptUrl claims it,
 * executeUrl opens it and tells whether it did.
 */
public abstract class WebRouteInterceptorService extends MicroService {

    public abstract boolean interceptUrl(Context context, String url, Bundle bundle);

    public abstract boolean executeUrl(Context context, String url, Bundle bundle);
}
