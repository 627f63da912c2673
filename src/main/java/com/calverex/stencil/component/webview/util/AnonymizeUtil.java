package com.calverex.stencil.component.webview.util;

/**
 * Names that the page's script uses for the bridge; the app's names are kept as they are.
 */
public class AnonymizeUtil {

    public static String tempRevert2y(String name) {
        return name;
    }

    public static String tempRevertLowThing2Y(String name) {
        return name;
    }
}
