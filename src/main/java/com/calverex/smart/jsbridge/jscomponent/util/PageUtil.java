package com.calverex.smart.jsbridge.jscomponent.util;

import android.app.Activity;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** The page's screen: its title bar shown or hidden, closing it, opening a route from it. */
public class PageUtil {

    /** actionId: navigator_hide_toolbar_action or navigator_show_toolbar_action. */
    public static void setHidden(HybridContext context, int actionId) {
        NavUtil.navigator(context, actionId, null);
    }

    public static void finishActivity(HybridContext context) {
        NavUtil.navigator(context, R.id.navigator_finish_action, null);
    }

    /** Opens the app route (a route name or a scheme url) from the page's screen. */
    public static void openRouter(HybridContext context, String router) {
        if (context == null || router == null) {
            return;
        }
        Activity activity = context.getCurrentActivity();
        UrlRouter.execute(UrlRouter.makeBuilder(activity != null ? activity : context, router));
    }
}
