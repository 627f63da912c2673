/*
 * Forwards error reports and push setup calls to a PushService found through MicroContext's
 * service manager, while the deprecated event and page methods have empty bodies. Each forwarding
 * method first calls ensureService and then skips the call when no service was found.
 */
package com.calverex.stencil.utils;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.push.api.PushService;

import java.util.Map;

public class UmengHelper {
    /**
     * Cached service; while the lookup returns null it stays null, so every forwarding call
     * repeats the lookup.
     */
    private static PushService pushService;

    private static void ensureService() {
        if (pushService == null) {
            pushService = (PushService) MicroContext.getServiceManager().findServiceByInterface(PushService.class.getName());
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void event(Context context, String eventId) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void event(Context context,  String eventId, Map<String, String> attributes) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void event(Context context,  String eventId, Map<String, String> attributes, int du) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void enter(Context context, String pageName) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void leave(Context context, String pageName) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void pause(Context context) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void resume(Context context) {
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void exit(Context context) {
    }

    public static void error(Context context,  Throwable t) {
        ensureService();
        // Errors are dropped without notice when no PushService is registered.
        if (pushService != null) {
            pushService.reportError(context, t);
        }
    }

    public static void error(Context context,  String error) {
        ensureService();
        if (pushService != null) {
            pushService.reportError(context, error);
        }
    }

    public static void onAppStart(Context context) {
        ensureService();
        if (pushService != null) {
            pushService.onAppStart(context);
        }
    }

    public static void afterLoginBind() {
        ensureService();
        if (pushService != null) {
            pushService.afterLoginBind();
        }
    }

    public static void unRegister() {
        ensureService();
        if (pushService != null) {
            pushService.unRegister();
        }
    }

    public static void initPush() {
        ensureService();
        if(pushService != null){
            pushService.initPush();
        }
    }
}
