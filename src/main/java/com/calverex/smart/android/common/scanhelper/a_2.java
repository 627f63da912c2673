package com.calverex.smart.android.common.scanhelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Merged route helpers: open a route, or open it with one int extra.
 */
public final class a_2 {

    private a_2() {
    }

    /** The route's postcard with one int extra, for the caller to add more and navigate. */
    public static Postcard b(String path, String key, int value) {
        return ARouter.getInstance().build(path).withInt(key, value);
    }

    /** Opens the route. */
    public static Object h(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** Opens the route with one int extra. */
    public static Object j(String path, String key, int value) {
        return ARouter.getInstance().build(path).withInt(key, value).navigation();
    }
}
