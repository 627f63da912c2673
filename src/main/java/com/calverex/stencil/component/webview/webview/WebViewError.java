package com.calverex.stencil.component.webview.webview;

public class WebViewError extends RuntimeException {
    public WebViewError(String message) {
        super(message);
    }
}
