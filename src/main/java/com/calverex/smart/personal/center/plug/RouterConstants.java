package com.calverex.smart.personal.center.plug;

import com.calverex.smart.api.router.UrlRouter;

/**
 * Builds the app's own router uri for a page name.
 */
public class RouterConstants {

    public static String getUri(String target) {
        return UrlRouter.getScheme() + "://" + target;
    }
}
