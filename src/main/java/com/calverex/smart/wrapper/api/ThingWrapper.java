package com.calverex.smart.wrapper.api;

import com.calverex.smart.api.service.RedirectService;

/** The app's entry points into the smart-home framework. */
public class ThingWrapper {
    /** Adds an interceptor that every route passes before it opens. */
    public static void registerRouter(RedirectService.UrlInterceptor interceptor) {
        RedirectService.registerUrlInterceptor(interceptor);
    }
}
