package com.calverex.smart.wrapper.api;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;

/** The app's entry points into the smart-home framework. */
public class ThingWrapper {
    /** Adds an interceptor that every route passes before it opens. */
    public static void registerRouter(RedirectService.UrlInterceptor interceptor) {
        RedirectService.registerUrlInterceptor(interceptor);
    }

    /**
     * Tells the framework the user has logged in: the login event service broadcasts it and
     * starts the login pipeline. Without the service nothing happens.
     */
    public static void onLogin() {
        AbsLoginEventService service = MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
        if (service != null) {
            service.onLogin();
        }
    }
}
