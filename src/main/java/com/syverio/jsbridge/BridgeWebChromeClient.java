package com.syverio.jsbridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of a {@link BridgeWebView}: hands progress, the page title and file choosing to
 * the listeners in its fields.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    public interface OnProgressChangedListener {
        void onProgressChanged(WebView view, int progress);
    }

    public interface onReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    public interface OpenFileChooserCallBack {
        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    public OnProgressChangedListener onProgressChangedListener;
    public onReceivedTitleListener onReceivedTitleListener;
    public OpenFileChooserCallBack openFileChooserCallBack;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (onReceivedTitleListener != null) {
            onReceivedTitleListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (openFileChooserCallBack != null) {
            openFileChooserCallBack.onShowFileChooser(filePathCallback, fileChooserParams);
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
