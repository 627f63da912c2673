package com.calverex.stencil.component.webview.config;

import java.util.regex.Pattern;

/**
 * Switches that the downloaded cache rules set.
 */
public class ServerConfig {
    public static boolean CACHE = true;
    public static boolean LOG = false;
    public static boolean STATISTICS = false;
    public static Pattern domainPat;
}
