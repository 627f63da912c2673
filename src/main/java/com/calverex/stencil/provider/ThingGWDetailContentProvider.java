package com.calverex.stencil.provider;

/**
 * The app's own folders under its cache and files directories (each name starts with a
 * separator, so it is appended to a directory path as it is).
 */
public final class ThingGWDetailContentProvider {
    /** Pictures taken or cropped for a device's, group's or user's picture. */
    public static final String CACHE_HEADPIC_PATH = "/headpic";
    /** The texts (i18n) of the React Native panels, one folder per panel package. */
    public static final String TYRCT_I18N_PATH = "/trct_i18n";

    private ThingGWDetailContentProvider() {
    }
}
