package com.calverex.stencil.component.webview;

/**
 * The screen that shows a BrowserHybridWebView: told of the page's load progress and title.
 */
public interface IBrowser {
    void onProgressChanged(int progress);

    void onTitleChanged(String title);
}
