package com.calverex.stencil.component.webview.jsbridge.api;

import com.calverex.stencil.component.webview.jsbridge.PluginEntryManager;

/**
 * The bridge objects that every web page can call.
 */
public class API {

    public static void setup() {
        PluginEntryManager.registerPlugin("UIDialog", UIDialog.class);
    }
}
