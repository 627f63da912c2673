package com.calverex.stencil.component.webview.config;

/**
 * The server environment the web SDK's configuration comes from.
 */
public enum EnvEnum {
    ONLINE,
    PRE,
    DAILY
}
