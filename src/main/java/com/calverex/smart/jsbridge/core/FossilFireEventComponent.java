package com.calverex.smart.jsbridge.core;

/**
 * Names of the page-side bridge object and the scripts that hand results and events to it.
 */
public class FossilFireEventComponent {
    /** The bridge object that the page's script sets on window. */
    public static final String WEB_VIEW_FUNC = "ThingJSBridge";
    /** Event script: event type, callback token, then (second pass) the JSON payload. */
    public static final String WEB_VIEW_FIRE_EVENT = "javascript:window." + WEB_VIEW_FUNC + "&&window." + WEB_VIEW_FUNC + ".fireEvent('%s',%s,'%%s');";
    /** Fired once a page has finished loading: the bridge is ready. */
    public static final String WEB_VIEW_READY_FUNC = "ThingJSBridgeReady";
}
