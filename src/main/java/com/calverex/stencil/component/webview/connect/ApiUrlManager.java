package com.calverex.stencil.component.webview.connect;

import android.text.TextUtils;

/**
 * Addresses of the web SDK's config files: under the config server named by the
 * thing.webview.config.url setting, none when it is not set.
 */
public class ApiUrlManager {
    public static final String PROPERTY_CONFIG_URL = "thing.webview.config.url";

    public static String getConfigUrl(String fileName, String version) {
        String base = System.getProperty(PROPERTY_CONFIG_URL);
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + version + "/" + fileName;
    }
}
