package com.calverex.smart.jsbridge.jscomponent.util;

import android.view.View;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** What a page asks of its title bar, handed to the page's navigator component on the UI thread. */
public class NavUtil {

    public static void setTitle(HybridContext context, String title) {
        navigator(context, R.id.navigator_set_title_action, title);
    }

    public static void setToolbarBgColor(HybridContext context, String color) {
        navigator(context, R.id.navigator_set_toolbar_bg_color_action, color);
    }

    /** A right-hand button with this title; each tap calls the listener. */
    public static void setRightTitleWithAction(HybridContext context, String title, View.OnClickListener listener) {
        navigator(context, R.id.navigator_set_righturl_clickurl_action, new Object[]{title, listener});
    }

    static void navigator(final HybridContext context, final int actionId, final Object params) {
        if (context == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.getComponentManager().doAction(R.id.navigator_component, actionId, params);
            }
        });
    }
}
