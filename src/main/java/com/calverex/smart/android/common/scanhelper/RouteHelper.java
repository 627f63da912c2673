package com.calverex.smart.android.common.scanhelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Merged route helpers: open a route, or open it with one int extra.
 */
public final class RouteHelper {

    private RouteHelper() {
    }

    /** The route's postcard with one int extra, for the caller to add more and navigate. */
    public static Postcard postcard(String path, String key, int value) {
        return ARouter.getInstance().build(path).withInt(key, value);
    }

    /** Opens the route. */
    public static Object open(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** Opens the route with one int extra. */
    public static Object openWithInt(String path, String key, int value) {
        return ARouter.getInstance().build(path).withInt(key, value).navigation();
    }
}
