/*
 * Passes a String result from a WebView value callback to one of three static TVSWebController
 * methods, chosen by kind. Three shared instances cover kinds 0, 1 and 2.
 */
package com.tencent.ai.tvs.web;

import android.webkit.ValueCallback;

public final class WebValueCallback implements ValueCallback {
    public static final WebValueCallback HANDLER_0 = new WebValueCallback(0);
    public static final WebValueCallback HANDLER_1;
    public static final WebValueCallback HANDLER_2;

    public final int kind;
    public WebValueCallback(int n_kind) { this.kind = n_kind; }

    @Override
    public void onReceiveValue(Object arg) {
        // A non-String value throws ClassCastException here.
        String result = (String) arg;
        // Kind 0 goes to forwardToSecond and 1 to forwardToFirst; every other kind, including 2,
        // goes to forwardToThird.
        switch (kind) {
            case 0: TVSWebController.forwardToSecond(result); break;
            case 1: TVSWebController.forwardToFirst(result); break;
            default: TVSWebController.forwardToThird(result); break;
        }
    }

    static {
        HANDLER_2 = new WebValueCallback(2);
        HANDLER_1 = new WebValueCallback(1);
    }
}
