package com.calverex.smart.rnplugin.trctqqwebview;

/** The QQ web view under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTQQWebView extends TRCTQQWebView {
    @Override
    public String getName() {
        return "ThingRCTQQWebView";
    }
}
