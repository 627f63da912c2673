package com.calverex.smart.utils;

import com.calverex.smart.theme.ThingTheme;

/**
 * Theme dimensions by name or expression, in dp. The UI component module sets the global
 * calculation proxy at start (it understands sums of theme tokens); until then a single theme
 * token is looked up in the theme.
 */
public final class ThingDimenUtils {

    private static volatile IThingDimenCalculationProxy globalProxy;

    private ThingDimenUtils() {
    }

    public static void setGlobalDimenCalculationProxy(IThingDimenCalculationProxy proxy) {
        globalProxy = proxy;
    }

    /** The size, in dp, of a theme dimension name or expression. */
    public static float getDimen(String expression) {
        IThingDimenCalculationProxy proxy = globalProxy;
        if (proxy != null) {
            return proxy.getDimen(expression);
        }
        return ThingTheme.getDimen(expression);
    }

    /** The corner radius, in dp, that a theme corner name stands for. */
    public static float getCorner(String corner) {
        return getDimen(corner);
    }
}
